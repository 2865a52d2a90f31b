/*
 * Concrete ConfigBasicParser for generic views: getResult supplies a new PSConfigGenericView and
 * parseSettings reads the settings object directly into a PSConfigGenericViewSettings instead of
 * delegating to another parser.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericView;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.styling.IStylingManager;

import org.json.JSONObject;

public class ConfigGenericViewParser extends ConfigBasicParser<PSConfigGenericView, PSConfigGenericViewSettings>
{
    private static final String TAG = ConfigGenericViewParser.class.getSimpleName();

    public ConfigGenericViewParser() {
    }

    @Override
    protected PSConfigGenericView getResult()
    {
        return new PSConfigGenericView();
    }

    @Override
    public PSConfigGenericViewSettings parseSettings(JSONObject browserSettingsJson)
    {
        PSConfigGenericViewSettings pageBrowserSettings = null;

        // A null settings object returns null without building anything.
        if (browserSettingsJson != null)
        {
            try
            {
                pageBrowserSettings = new PSConfigGenericViewSettings();

                pageBrowserSettings.exists = browserSettingsJson.optBoolean("exists");
                // Missing "columns" and "bkgCornerRadius" both give 0.
                pageBrowserSettings.columns = browserSettingsJson.optInt("columns");
                pageBrowserSettings.bkgCornerRadius = browserSettingsJson.optInt("bkgCornerRadius", 0);
                // Each colour string goes through
                // IStylingManager.colorHexStringToColorIntOrInvalid, and a missing key passes an
                // empty string to it; the JSON key "selectionColor" feeds the selectionColour
                // field.
                pageBrowserSettings.textColor = IStylingManager.colorHexStringToColorIntOrInvalid(browserSettingsJson.optString("textColor", ""));
                pageBrowserSettings.backgroundColor = IStylingManager.colorHexStringToColorIntOrInvalid(browserSettingsJson.optString("backgroundColor", ""));
                pageBrowserSettings.buttonColor = IStylingManager.colorHexStringToColorIntOrInvalid(browserSettingsJson.optString("buttonColor", ""));
                pageBrowserSettings.buttonTextColor = IStylingManager.colorHexStringToColorIntOrInvalid(browserSettingsJson.optString("buttonTextColor", ""));
                pageBrowserSettings.selectionColour = IStylingManager.colorHexStringToColorIntOrInvalid(browserSettingsJson.optString("selectionColor", ""));
            }
            catch (Exception ex)
            {
                // On any exception the partly built settings are discarded and null is returned,
                // so the view gets either complete settings or none, unlike parsers here that keep
                // partial results.
                pageBrowserSettings = null;
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(ex);
                ReaderManager.reportError(contentException);
            }
        }

        return pageBrowserSettings;
    }
}
