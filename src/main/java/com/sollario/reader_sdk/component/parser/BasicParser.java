/*
 * Base for JSON and XML parsers. It reads shared managers from the ReaderManager singleton and
 * sorts each source into one of three roots. Subclasses call parse, which clears the previous
 * state and fills mRootJson, mRootArray or mXmlString, and then build mResult from that root.
 * Failures are wrapped in a ContentException and reported rather than thrown, so a failed parse
 * yields null. The roots and the result live in fields, so one instance handles one parse at a
 * time.
 */
package com.sollario.reader_sdk.component.parser;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.config.IConfigManager;
import com.sollario.reader_sdk.component.downloads2.IEndpointManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BasicParser<T> implements IParser<T> {

    private static final String TAG = "BasicParser";
    protected ReaderManager mReaderManager;
    protected IParserManager mParserManager;
    protected IConfigManager mConfigManager;
    protected IEndpointManager mEndpointManager;

    public String mXmlString;
    public boolean mParsingXML = false;

    public JSONObject mRootJson;
    public JSONArray mRootArray;
    public T mResult;

    protected T mDefault;

    public BasicParser() {
        // If ReaderManager is not ready, the error is reported and the manager fields stay null.
        try {
            mReaderManager = ReaderManager.getInstance();
            mParserManager = mReaderManager.getParserManager();
            mConfigManager = mReaderManager.getConfigManager();
            mEndpointManager = mReaderManager.getEndpointManager();
        } catch(Exception ex) {
            final ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(ex);
            ReaderManager.reportError(contentException);
        }
    }

    public IParserManager getParserManager() {
        return mParserManager;
    }

    public void setParserManager(IParserManager parserManager) {
        this.mParserManager = parserManager;
    }

    public IConfigManager getConfigManager() {
        return mConfigManager;
    }

    public void setConfigManager(IConfigManager configManager) {
        this.mConfigManager = configManager;
    }

    @Override
    public T parse(Object src) {
        // -1 stands for no index; this base class ignores the index either way.
        return parse(src, -1);
    }

    @Override
    public T parse(Object src, int index) {
        try {
            // Reset
            mRootJson = null;
            mRootArray= null;
            mResult = null;
            mXmlString = null;
            mParsingXML = false;

            // Strings are sorted by their first character only: "{" gives an object, "[" gives an
            // array, and "<" marks the source as XML for the subclass. A string with leading
            // whitespace or any other first character matches none of these.
            if(src instanceof JSONObject) {
                mRootJson = (JSONObject)src;

            } else if(src instanceof String) {
                final String srcString = (String)src;
                if(srcString.startsWith("{")) {
                    mRootJson = new JSONObject(srcString);

                } else if(srcString.startsWith("[")) {
                    mRootArray = new JSONArray(srcString);

                } else if(srcString.startsWith("<")) {
                    mParsingXML = true;
                    mXmlString = srcString;
                }

            } else if(src instanceof JSONArray) {
                mRootArray = (JSONArray)src;
            }

            // An unusable source, such as null, an Integer or " {}", is turned into an exception
            // here so that it gets reported. mResult is still null when the method returns.
            if(mRootJson == null && mRootArray == null && mXmlString == null)
                throw new NullPointerException();

        } catch(Exception ex) {
            final ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(ex);
            ReaderManager.reportError(contentException);
        }

        return mResult;
    }

    /**
     * Treats an empty string and the Integer -1 as missing and returns null for them, while any
     * other non-null value comes back unchanged. For example, "" gives null, 5 gives 5, and a Long
     * -1 is returned as is.
     */
    public Object parseValue(Object object) {
        if(object instanceof String) {
            final String resultString = (String)object;
            if(!resultString.isEmpty())
                return resultString;

        } else if(object instanceof Integer) {
            final Integer resultInteger = (Integer)object;
            if(resultInteger != -1)
                return resultInteger;

        } else if(object != null) {
            return object;
        }

        return null;
    }

    @Override
    public void setDefault(T object) {
        mDefault = object;
    }

}
