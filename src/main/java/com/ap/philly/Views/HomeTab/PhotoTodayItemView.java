/*
 * Contract for a photo card: one call sets the headline, the other hands it gallery items to
 * render.
 */
package com.ap.philly.Views.HomeTab;

import com.ap.philly.model.ContentElements.GalleriesContentElement;

import java.util.ArrayList;

public interface PhotoTodayItemView {
    public void setHeadLine(String title);

    public void setData(ArrayList<GalleriesContentElement> galleriesElements, int position, String path, String title, int layoutType);
}
