/*
 * Parses a menu configuration into a new PSConfigMenu, filling settings, items, header and footer
 * only when the matching JSON value is present. Header and footer both go to
 * ConfigNavigationBarParser through the parser manager, and items go through a ListParser wrapping
 * ConfigItemParser. Settings are read directly, with a fallback for each key. The helpers that
 * parse calls each catch and report their own exceptions, so a failing section leaves the others
 * intact.
 */
package com.sollario.reader_sdk.component.parser.config;

import android.graphics.Color;
import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuItems;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.IParserManager;
import com.sollario.reader_sdk.component.parser.ListParser;
import com.sollario.reader_sdk.component.styling.IStylingManager;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigMenuParser <T extends PSConfigMenu> extends BasicParser<PSConfigMenu>
{
    private static final String TAG = ConfigMenuParser.class.getSimpleName();

    @Override
    public PSConfigMenu parse(Object jsonObject) {
        super.parse(jsonObject);
        {

            try
            {
                // No default is cloned here; every menu starts from a fresh object, so absent
                // sections keep whatever PSConfigMenu itself sets.
                mResult = new PSConfigMenu();

                JSONObject lSettingJson =  mRootJson.optJSONObject("settings");
                if(lSettingJson != null){
                    mResult.settings = parseSettings(lSettingJson);
                }

                JSONArray lItemJsonArray =  mRootJson.optJSONArray("items");

                if(lItemJsonArray != null){
                    mResult.items = parseMenuItems(lItemJsonArray);
                }

                JSONObject lHeaderJsonObject =  mRootJson.optJSONObject("header");

                if(lHeaderJsonObject != null){
                    // Header and footer use the same navigation-bar parser. A null result from
                    // parseToolbar is stored as is.
                    mResult.header = parseToolbar(lHeaderJsonObject);
                }

                JSONObject lFooterJsonObject =  mRootJson.optJSONObject("footer");

                if(lFooterJsonObject != null){
                    mResult.footer = parseToolbar(lFooterJsonObject);
                }

            } catch (Exception ex) {
                ContentException lContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                lContentException.setInternalException(ex);
                ReaderManager.reportError(lContentException);
            }

            return mResult;
        }
    }

    /**
     * Returns null for null input, for a result that is not a PSConfigNavigationBar, or after a
     * reported exception.
     */
    public PSConfigNavigationBar parseToolbar(JSONObject jsonObject) {
        if(jsonObject != null){

            try
            {
                Object lResult =  mParserManager.parse(new ConfigNavigationBarParser(), jsonObject, null);

                if(lResult instanceof PSConfigNavigationBar)
                {
                    return (PSConfigNavigationBar) lResult;
                }

            }  catch (Exception ex) {
                ContentException lContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                lContentException.setInternalException(ex);
                ReaderManager.reportError(lContentException);
            }

        }

        return null;
    }

    /**
     * This method has no try block, so exceptions from the list parser reach the caller's catch. A
     * non-list result gives a new empty list, and the cast is unchecked, so element types are not
     * verified here.
     */
    public List<PSConfigItem> parseItems(JSONArray jsonArray)
    {
        IParserManager lParserManager = getParserManager();

        Object lResult = lParserManager.parse(new ListParser(new ConfigItemParser()), jsonArray, null);

        if(lResult instanceof List)
        {
            return (List<PSConfigItem>)lResult;
        }

        return new ArrayList<>();
    }

    public PSConfigMenuItems parseMenuItems(JSONArray jsonObject) {


        PSConfigMenuItems lMenuItems = new PSConfigMenuItems();
        try
        {


            // A null array leaves items unset on the new PSConfigMenuItems rather than giving an
            // empty list.
            if(jsonObject != null){
                lMenuItems.items = parseItems(jsonObject);
            }


            if(PSUtils.isDebug())
            {

            }

        } catch (Exception ex) {
            ContentException lContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            lContentException.setInternalException(ex);
            ReaderManager.reportError(lContentException);
        }

        return lMenuItems;
    }

    /**
     * Expects a non-null object, which parse ensures by calling this only when settings exists.
     * Missing keys take the fallbacks passed to each opt call: white background, black divider,
     * auto-close and outside-touch blocking on, background reveal off, and width and height 0.
     */
    public PSConfigMenuSettings parseSettings(JSONObject jsonObject) {

        PSConfigMenuSettings lMenuSettings = new PSConfigMenuSettings();
        try
        {
            // These calls have no fallback, so a missing exists reads as false and a missing
            // originates reads as an empty string.
            lMenuSettings.exists = jsonObject.optBoolean("exists");
            lMenuSettings.originates = jsonObject.optString("originates");

            lMenuSettings.backgroundColor = IStylingManager.colorHexStringToColorInt(jsonObject.optString("backgroundColor", "#FFFFFF"));

            lMenuSettings.dividerColor = IStylingManager.colorHexStringToColorInt(jsonObject.optString("dividerColor","#000000"));
            lMenuSettings.autoCloseOnItemClick = jsonObject.optBoolean("autoCloseOnItemClick", true);
            lMenuSettings.shouldBlockOutsideTouch = jsonObject.optBoolean("shouldBlockOutsideTouch", true);
            lMenuSettings.shouldRevealBackground = jsonObject.optBoolean("shouldRevealBackground", false);
            lMenuSettings.menuWidth = jsonObject.optInt("menuWidth", 0);
            lMenuSettings.menuHeight = jsonObject.optInt("menuHeight", 0);

            String lBlockTouchBackgroundColour = jsonObject.optString("blockTouchBackgroundColour");

            // An empty or missing colour becomes Color.TRANSPARENT without going through the hex
            // conversion.
            if(!TextUtils.isEmpty(lBlockTouchBackgroundColour))
            {
                lMenuSettings.blockTouchBackgroundColour = IStylingManager.colorHexStringToColorInt(lBlockTouchBackgroundColour);
            } else {
                lMenuSettings.blockTouchBackgroundColour = Color.TRANSPARENT;
            }

            JSONObject lOverflowHeader = jsonObject.optJSONObject("overflowHeader");

            if (lOverflowHeader != null)
            {
                IParserManager lParserManager = getParserManager();

                // The overflow header is parsed last as a full item, so an exception here still
                // leaves every setting above filled in. A non-item result leaves overflowHeader
                // unset.
                Object lResult = lParserManager.parse(new ConfigItemParser(), lOverflowHeader, null);

                if(lResult instanceof  PSConfigItem)
                {
                    lMenuSettings.overflowHeader = (PSConfigItem) lResult;
                }
            }

        } catch (Exception ex) {
            ContentException lContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            lContentException.setInternalException(ex);
            ReaderManager.reportError(lContentException);
        }

        return lMenuSettings;
    }
}
