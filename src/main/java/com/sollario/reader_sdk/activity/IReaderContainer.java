package com.sollario.reader_sdk.activity;

import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.fragment.reader.IReader;

/**
 * Provides a public interface to allow any class to act as a container for a reader fragment.
 */
public interface IReaderContainer {

    /**
     * Retrieve current reader.
     *
     * @return the IReader associated with the activity.
     */
    IReader<? extends PageCollection> getReader();

    /**
     * Sets up the variable the reader container is to reference
     * @param reader the reader object the reader container references
     */
    void setReader(IReader<? extends PageCollection> reader);
}
