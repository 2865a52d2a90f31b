/*
 * Holds the display settings shared by edition pages: a double-page-spread flag and a fit-to-width
 * flag. Both are read from the fragment's arguments bundle, together with the edition id.
 * setupArguments fills all three values, and getUniqueId later returns the stored edition id.
 * Subclasses must supply an overlay loader and the overlay loading step.
 */
package com.sollario.reader_sdk.fragment.page.edition;

import android.os.Bundle;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.reader.overlays.overlayloader.IOverlayLoader;
import com.sollario.reader_sdk.fragment.page.PageFragment;

public abstract class EditionPageFragment extends PageFragment {
    private final static String TAG = EditionPageFragment.class.getSimpleName();

    private boolean isDualPageSpread;
    private boolean isFitToWidth;
    /**
     * Set only in setupArguments. It stays null when no arguments are given or the read fails, and
     * getUniqueId then returns null.
     */
    private String mEditionGuid;

    /**
     * Check if should be displayed as Double Page Spread
     */
    public boolean isDoublePageSpread() {
        return isDualPageSpread;
    }

    /**
     * Set whether to display as Double Page Spread
     */
    public void setDoublePageSpread(boolean value) {
        isDualPageSpread = value;
    }

    /**
     * Check if display as FitToWidth or Fit To Page
     */
    public boolean isFitToWidth() {
        return isFitToWidth;
    }

    /**
     * Set display type FitToWidth = true || FitToPage = false
     */
    public void setIsFitToWidth(boolean value) {
        isFitToWidth = value;
    }

    @Override
    public void setupArguments(Bundle args) {
        // The base class handles its own arguments before the edition-specific keys below are
        // read.
        super.setupArguments(args);

        if (args != null) {
            try {
                // Bundle.getBoolean returns false for a missing key, so a bundle without these
                // keys gives a single page fitted to the page. The key is used exactly as spelled.
                boolean isDoublePageSpread = args.getBoolean("ARG_DOUBLESPREADSPREAD");
                boolean fitToWidth = args.getBoolean("ARG_FIT_TO_WIDTH");
                mEditionGuid = args.getString("ARG_EDITIONID");

                // The setters run only after all three reads, so a failure during the reads leaves
                // both flags at their previous values.
                setDoublePageSpread(isDoublePageSpread);
                setIsFitToWidth(fitToWidth);
            }catch (Exception e){
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(e);
                ReaderManager.reportError(contentException);
            }
        }
    }

    @Override
    protected String getUniqueId() {
        return mEditionGuid;
    }

    @Override
    public String getPageType() {
        return "normal";
    }

    public abstract IOverlayLoader getOverlayLoader();

    public abstract void loadOverlays();
}
