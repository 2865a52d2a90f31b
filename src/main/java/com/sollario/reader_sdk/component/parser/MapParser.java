/*
 * Builds a map from a JSON object whose values are JSON objects, parsing each value with one item
 * parser through the parser manager. The "default" entry is parsed first and handed to the item
 * parser with setDefault, so entries read after it can use that default. Null results are left out
 * of the map.
 */
package com.sollario.reader_sdk.component.parser;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class MapParser<V> extends BasicParser<Map<String, V>> {

    private static final String TAG = "MapParser";

    private IParser<V> mItemParser;

    public MapParser(IParser<V> itemParser) {
        this.mItemParser = itemParser;
    }

    @Override
    public Map<String, V> parse(Object src) {
        super.parse(src);

        try {
            IParserManager parserManager = getParserManager();
            // Only an object root works here. For an array or XML source, mRootJson is null, so
            // this line throws, the error is reported and null is returned.
            final int length = mRootJson.length();
            mResult = new HashMap<>(length);

            JSONObject subObj = mRootJson.optJSONObject("default");
            // Without a "default" object, the other keys are read with no fallback.
            if(subObj != null) {
                final V defaultValue = parserManager.parse(mItemParser, subObj, null);
                if(defaultValue != null) {
                    mResult.put("default", defaultValue);
                    mItemParser.setDefault(defaultValue);

                }
            }

            Iterator<String> keys = mRootJson.keys();
            while(keys.hasNext()) {
                String key = keys.next();
                if(!"default".equalsIgnoreCase(key)) {
                    Object item = mRootJson.opt(key);
                    if(item instanceof JSONObject) {
                        final V value = parserManager.parse(mItemParser, (JSONObject) item, null);

                        if (value != null) {
                            mResult.put(key, value);
                        }
                    }
                }
            }

        } catch(Exception ex) {
            final ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(ex);
            ReaderManager.reportError(contentException);
        }

        return mResult;
    }

    @Override
    public void setDefault(Map<String, V> defaultValue) {
        // Do nothing
    }

}
