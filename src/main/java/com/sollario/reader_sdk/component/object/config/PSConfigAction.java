/*
 * Names an action with an optional map of arguments and copies it through clone.
 */
package com.sollario.reader_sdk.component.object.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PSConfigAction implements Serializable {
    private static final String TAG = PSConfigAction.class.getSimpleName();

    public String name;
    public HashMap<String, Object> args;

    /**
     * Builds a new action instead of calling Object.clone, so Cloneable is not needed. The args
     * map is new, but its values are the same objects, so mutable argument values stay shared with
     * the original. A null args stays null. On failure the error is reported and null is returned.
     */
    @Override
    public PSConfigAction clone(){
        try {
            PSConfigAction tmpAction = new PSConfigAction();
            tmpAction.name = this.name;

            if (args != null) {
                tmpAction.args = new HashMap<>();
                for (Map.Entry<String, Object> entry : this.args.entrySet()) {
                    tmpAction.args.put(entry.getKey(), entry.getValue());
                }
            }

            return tmpAction;
        } catch (Exception ex) {
            ContentException cException = new ContentException(ContentException.Reason.EXCEPTION,TAG);
            cException.setInternalException(ex);

            // Report error
            ReaderManager.reportError(cException);

            return null;
        }
    }
}
