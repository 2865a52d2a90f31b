/*
 * Parses one configurable item into a PSConfigItem with a type, a freshly generated id and a map
 * of states keyed by ITEM_STATE. States come either from a "states" object, parsed as a map
 * through MapParser wrapping ConfigItemStateParser, or, when that is absent, from the whole item
 * object treated as the single DEFAULT state. Each state key is then matched against the
 * ITEM_STATE enum before being stored.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.MapParser;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class ConfigItemParser extends BasicParser<PSConfigItem>
{
    private static final String TAG = ConfigItemParser.class.getSimpleName();

    public ConfigItemParser() {
    }

    @Override
    public PSConfigItem parse(Object rawObject)
    {
        // The one-argument form passes level -1 to the two-argument form.
        return parse(rawObject, -1);
    }

    @Override
    public PSConfigItem parse(Object rawObject, int level)
    {
        super.parse(rawObject, level);

        try
        {
            mResult = new PSConfigItem();
            mResult.type = mRootJson.optString("type", "image");
            // A random UUID is generated on every parse, so parsing the same JSON twice gives two
            // different mGuid values.
            mResult.mGuid = UUID.randomUUID().toString();

            Map<String, PSConfigItemState> parsedStates;
            // check for states or flat default config
            JSONObject itemStateJson = mRootJson.optJSONObject("states");
            if (itemStateJson != null)
            {
                Object statesObject = mParserManager.parse(new MapParser(new ConfigItemStateParser()), itemStateJson, null);
                // Only a HashMap result is used; anything else leaves the item with no states
                // rather than failing.
                if (statesObject instanceof HashMap)
                {
                    parsedStates = (Map<String, PSConfigItemState>) statesObject;
                }
                else
                {
                    parsedStates = new HashMap<>();
                }

            }
            else
            {
                // Flat form: the item object itself is parsed as one state and stored under the
                // name DEFAULT, so it passes the enum check below.
                parsedStates = new HashMap<>();
                Object tempItem = mParserManager.parse(new ConfigItemStateParser(), mRootJson, null);
                if (tempItem instanceof PSConfigItemState)
                {
                    parsedStates.put(PSConfigItemState.ITEM_STATE.DEFAULT.name(), (PSConfigItemState) tempItem);
                }
            }

            for (String key : parsedStates.keySet())
            {
                // Keys are upper-cased before lookup, so "default" and "Default" both map to
                // ITEM_STATE.DEFAULT; a key matching no constant makes valueOf throw, and only
                // that key is reported and skipped while the loop continues.
                try
                {
                    // try and validate against enum
                    PSConfigItemState.ITEM_STATE typeFromValue     = PSConfigItemState.ITEM_STATE.valueOf(key.toUpperCase());
                    PSConfigItemState            tempConfigItemState = parsedStates.get(key);
                    mResult.getStates().put(typeFromValue, tempConfigItemState);
                }
                catch (IllegalArgumentException ex)
                {
                    // key does not match enum value
                    ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentException.setInternalException(ex);
                    ReaderManager.reportError(contentException);
                }
            }

        }
        catch (Exception ex)
        {
            // Errors outside the per-key check are reported, and the item built so far is
            // returned.
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(ex);
            ReaderManager.reportError(contentException);
        }

        return mResult;
    }
}
