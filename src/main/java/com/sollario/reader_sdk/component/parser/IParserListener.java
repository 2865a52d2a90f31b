package com.sollario.reader_sdk.component.parser;

/**
 * Told whether parsing succeeded.
 */
public interface IParserListener {
    void successful();

    void failed();
}
