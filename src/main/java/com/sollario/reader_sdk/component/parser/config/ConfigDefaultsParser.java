/*
 * Builds a PSConfigDefaults whose one field set here, defaultsItemState, comes from the root's
 * "defaultItemState" entry run through ConfigItemStateParser via the parser manager. Errors are
 * reported, not thrown, and the new defaults object is returned either way.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfigDefaults;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.IParserManager;

public class ConfigDefaultsParser extends BasicParser<PSConfigDefaults>
{
    private static final String TAG = ConfigDefaultsParser.class.getSimpleName();

    public ConfigDefaultsParser() {
    }

    @Override
    public PSConfigDefaults parse(Object rawObject)
    {
        super.parse(rawObject);

        try
        {
            mResult = new PSConfigDefaults();
            final IParserManager manager = getParserManager();

            // The entry is read as a string, and that string, not a JSON object, is what the
            // item-state parser receives; a missing key gives an empty string.
            final String defaultItemState = mRootJson.optString("defaultItemState");

            if (defaultItemState != null)
            {
                final Object tempItem = manager.parse(new ConfigItemStateParser(), defaultItemState, null);

                // defaultsItemState is assigned only when the manager returns a PSConfigItemState;
                // any other result leaves it at its default.
                if (tempItem instanceof PSConfigItemState)
                {
                    mResult.defaultsItemState = (PSConfigItemState) tempItem;
                }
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
}
