/*
 * Builds a PSRadiusStyle from a JSON object of four corner radii, reading topLeft, topRight,
 * bottomLeft and bottomRight as ints and using 0 for any key that is missing. super.parse must run
 * first to set mRootJson. If it leaves that null, mResult is returned without being replaced, and
 * any exception is reported as a ContentException instead of being thrown.
 */
package com.sollario.reader_sdk.component.parser.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSRadiusStyle;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.parser.BasicParser;

public class ConfigRadiusParser extends BasicParser<PSRadiusStyle> {

    private static final String TAG = ConfigRadiusParser.class.getSimpleName();
    @Override
    public PSRadiusStyle parse(Object data) {
        super.parse(data);
        try {
            if (mRootJson != null) {
                mResult = new PSRadiusStyle();
                mResult.topLeft = mRootJson.optInt("topLeft", 0);
                mResult.topRight = mRootJson.optInt("topRight", 0);
                mResult.bottomLeft = mRootJson.optInt("bottomLeft", 0);
                mResult.bottomRight = mRootJson.optInt("bottomRight", 0);
            }
        } catch (Exception e) {
            ContentException psException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            psException.setInternalException(e);
            ReaderManager.reportError(psException);
        }
        return mResult;
    }
}
