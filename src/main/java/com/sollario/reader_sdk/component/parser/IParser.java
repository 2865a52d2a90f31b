package com.sollario.reader_sdk.component.parser;

/**
 * Turns one JSON value into an object, or a default when it cannot.
 */
public interface IParser<T> {
    T parse(Object src);

    T parse(Object src, int index);

    void setDefault(T object);
}
