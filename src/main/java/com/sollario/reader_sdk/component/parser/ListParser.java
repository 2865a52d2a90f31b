/*
 * Turns a JSON object or array into a list by running an item parser, through the parser manager,
 * on each element that is itself a JSON object. The base parse picks the root first. Each element
 * is then parsed on its own, so a bad item is reported and skipped without losing the rest.
 */
package com.sollario.reader_sdk.component.parser;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ListParser<T> extends BasicParser<List<T>> {

    private static final String TAG = "ListParser";

    private IParser<T> mItemParser;

    public ListParser(IParser<T> itemParser) {
        this.mItemParser = itemParser;
    }

    @Override
    public List<T> parse(Object src) {
        super.parse(src);

        try {
            // For an object root, values are taken in key iteration order and i counts their
            // position. An XML source fills neither root, so the result stays null.
            if(mRootJson != null) {
                final int length = mRootJson.length();
                mResult = new ArrayList<>(length);

                int i = 0;
                Iterator<String> keys = mRootJson.keys();
                while(keys.hasNext()) {
                    String key = keys.next();
                    parseItem(mRootJson.opt(key), i);
                    i++;
                }

            } else if(mRootArray != null) {
                final int length = mRootArray.length();
                mResult = new ArrayList<>(length);

                for(int i = 0; i < length; i++) {
                    parseItem(mRootArray.opt(i), i);
                }
            }

        } catch(Exception ex) {
            final ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(ex);
            ReaderManager.reportError(contentException);
        }

        return mResult;
    }

    private void parseItem(Object item, int index) {
        try {
            // Elements that are not JSON objects are skipped but still use up an index. For [{a},
            // 5, {b}], the item parser sees indexes 0 and 2, and the list holds at most two
            // entries.
            if(item instanceof JSONObject) {
                T result = getParserManager().parse(mItemParser, (JSONObject)item, index, null);

                if(result != null)
                    mResult.add(result);
            }

        } catch(Exception ex) {
            final ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(ex);
            ReaderManager.reportError(contentException);
        }
    }

}
