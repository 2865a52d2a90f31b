/*
 * Parses a navigation bar configuration into a new PSConfigNavigationBar made of settings and
 * items. Items are split into left, middle and right arrays, and each becomes a list of items
 * through a ListParser wrapping ConfigItemParser via the parser manager. Settings read scalar keys
 * with fixed fallbacks and hand the nested toggle, tab settings and radius style to their own
 * parsers. Each method catches exceptions, reports them through ReaderManager and returns what it
 * has built so far.
 */
package com.sollario.reader_sdk.component.parser.config;

import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.navigation.PSNavigationBarView;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigTabBarSettings;
import com.sollario.reader_sdk.component.object.config.PSRadiusStyle;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.IParserManager;
import com.sollario.reader_sdk.component.parser.ListParser;
import com.sollario.reader_sdk.component.styling.IStylingManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigNavigationBarParser extends BasicParser<PSConfigNavigationBar>
{
    private static final String TAG = ConfigNavigationBarParser.class.getSimpleName();

    @Override
    public PSConfigNavigationBar parse(Object jsonObject)
    {
        super.parse(jsonObject);
        try
        {
            // A fresh object is built on each call; settings stays unset when its key is missing
            // or is not an object.
            mResult = new PSConfigNavigationBar();

            JSONObject lSettingJson =  mRootJson.optJSONObject("settings");
            if(lSettingJson != null){
                mResult.settings = parseSettings(lSettingJson);
            }

            JSONObject lItemJsonObject =  mRootJson.optJSONObject("items");

            mResult.items = parseNavigationBarItems(lItemJsonObject);

        } catch (Exception ex) {
            ContentException lContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            lContentException.setInternalException(ex);
            ReaderManager.reportError(lContentException);
        }

        return mResult;
    }

    /**
     * This version catches its own exceptions, so a bad array yields a report and an empty list
     * instead of aborting the caller. The cast is unchecked, so element types are not verified.
     */
    public List<PSConfigItem> parseItems(JSONArray jsonArray)
    {
        try {
            IParserManager lParserManager = getParserManager();

            Object lResult = lParserManager.parse(new ListParser(new ConfigItemParser()), jsonArray, null);

            if (lResult instanceof List) {
                return (List<PSConfigItem>) lResult;
            }
        } catch (Exception ex) {
            ContentException lContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            lContentException.setInternalException(ex);
            ReaderManager.reportError(lContentException);
        }

        return new ArrayList<PSConfigItem>();
    }

    public PSConfigNavigationBarItems parseNavigationBarItems(JSONObject jsonObject) {


        // The three positions are independent. A missing or non-array key leaves that side unset,
        // and a failing side gets an empty list without affecting the others.
        PSConfigNavigationBarItems lNavBarItems = new PSConfigNavigationBarItems();
        try
        {
            //Parse left items
            JSONArray lLeftItemJsonArray =  jsonObject.optJSONArray("left");
            if(lLeftItemJsonArray != null){
                lNavBarItems.left = parseItems(lLeftItemJsonArray);
            }

            //Parse Middle Items
            JSONArray lMiddleItemJsonArray =  jsonObject.optJSONArray("middle");
            if(lMiddleItemJsonArray != null){
                lNavBarItems.middle = parseItems(lMiddleItemJsonArray);
            }

            //Parse Right Items
            JSONArray lRightItemJsonArray =  jsonObject.optJSONArray("right");
            if(lRightItemJsonArray != null){
                lNavBarItems.right = parseItems(lRightItemJsonArray);
            }

        } catch (Exception ex) {
            ContentException lContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            lContentException.setInternalException(ex);
            ReaderManager.reportError(lContentException);
        }

        return lNavBarItems;
    }

    /**
     * Missing keys take fixed fallbacks: exists, showsOnLaunch and requiresShadow are false,
     * isHeader is true, the background is white and the corner radius is 0.
     */
    public PSConfigNavigationBarSettings parseSettings(JSONObject jsonObject) {

        PSConfigNavigationBarSettings lSettings = new PSConfigNavigationBarSettings();
        try
        {
            lSettings.exists = jsonObject.optBoolean("exists", false);
            lSettings.showsOnLaunch = jsonObject.optBoolean("showsOnLaunch", false);
            lSettings.isHeader = jsonObject.optBoolean("isHeader", true);
            lSettings.requiresShadow = jsonObject.optBoolean("requiresShadow", false);
            lSettings.backgroundColor = IStylingManager.colorHexStringToColorInt(jsonObject.optString("backgroundColor", "#FFFFFF"));
            lSettings.bkgCornerRadius = jsonObject.optInt("bkgCornerRadius", 0);


            //------------------------------------------------------------
            // Toggle
            //------------------------------------------------------------
            JSONObject lToggle = jsonObject.optJSONObject("toggle");
            if (lToggle != null) {

                // The toggle is parsed as a full item by ConfigItemParser. A result of any other
                // type leaves toolbarToggle unset.
                Object lResult = getParserManager().parse(new ConfigItemParser(), lToggle, null);

                if (lResult instanceof PSConfigItem) {
                    lSettings.toolbarToggle = (PSConfigItem) lResult;
                }
            }

            //------------------------------------------------------------
            // Hide Type
            //------------------------------------------------------------
            String lHideType = jsonObject.optString("navBarHideType", "");
            if (!TextUtils.isEmpty(lHideType)) {
                // valueOf needs the exact enum constant name, including case. An unknown name
                // throws, the outer catch reports it, and the tab settings and radius style below
                // are then not parsed.
                lSettings.navBarHideType = PSNavigationBarView.NavBar_HideType.valueOf(lHideType);
            }

            //------------------------------------------------------------
            // Tab Settings
            //------------------------------------------------------------
            JSONObject lNavBarTabSettings = jsonObject.optJSONObject("tabSettings");
            if (lNavBarTabSettings != null) {

                // Tab settings and radius style follow the same pattern: each is parsed by its own
                // parser and kept only when the result has the expected type.
                Object lResult = getParserManager().parse(new ConfigTabSettingsParser(), lNavBarTabSettings, null);

                if (lResult instanceof PSConfigTabBarSettings) {
                    lSettings.tabBarSettings = (PSConfigTabBarSettings) lResult;
                }
            }

            //------------------------------------------------------------
            // Radius Style
            //------------------------------------------------------------
            JSONObject lRadius = jsonObject.optJSONObject("radiusStyle");
            if(lRadius != null){

                Object lResult = getParserManager().parse(new ConfigRadiusParser(), lRadius, null);

                if(lResult instanceof PSRadiusStyle) {
                    lSettings.radiusStyle = (PSRadiusStyle) lResult;
                }
            }

        } catch (Exception ex) {
            ContentException lContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            lContentException.setInternalException(ex);
            ReaderManager.reportError(lContentException);
        }

        return lSettings;
    }
}
