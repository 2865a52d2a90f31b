package com.sollario.reader_sdk.component.parser;

/**
 * Runs parsers over raw content (JSON text or objects).
 */
public interface IParserManager {
    /** The parsed object, or null when parsing failed; the listener, if any, is told which. */
    <T> T parse(IParser<T> parser, Object content, IParserListener listener);

    /** As parse, for the item at that index of a list. */
    <T> T parse(IParser<T> parser, Object content, int index, IParserListener listener);
}
