package com.sollario.reader_sdk.component.localization;

/**
 * Supplies the reader's texts in the user's language. Set by the host app on ReaderManager.
 */
public interface ILocalizationManager {
}
