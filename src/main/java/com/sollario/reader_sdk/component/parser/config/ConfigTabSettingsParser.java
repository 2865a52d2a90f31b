/*
 * Builds a PSConfigTabBarSettings from a JSON object holding three colour strings, turning each
 * into a colour int through IStylingManager.colorHexStringToColorIntOrInvalid. super.parse must
 * run first to set mRootJson. If it is null, mResult is returned without being replaced, and any
 * exception is reported as a ContentException rather than thrown.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfigTabBarSettings;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.parser.BasicParser;
import com.sollario.reader_sdk.component.styling.IStylingManager;

public class ConfigTabSettingsParser extends BasicParser<PSConfigTabBarSettings> {

    private static final String TAG = ConfigTabSettingsParser.class.getSimpleName();

    @Override
    public PSConfigTabBarSettings parse(Object data) {
        super.parse(data);
        try {
            if (mRootJson != null) {
                mResult = new PSConfigTabBarSettings();
                // The JSON key is hairLineColor with a capital L. A missing key passes "" to the
                // converter, so the field gets whatever that method yields for empty text.
                mResult.mHairlineColor = IStylingManager.colorHexStringToColorIntOrInvalid(mRootJson.optString("hairLineColor", ""));
                mResult.mSelectedTabTextColor = IStylingManager.colorHexStringToColorIntOrInvalid(mRootJson.optString("selectedTabTextColor", ""));
                mResult.mTabTextColor = IStylingManager.colorHexStringToColorIntOrInvalid(mRootJson.optString("tabTextColor", ""));
            }
        } catch (Exception e) {
            ContentException psException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            psException.setInternalException(e);
            ReaderManager.reportError(psException);
        }
        return mResult;
    }

}
