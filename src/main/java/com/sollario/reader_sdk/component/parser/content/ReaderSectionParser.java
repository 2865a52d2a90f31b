/*
 * Parses an array of section objects into ReaderSections with a name, a raw target and, when the
 * target is numeric, a start page. parse walks the array and delegates each entry to
 * parseReaderSectionItem, which can also be called directly for one object. Errors are wrapped in
 * a ContentException and reported through ReaderManager instead of thrown.
 */
package com.sollario.reader_sdk.component.parser.content;

import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderSection;
import com.sollario.reader_sdk.component.parser.BasicParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ReaderSectionParser extends BasicParser<List<ReaderSection>> {
    private final static String TAG = ReaderSectionParser.class.getSimpleName();


    @Override
    public List<ReaderSection> parse(Object content) {
        super.parse(content);
        try{
            // A null mRootArray throws here; the catch below reports it and no section list is
            // built in this call.
            int length = mRootArray.length();
            mResult = new ArrayList<>(length);

            for (int i = 0; i < length; i++) {
                JSONObject itemObject = mRootArray.optJSONObject(i);
                ReaderSection section = parseReaderSectionItem(itemObject);
                if (section != null) {
                    mResult.add(section);
                }
            }
        } catch (Exception exception) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(exception);
            ReaderManager.reportError(contentException);
        }

        return mResult;
    }


    /**
     * Never returns null. A target of "5" gives startPage 5. A non-numeric target such as "intro"
     * is reported, and the section is still returned with its name and target but an unchanged
     * startPage. A null jsonObject throws NullPointerException, which escapes this method and is
     * caught by parse.
     */
    public ReaderSection parseReaderSectionItem(JSONObject jsonObject ){
        ReaderSection readerSection = new ReaderSection();

        try {
            readerSection.name = jsonObject.optString("sectionName");
            readerSection.target = jsonObject.optString("target");

            if (!TextUtils.isEmpty(readerSection.target)) {
                readerSection.startPage = Integer.parseInt(readerSection.target);
            }
        } catch (NumberFormatException exception) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(exception);
            ReaderManager.reportError(contentException);
        }

        return readerSection;
    }




}
