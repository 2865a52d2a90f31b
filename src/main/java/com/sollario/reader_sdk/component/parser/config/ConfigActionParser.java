/*
 * Turns one action JSON object into a PSConfigAction holding its "name" string and, when an "args"
 * object is present, a map of its raw values built by parseArgs. Failures are reported through
 * ReaderManager.reportError rather than thrown, so callers get back whatever was filled in before
 * the failure.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfigAction;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.parser.BasicParser;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigActionParser extends BasicParser<PSConfigAction>
{
    private static final String TAG = ConfigActionParser.class.getSimpleName();

    public ConfigActionParser() {
    }

    @Override
    public PSConfigAction parse(Object rawObject)
    {
        super.parse(rawObject);

        try
        {
            // The result is created before any field is read, so if reading the JSON then fails
            // the caller still gets this action with its fields unset; a missing "name" becomes an
            // empty string.
            mResult = new PSConfigAction();
            mResult.name = mRootJson.optString("name");

            JSONObject argJson = mRootJson.optJSONObject("args");
            if (argJson != null)
            {
                mResult.args = parseArgs(argJson);
            }
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(ex);
            ReaderManager.reportError(contentException);
        }

        return mResult;
    }

    public HashMap<String, Object> parseArgs(JSONObject argJson)
    {
        // Values are stored as org.json returns them, not converted: {"url":"a","n":3} maps url to
        // the String "a" and n to a number object, while nested objects or arrays stay JSONObject
        // or JSONArray. A key whose lookup throws is reported and skipped, and the loop carries on
        // with the remaining keys.
        HashMap<String, Object> tempHash = new HashMap<>(argJson.length());
        Iterator<String> iterator = argJson.keys();

        while (iterator.hasNext())
        {
            try
            {
                String key = iterator.next();
                tempHash.put(key, argJson.get(key));
            }
            catch (JSONException ex)
            {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(ex);
                ReaderManager.reportError(contentException);
            }
        }

        return tempHash;
    }
}
