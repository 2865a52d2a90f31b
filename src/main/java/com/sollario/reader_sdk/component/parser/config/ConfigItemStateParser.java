/*
 * Builds one item's display state from a JSON object. It starts from a clone of mDefault when one
 * is set, or from a new PSConfigItemState otherwise, then overwrites only the fields whose keys
 * hold usable values, so absent keys keep the starting values. A nested action is handed to
 * ConfigActionParser through the parser manager. Margins are always recomputed and scaled by the
 * screen density. Any exception is reported through ReaderManager, and the partly filled state is
 * still returned.
 */
package com.sollario.reader_sdk.component.parser.config;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfigAction;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.parser.IParserManager;
import com.sollario.reader_sdk.component.styling.IStylingManager;
import com.sollario.utilities.DeviceUtils;

import org.json.JSONObject;

public class ConfigItemStateParser extends BasicParser<PSConfigItemState>
{

    private static final String TAG = ConfigItemStateParser.class.getSimpleName();

    @Override
    public PSConfigItemState parse(Object pJsonObject)
    {
        // The base call must run first, because every lookup below reads mRootJson and this method
        // never assigns it.
        super.parse(pJsonObject);

        try
        {
            IParserManager lParserManager = getParserManager();

            // Starting from the default means that any field below that finds no key keeps the
            // default's value instead of the constructor's.
            if (mDefault != null)
            {
                mResult = mDefault.clone();
            } else {
                mResult = new PSConfigItemState();
            }

            //----------------------------------------------
            // Enabled
            //----------------------------------------------

            if (mRootJson.has("enabled")) {
                // The has() guard keeps the inherited value when the key is absent. A present
                // value that is neither a boolean nor the string true or false falls back to true.
                mResult.enabled = mRootJson.optBoolean("enabled", true);
            }

            //----------------------------------------------
            // phone Orientation
            //----------------------------------------------

            if (mRootJson.has("phoneDOO")) {
                String lTempResult = mRootJson.optString("phoneDOO", "");
                // Whether the inherited phone orientation is replaced depends on the key being
                // present, not on its value. The string is turned into an option by
                // PSConfigItemState.
                mResult.phoneDOO = PSConfigItemState.getDisplayOrientationOption(lTempResult);
            }

            //----------------------------------------------
            // Tablet Orientation
            //----------------------------------------------

            if (mRootJson.has("tabletDOO")) {
                String lTempResult = mRootJson.optString("tabletDOO", "");
                mResult.tabletDOO = PSConfigItemState.getDisplayOrientationOption(lTempResult);
            }

            //----------------------------------------------
            // Url
            //----------------------------------------------
            String lTempResult = mRootJson.optString("logoURL", "");
            // An empty string and a missing key are treated alike, so a config cannot clear an
            // inherited URL by sending an empty one.
            if (!TextUtils.isEmpty(lTempResult)) {
                mResult.url = lTempResult;
            }

            //----------------------------------------------
            // TintColor
            //----------------------------------------------
            lTempResult = mRootJson.optString("tintColor", "");
            // Only non-empty strings are converted, so a missing key keeps the inherited tint;
            // text colour below works the same way.
            if (!TextUtils.isEmpty(lTempResult)) {
                mResult.tintColor = IStylingManager.colorHexStringToColorIntOrInvalid(lTempResult);
            }

            //----------------------------------------------
            // TextColor
            //----------------------------------------------
            lTempResult = mRootJson.optString("textColor", "");
            if (!TextUtils.isEmpty(lTempResult)) {
                mResult.textColor = IStylingManager.colorHexStringToColorIntOrInvalid(lTempResult);
            }

            //----------------------------------------------
            // BackgroundColor
            //----------------------------------------------

            int lTransParentColor = IStylingManager.colorHexStringToColorIntOrInvalid("#00000000");

            // With no backgroundColor key, a value that still equals -999 after cloning or
            // construction is swapped for fully transparent. Any other inherited colour stays.
            lTempResult = mRootJson.optString("backgroundColor", "");
            if (!TextUtils.isEmpty(lTempResult)) {
                mResult.backgroundColor = IStylingManager.colorHexStringToColorIntOrInvalid(lTempResult);
            } else if(mResult.backgroundColor == -999) {
                mResult.backgroundColor = lTransParentColor;
            }

            //----------------------------------------------
            // HeightPercentage
            //----------------------------------------------
            int lIntTempResult = mRootJson.optInt("heightPercent", -1);
            // -1 marks the key as absent, so an explicit heightPercent of -1, or a non-numeric
            // value that optInt turns into -1, also leaves the inherited value. fontSize, priority
            // and size below use the same marker.
            if (lIntTempResult != -1) {
                mResult.heightPercentage = lIntTempResult;
            }

           //----------------------------------------------
            // isSquare
            //----------------------------------------------
            if(mRootJson.has("isSquare")){
                mResult.isSquare = mRootJson.optBoolean("isSquare", false);
            }

            //----------------------------------------------
            // Label
            //----------------------------------------------

            lTempResult = mRootJson.optString("label", "");

            if (!TextUtils.isEmpty(lTempResult)) {
                mResult.label = lTempResult;
            }

            //----------------------------------------------
            // Font
            //----------------------------------------------
            lTempResult = mRootJson.optString("font", "");

            if (!TextUtils.isEmpty(lTempResult)) {
                mResult.font = lTempResult;
            }

            //----------------------------------------------
            // FontSize
            //----------------------------------------------
            lIntTempResult = mRootJson.optInt("fontSize", -1);

            if (lIntTempResult != -1) {
                mResult.fontSize = lIntTempResult;
            }

            //----------------------------------------------
            // fontStyle
            //----------------------------------------------

            if (mRootJson.has("fontStyle")) {
                lTempResult = mRootJson.optString("fontStyle", "normal");

                // Matching ignores case, so "BoldItalic" gives BOLD_ITALIC. Any unlisted word,
                // such as "light", resets to NORMAL rather than keeping the inherited style. Only
                // a missing key keeps it.
                if (lTempResult.equalsIgnoreCase("italic"))
                {
                    mResult.fontStyle = Typeface.ITALIC;
                } else if (lTempResult.equalsIgnoreCase("bold"))
                {
                    mResult.fontStyle = Typeface.BOLD;
                } else if (lTempResult.equalsIgnoreCase("bolditalic"))
                {
                    mResult.fontStyle = Typeface.BOLD_ITALIC;
                } else
                {
                    mResult.fontStyle = Typeface.NORMAL;
                }
            }

            //----------------------------------------------
            // Priority
            //----------------------------------------------

            lIntTempResult = mRootJson.optInt("priority", -1);

            if (lIntTempResult != -1) {
                mResult.priority = lIntTempResult;
            }

            //----------------------------------------------
            // Overflow
            //----------------------------------------------

            if (mRootJson.has("overflow")) {
                // overflow, hidden and clickable all use the has() guard. A non-boolean value
                // falls back to false, false and true respectively.
                mResult.overflow = mRootJson.optBoolean("overflow", false);
            }

            //----------------------------------------------
            // Hidden
            //----------------------------------------------

            if (mRootJson.has("hidden")) {
                mResult.hidden = mRootJson.optBoolean("hidden", false);
            }

            //----------------------------------------------
            // Clickable
            //----------------------------------------------

            if (mRootJson.has("clickable")) {
                mResult.clickable = mRootJson.optBoolean("clickable", true);
            }

            //----------------------------------------------
            // Size
            //----------------------------------------------

            lIntTempResult = mRootJson.optInt("size", -1);
            if (lIntTempResult != -1) {
                mResult.size = lIntTempResult;
            }
            //----------------------------------------------
            // Min width
            //----------------------------------------------
            // Read from its own key; a config without one keeps taking it from size.
            lIntTempResult = mRootJson.optInt("minWidth", mRootJson.optInt("size", -1));

            // Example: {"size": 40} gives minWidth 40, and {"size": 40, "minWidth": 24} gives 24.
            // With neither key, the inherited minWidth stays.
            if (lIntTempResult != -1) {
                mResult.minWidth = lIntTempResult;
            }

            //----------------------------------------------
            // Action
            //----------------------------------------------

                JSONObject lActionJson = mRootJson.optJSONObject("action");

                if (lActionJson != null) {
                    // The action is parsed through the parser manager with no default. Any result
                    // other than a PSConfigAction, including null, leaves the inherited action in
                    // place.
                    Object lResult = lParserManager.parse(new ConfigActionParser(), lActionJson, null);

                    if (lResult instanceof PSConfigAction) {
                        mResult.action = (PSConfigAction) lResult;
                    }
                }

            //----------------------------------------------
            // Text Alignment
            //----------------------------------------------

            String lTextAlign = mRootJson.optString("textAlign");
            // optString without a fallback returns an empty string for a missing key, which this
            // check treats as absent.
            if (!TextUtils.isEmpty(lTextAlign)) {
                mResult.mTextAlignment = lTextAlign;
            }

            //----------------------------------------------
            // ItemMargin
            //----------------------------------------------

            final JSONObject lMarginJson = mRootJson.optJSONObject("margin");
            // Scales configured margin values by the screen density; for example, a margin of 8 at
            // density 2.0 becomes 16.
            final float lDensity = DeviceUtils.getScreenDensityScale(mReaderManager.getApplicationContext());
            // This is the fallback margin for any side the config leaves out, and it is scaled by
            // the same density.
            final int lInternalMargin = mReaderManager.getApplicationContext().getResources().getInteger(R.integer.itemConfig_defaultMargin);


            if(lMarginJson != null) {
                // A single margin key wins over the per-side keys, which are then ignored even if
                // present.
                if(lMarginJson.has("margin")) {
                    int lTheMargin = Math.round(lMarginJson.optInt("margin", lInternalMargin) * lDensity);
                    mResult.mMarginLeft = lTheMargin;
                    mResult.mMarginRight = lTheMargin;
                    mResult.mMarginTop = lTheMargin;
                    mResult.mMarginBottom = lTheMargin;

                }else {
                    // Each missing side falls back to the resource margin on its own. For example,
                    // {"marginLeft": 4} at density 2.0 gives a left margin of 8, and the other
                    // three sides get the scaled default.
                    mResult.mMarginLeft = Math.round(lMarginJson.optInt("marginLeft", lInternalMargin) * lDensity);
                    mResult.mMarginRight = Math.round(lMarginJson.optInt("marginRight", lInternalMargin) * lDensity);
                    mResult.mMarginTop = Math.round(lMarginJson.optInt("marginTop", lInternalMargin) * lDensity);
                    mResult.mMarginBottom = Math.round(lMarginJson.optInt("marginBottom", lInternalMargin) * lDensity);
                }
            }else{
                // Margins are assigned on this path too, so margins inherited from mDefault never
                // survive a parse.
                int lTheMargin = Math.round(lInternalMargin * lDensity);
                mResult.mMarginLeft = lTheMargin;
                mResult.mMarginRight = lTheMargin;
                mResult.mMarginTop = lTheMargin;
                mResult.mMarginBottom = lTheMargin;
            }



        } catch (Exception ex) {
            // Errors are reported, not rethrown. Fields set before the failure stay, later ones
            // keep their starting values, and the caller still receives mResult.
            ContentException lContentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            lContentException.setInternalException(ex);
            ReaderManager.reportError(lContentException);
        }

        return mResult;

    }
}
