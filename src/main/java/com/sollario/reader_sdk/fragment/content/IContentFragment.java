package com.sollario.reader_sdk.fragment.content;

import com.sollario.reader_sdk.component.object.content.IContent;

/**
 * A fragment that shows content of type T.
 */
public interface IContentFragment<T extends IContent> {
    void loadContent();
}
