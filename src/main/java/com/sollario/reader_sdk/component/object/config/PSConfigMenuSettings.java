/*
 * Holds the overflow menu's settings: whether it exists, where it opens from, its header item,
 * touch behaviour, colours and size. Only the overflow header can supply images, which
 * getCachableImages passes up to PSConfigMenu.
 */
package com.sollario.reader_sdk.component.object.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.io.Serializable;
import java.util.ArrayList;

public class PSConfigMenuSettings implements Serializable {

    private static final String TAG = PSConfigMenuSettings.class.getSimpleName();

    //OverflowSettings
    public boolean exists;
    public String originates;
    /**
     * The only field that can contribute images to the menu's cache list.
     */
    public PSConfigItem overflowHeader;
    public boolean shouldBlockOutsideTouch;
    public boolean shouldRevealBackground;
    public boolean autoCloseOnItemClick;
    public int backgroundColor;
    public int dividerColor;
    public int menuHeight;
    public int menuWidth;
    public int blockTouchBackgroundColour;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    /**
     * Named in bean style from the exists field, like the other is- getters here, so the accessor
     * names follow the fields rather than plain English.
     */
    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public String getOriginates() {
        return originates;
    }

    public void setOriginates(String originates) {
        this.originates = originates;
    }

    public PSConfigItem getOverflowHeader() {
        return overflowHeader;
    }

    public void setOverflowHeader(PSConfigItem overflowHeader) {
        this.overflowHeader = overflowHeader;
    }

    public boolean isAutoCloseOnItemClick() {
        return autoCloseOnItemClick;
    }

    public void setAutoCloseOnItemClick(boolean autoCloseOnItemClick) {
        this.autoCloseOnItemClick = autoCloseOnItemClick;
    }

    public boolean isShouldBlockOutsideTouch() {
        return shouldBlockOutsideTouch;
    }

    public void setShouldBlockOutsideTouch(boolean shouldBlockOutsideTouch) {
        this.shouldBlockOutsideTouch = shouldBlockOutsideTouch;
    }

    public boolean isShouldRevealBackground() {
        return shouldRevealBackground;
    }

    public void setShouldRevealBackground(boolean shouldRevealBackground) {
        this.shouldRevealBackground = shouldRevealBackground;
    }

    public int getMenuWidth() {
        return menuWidth;
    }

    public void setMenuWidth(int menuWidth) {
        this.menuWidth = menuWidth;
    }

    public int getMenuHeight() {
        return menuHeight;
    }

    public void setMenuHeight(int menuHeight) {
        this.menuHeight = menuHeight;
    }

    public int getBlockTouchBackgroundColour() {
        return blockTouchBackgroundColour;
    }

    public void setBlockTouchBackgroundColour(int blockTouchBackgroundColour) {
        this.blockTouchBackgroundColour = blockTouchBackgroundColour;
    }

    /**
     * Returns an empty list when there is no overflow header or the header yields no images, and
     * null only when an exception is caught. PSConfigMenu checks for null before adding, so either
     * result is handled there.
     */
    public ArrayList<String> getCachableImages() {
        try {
            ArrayList<String> cachables = new ArrayList<>();
            PSConfigItem overflow = getOverflowHeader();
            if (overflow != null) {
                ArrayList<String> cachablesManage = overflow.getCachableImages();
                if(cachablesManage!=null) {
                    cachables.addAll(cachablesManage);
                }
            }
            cachables.trimToSize();
            return cachables;
        }catch(Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
            return null;
        }
    }
}
