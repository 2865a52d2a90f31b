/*
 * Template parser for view configurations: a subclass supplies the empty result through getResult
 * and the settings parsing through parseSettings, and parse fills in settings, menu, floating
 * menu, header and footer on that result. Each sub-section is handed to its own child parser
 * through mParserManager, and the returned object is kept only if it has the expected type. Every
 * failure is reported through ReaderManager.reportError and swallowed, so a caller receives a
 * partially filled result or null sections instead of an exception.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericView;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.parser.BasicParser;

import org.json.JSONObject;

public abstract class ConfigBasicParser<T extends PSConfigGenericView, S extends PSConfigGenericViewSettings> extends BasicParser<T>
{
    private static final String TAG = ConfigBasicParser.class.getSimpleName();

    protected ConfigBasicParser() {
    }

    @Override
    public T parse(Object rawObject)
    {
        super.parse(rawObject);

        try
        {
            // getResult is called on every parse, so each call fills a fresh object supplied by
            // the subclass rather than reusing the previous result.
            mResult = getResult();
            final JSONObject settingsJson = mRootJson.optJSONObject("settings");
            // Each section is optional and is parsed only when its key holds a JSON object; a
            // missing key or a value of another type leaves that field at its default.
            if (settingsJson != null)
            {
                mResult.settings = parseSettings(settingsJson);
            }

            final JSONObject menuJson = mRootJson.optJSONObject("menu");
            if (menuJson != null)
            {
                mResult.menu = parseMenu(menuJson);
            }

            final JSONObject floatingMenuJson = mRootJson.optJSONObject("floatingMenu");
            if (floatingMenuJson != null)
            {
                mResult.floatingMenu = parseFloatingMenu(floatingMenuJson);
            }

            // The "navigationBar" key fills the header field, and both it and "footer" go through
            // parseToolbar, so header and footer share one format.
            final JSONObject headerJson = mRootJson.optJSONObject("navigationBar");
            if (headerJson != null)
            {
                mResult.header = parseToolbar(headerJson);
            }

            final JSONObject footerJson = mRootJson.optJSONObject("footer");
            if (footerJson != null)
            {
                mResult.footer = parseToolbar(footerJson);
            }
        }
        catch (Exception ex)
        {
            // Sections parsed before the failure stay set on mResult, which is still returned
            // below; the error is reported, not rethrown.
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(ex);
            ReaderManager.reportError(contentException);
        }

        return mResult;
    }

    /**
     * Must return a new, empty result object; parse assigns it to mResult before any section is
     * read.
     */
    protected abstract T getResult();
    /**
     * Called by parse only with a non-null settings object; whatever it returns, including null,
     * is stored as the result's settings.
     */
    protected abstract S parseSettings(JSONObject settingsJson);

    public PSConfigMenu parseMenu(JSONObject ciJson)
    {
        PSConfigMenu result = null;

        try
        {
            Object tempConfigItem = null;
            if (ciJson != null)
            {
                // A new child parser is made for each call and run through the shared parser
                // manager with a null third argument.
                tempConfigItem = mParserManager.parse(new ConfigMenuParser(), ciJson, null);
            }

            // The instanceof test turns a null or unexpected result from the manager into a null
            // return instead of a ClassCastException.
            if (tempConfigItem instanceof PSConfigMenu)
            {
                result = (PSConfigMenu) tempConfigItem;
            }
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(ex);
            ReaderManager.reportError(contentException);

        }

        return result;
    }

    /**
     * Same pattern as parseMenu, but run through ConfigFloatingMenuParser, which also reads a
     * "fab" item on top of the menu sections.
     */
    public PSConfigFloatingMenu parseFloatingMenu(JSONObject ciJson)
    {
        PSConfigFloatingMenu result = null;

        try
        {
            Object tempConfigItem = null;
            if (ciJson != null)
            {
                tempConfigItem = mParserManager.parse(new ConfigFloatingMenuParser(), ciJson, null);
            }

            if (tempConfigItem instanceof PSConfigFloatingMenu)
            {
                result = (PSConfigFloatingMenu) tempConfigItem;
            }
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(ex);
            ReaderManager.reportError(contentException);

        }

        return result;
    }

    /**
     * Parses one bar object for either the header or the footer; returns null when the input is
     * null, the child parser yields something other than a PSConfigNavigationBar, or an exception
     * is reported.
     */
    public PSConfigNavigationBar parseToolbar(JSONObject toolbarJson)
    {
        PSConfigNavigationBar result = null;

        try
        {
            Object tempToolbar = null;
            if (toolbarJson != null)
            {
                tempToolbar = mParserManager.parse(new ConfigNavigationBarParser(), toolbarJson, null);
            }

            if (tempToolbar instanceof PSConfigNavigationBar)
            {
                result = (PSConfigNavigationBar) tempToolbar;
            }
        }
        catch (Exception ex)
        {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(ex);
            ReaderManager.reportError(contentException);

        }

        return result;
    }
}
