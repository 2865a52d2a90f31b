/*
 * Maps a flat reader-settings JSON object onto PSConfigGenericReaderSettings, applying a default
 * for each missing key, and builds a PSAdvert when an "advert" object is present. An optional
 * "debug" entry also overwrites the static Consts.isDebug, so parsing settings changes a flag
 * shared across the SDK. Any other failure is reported and the partly filled settings are
 * returned.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSAdvert;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReaderSettings;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.util.Consts;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigGenericReaderSettingsParser extends BasicParser<PSConfigGenericReaderSettings>
{
    private static final String TAG = ConfigGenericReaderSettingsParser.class.getSimpleName();

    public ConfigGenericReaderSettingsParser()
    {
    }

    @Override
    public PSConfigGenericReaderSettings parse(Object rawObject)
    {
        super.parse(rawObject);

        try
        {
            mResult = new PSConfigGenericReaderSettings();

            mResult.uniqueId = mRootJson.optString("pubGuid");
            // optBoolean without a second argument yields false for a missing key or a value that
            // is not a boolean, so these flags stay off unless the JSON turns them on.
            mResult.exists = mRootJson.optBoolean("exists");
            mResult.dpsOnLaunch = mRootJson.optBoolean("dpsOnLaunch");
            mResult.broadsheet = mRootJson.optBoolean("broadsheet");
            mResult.magazineMode = mRootJson.optBoolean("magazineMode");
            mResult.navbarOverlayMode = mRootJson.optBoolean("navbarOverlayMode");
            mResult.consumeNavBarSpaceWhenHidden = mRootJson.optBoolean("consumeNavBarSpaceWhenHidden");
            mResult.hideNavbarOnPinchToZoom = mRootJson.optBoolean("hideNavbarOnPinchToZoom");
            // -999 marks a missing "autoHideNavBars" entry, keeping absence apart from ordinary
            // values such as 0.
            mResult.autoHideNavBars = mRootJson.optInt("autoHideNavBars", -999);
            // These options default to true, unlike the flags above, so they stay on unless the
            // JSON sets them to false.
            mResult.displayNavBarOnLaunch = mRootJson.optBoolean("displayNavBarOnLaunch", true);
            // A missing colour falls back to the string "#ffffff"; the value is kept as text here,
            // not converted to a colour int.
            mResult.backgroundColor = mRootJson.optString("backgroundColor", "#ffffff");
            mResult.showSearchSuggestions = mRootJson.optBoolean("showSearchSuggestions");
            mResult.showTutorial = mRootJson.optBoolean("showTutorial");
            mResult.alwaysShowTutorial = mRootJson.optBoolean("alwaysShowTutorial");
            mResult.showPrevNextBtns = mRootJson.optBoolean("showPrevNextBtns", true);
            mResult.pageBrowserOnLaunch = mRootJson.optBoolean("pageBrowserOnLaunch", true);
            mResult.isFlatDesign = mRootJson.optBoolean("isFlatDesign", false);
            mResult.disableNativeShare = mRootJson.optBoolean("disableNativeShare", false);
            // The JSON key "textToSpeechLocale" feeds the ttsLocale field; a missing key gives an
            // empty string.
            mResult.ttsLocale = mRootJson.optString("textToSpeechLocale");

            final JSONObject advertJson = mRootJson.optJSONObject("advert");

            // Without an "advert" object the advert field is not assigned here; its four values
            // fall back to false or empty strings when their keys are missing.
            if(advertJson != null)
            {
                PSAdvert advert = new PSAdvert();
                advert.showTopBarAd = advertJson.optBoolean("showTopBarAd");
                advert.showBottomBarAd = advertJson.optBoolean("showBottomBarAd");
                advert.adUnit = advertJson.optString("adUnit");
                advert.adType = advertJson.optString("adType");
                mResult.advert = advert;
            }

            mResult.htmlDataParserSelectors = mRootJson.optString("htmlDataParserSelectors", "");

            // the debug flag is optional; it is only applied when present in the settings
            try
            {
                // getBoolean throws JSONException when the key is missing or not a boolean, and
                // the empty catch then leaves Consts.isDebug as it was; because the field is
                // static, the most recently parsed settings that carry "debug" decide its value.
                Consts.isDebug = mRootJson.getBoolean("debug");
            }
            catch (JSONException ignored)
            {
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
