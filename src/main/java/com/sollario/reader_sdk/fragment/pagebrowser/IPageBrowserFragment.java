package com.sollario.reader_sdk.fragment.pagebrowser;

import com.sollario.reader_sdk.component.object.content.BaseReaderPage;

import java.util.List;

/**
 * The page browser: thumbnails of an edition's pages, by section.
 */
public interface IPageBrowserFragment {
    void loadContent();

    List<BaseReaderPage> getPages();

    boolean decrypt();
}
