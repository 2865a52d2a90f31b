/*
 * Holds a navigation bar's appearance and behaviour: background colour and corner radius, whether
 * it exists and shows on launch, whether it is a header, shadow, toggle item, tab bar settings,
 * radius style, and hide type. Defaults are set on the fields, so an unconfigured bar is a header
 * without shadow or rounded corners that hides in KINETIC mode. Only the toolbar toggle item is
 * consulted when image references are gathered.
 */
package com.sollario.reader_sdk.component.object.config;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.navigation.PSNavigationBarView;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.io.Serializable;
import java.util.ArrayList;

public class PSConfigNavigationBarSettings implements Serializable{

    private static final String TAG = PSConfigNavigationBarSettings.class.getSimpleName();

    public int backgroundColor;
    public int bkgCornerRadius = 0;
    public boolean exists;
    public boolean showsOnLaunch;
    /**
     * True by default, so a bar counts as a header unless setHeader(false) is called.
     */
    public boolean isHeader = true;
    public boolean requiresShadow = false;
    public PSConfigItem toolbarToggle;
    public PSConfigTabBarSettings tabBarSettings;
    public PSRadiusStyle radiusStyle;

    /**
     * KINETIC applies whenever the configuration does not set a hide type.
     */
    public PSNavigationBarView.NavBar_HideType navBarHideType = PSNavigationBarView.NavBar_HideType.KINETIC;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBkgCornerRadius() {
        return bkgCornerRadius;
    }

    public void setBkgCornerRadius(int value)  {
        bkgCornerRadius = value;
    }

    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public boolean isShowsOnLaunch() {
        return showsOnLaunch;
    }

    public void setShowsOnLaunch(boolean showsOnLaunch) {
        this.showsOnLaunch = showsOnLaunch;
    }

    public boolean isHeader() {
        return isHeader;
    }

    /**
     * Despite the name, this sets the isHeader flag; it is unrelated to PSConfigMenu.setHeader,
     * which stores a bar.
     */
    public void setHeader(boolean header) {
        isHeader = header;
    }

    public boolean isRequiresShadow() {
        return requiresShadow;
    }

    public void setRequiresShadow(boolean requiresShadow) {
        this.requiresShadow = requiresShadow;
    }

    public PSConfigItem getToolbarToggle() {
        return toolbarToggle;
    }

    public void setToolbarToggle(PSConfigItem toolbarToggle) {
        this.toolbarToggle = toolbarToggle;
    }

    public PSConfigTabBarSettings getTabBarSettings() {
        return tabBarSettings;
    }

    public void setTabBarSettings(PSConfigTabBarSettings tabBarSettings) {
        this.tabBarSettings = tabBarSettings;
    }

    public PSRadiusStyle getRadiusStyle() {
        return radiusStyle;
    }

    public void setRadiusStyle(PSRadiusStyle radiusStyle) {
        this.radiusStyle = radiusStyle;
    }

    /**
     * Only toolbarToggle is checked here; tabBarSettings and radiusStyle add no images. With no
     * toggle the result is an empty list, and it is null only when an exception is reported.
     */
    public ArrayList<String> getCachableImages() {
        try {
            ArrayList<String> cachables = new ArrayList<>();
            ArrayList<String> cachablesManage;
            if (getToolbarToggle() != null) {
                cachablesManage = getToolbarToggle().getCachableImages();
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
