package com.sollario.reader_sdk.component.reader.popups;

/**
 * Opens article pop-ups of the reader.
 */
public interface IPopupManager {
}
