package com.sollario.reader_sdk.component.adverts;

/**
 * Supplies the reader's adverts. Set by the host app on ReaderManager.
 */
public interface IAdvertManager {
}
