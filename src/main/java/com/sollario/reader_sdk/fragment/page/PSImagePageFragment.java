/*
 * An EditionPageFragment subclass whose overrides do no work: every void hook has an empty body,
 * decrypt() returns true, and getContentEndpoint, getOverlayLoader and getLayout return null, null
 * and 0.
 */
package com.sollario.reader_sdk.fragment.page;

import android.view.View;
import android.widget.ImageView;

import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.PageGroup;
import com.sollario.reader_sdk.component.object.content.SimpleContent;
import com.sollario.reader_sdk.component.reader.overlays.overlayloader.IOverlayLoader;
import com.sollario.reader_sdk.fragment.page.edition.EditionPageFragment;

import java.io.File;

public class PSImagePageFragment extends EditionPageFragment {

    private ImageView mImageView;

    public PSImagePageFragment() {

    }

    @Override
    public boolean decrypt() {
        return true;
    }

    @Override
    public String getContentEndpoint(BaseContent content) {
        return null;
    }

    /**
     * Empty, so the PageFragment paths that call loadContent() (onActivityCreated, update and the
     * error-card refresh) start no load for this class.
     */
    @Override
    public void loadContent() {

    }

    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public void setupComponents() {

    }

    /**
     * Does not call super.setupViews, so PageFragment's progress bar and error container lookups
     * and the error-card listeners are never set up for this class.
     */
    @Override
    public void setupViews(View view) {

    }

    @Override
    public void printPage(SimpleContent<?> simpleContent) {

    }

    @Override
    public void sharePage(PageGroup pageGroup) {

    }

    @Override
    public IOverlayLoader getOverlayLoader() {
        return null;
    }

    @Override
    public void loadOverlays() {

    }

    @Override
    public void loadPageContent(File psFile) {

    }

    /**
     * Empty override, so PageFragment.loadPageContent(PageGroup, listener), which routes through
     * getPageContent, never receives content or a failure from it.
     */
    @Override
    public void getPageContent(PageGroup pageGroup, IContentManager.IContentListener<SimpleContent<?>> contentListener) {

    }

}
