/*
 * Parses the generic reader configuration: the shared sections come from ConfigBasicParser,
 * getResult supplies a new PSConfigGenericReader, and parseSettings hands the "settings" object to
 * ConfigGenericReaderSettingsParser. After the base parse, uniqueId is taken from the root's
 * "pubGuid".
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReader;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReaderSettings;
import com.sollario.reader_sdk.component.object.content.ContentException;

import org.json.JSONObject;

public class ConfigGenericReaderParser extends ConfigBasicParser<PSConfigGenericReader, PSConfigGenericReaderSettings>
{
    private static final String TAG = ConfigGenericReaderParser.class.getSimpleName();

    public ConfigGenericReaderParser() {
    }

    @Override
    protected PSConfigGenericReader getResult()
    {
        return new PSConfigGenericReader();
    }

    @Override
    public PSConfigGenericReader parse(Object rootJson)
    {
        super.parse(rootJson);

        // The base parse has already run and reported its own errors; uniqueId is set afterwards
        // and becomes an empty string when "pubGuid" is missing. The settings parser reads its own
        // "pubGuid" from the settings object, so the two ids can differ.
        if (mResult != null)
        {
            mResult.uniqueId = mRootJson.optString("pubGuid");
        }

        return mResult;
    }

    @Override
    public PSConfigGenericReaderSettings parseSettings(JSONObject genericReaderSettingsJson)
    {
        PSConfigGenericReaderSettings genericReaderSettings = null;

        try
        {
            Object tempSettings = null;
            if (genericReaderSettingsJson != null)
            {
                tempSettings = mParserManager.parse(new ConfigGenericReaderSettingsParser(), genericReaderSettingsJson, null);
            }

            // Any result other than a PSConfigGenericReaderSettings, including the null left when
            // the input is null, makes this return null.
            if (tempSettings instanceof PSConfigGenericReaderSettings)
            {
                genericReaderSettings = (PSConfigGenericReaderSettings) tempSettings;
            }
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(ex);
            ReaderManager.reportError(contentException);

        }

        return genericReaderSettings;
    }
}
