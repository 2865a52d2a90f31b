package com.sollario.reader_sdk.component.access;

/**
 * Decides which content the reader may open. Set by the host app on ReaderManager.
 */
public interface IAccessManager {
}
