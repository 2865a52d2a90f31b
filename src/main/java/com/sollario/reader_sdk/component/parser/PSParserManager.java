package com.sollario.reader_sdk.component.parser;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

public class PSParserManager implements IParserManager {
    private static final String TAG = "PS_PSParserManager";

    @Override
    public <T> T parse(IParser<T> parser, Object content, IParserListener listener) {
        return parse(parser, content, -1, listener);
    }

    @Override
    public <T> T parse(IParser<T> parser, Object content, int index, IParserListener listener) {
        T result = null;
        try {
            result = index < 0 ? parser.parse(content) : parser.parse(content, index);
        } catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.PARSE_FAILED, TAG, e));
        }
        if (listener != null) {
            if (result != null) listener.successful();
            else listener.failed();
        }
        return result;
    }
}
