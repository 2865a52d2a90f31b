package com.sollario.reader_sdk.component.content;

import com.sollario.reader_sdk.component.object.content.ReaderEdition;

import java.util.List;

/**
 * Compares editions from the server with the ones stored on the device.
 */
public interface IComparisonManager {
    void compareEditions(List<ReaderEdition> list, IContentManager.IContentListListener listener);
}
