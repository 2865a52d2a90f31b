/*
 * Parses a floating menu by first running the menu parsing inherited from ConfigMenuParser, then
 * copying its settings, items, header and footer into a new PSConfigFloatingMenu and adding an
 * optional "fab" item parsed with ConfigItemParser. The object returned is this new one, not
 * mResult, and any failure is reported rather than thrown.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.parser.IParserManager;

import org.json.JSONObject;

public class ConfigFloatingMenuParser extends ConfigMenuParser<PSConfigFloatingMenu>
{
    private static final String TAG = ConfigFloatingMenuParser.class.getSimpleName();

    public ConfigFloatingMenuParser() {
    }

    @Override
    public PSConfigFloatingMenu parse(Object rootJson)
    {
        super.parse(rootJson);

        try
        {
            // The four fields are assigned by reference, so the floating menu shares those objects
            // with mResult. If the inherited parse left mResult null, the access below throws, the
            // error is reported and parse returns null instead of a partial result.
            PSConfigFloatingMenu floatingMenu = new PSConfigFloatingMenu();
            floatingMenu.settings = mResult.settings;
            floatingMenu.items = mResult.items;
            floatingMenu.header = mResult.header;
            floatingMenu.footer = mResult.footer;

            final JSONObject fabJson = mRootJson.optJSONObject("fab");
            if (fabJson != null)
            {
                floatingMenu.fab = parseFab(fabJson);
            }

            return floatingMenu;
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(ex);
            ReaderManager.reportError(contentException);
        }

        return null;
    }

    /**
     * Returns null when the manager's result is not a PSConfigItem or parsing throws; parse calls
     * it only with a non-null "fab" object.
     */
    protected PSConfigItem parseFab(JSONObject fabJson)
    {
        PSConfigItem fab = null;

        try
        {
            final IParserManager manager = getParserManager();

            final Object tempFab = manager.parse(new ConfigItemParser(), fabJson, null);

            if (tempFab instanceof PSConfigItem)
            {
                fab = (PSConfigItem) tempFab;
            }
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(ex);
            ReaderManager.reportError(contentException);
        }

        return fab;
    }
}
