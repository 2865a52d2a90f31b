/*
 * Declares the configuration contract that reader components read through: layout and display
 * flags, nav bar auto-hide timing, nav bar, menu and floating-menu configs for the reader and for
 * articles, corner radius styles, the advert, the whole PSConfig, and the EditionState that tracks
 * button states. Several setters, such as those for the TTS locale, reader translations, HTML
 * parser selectors, native share and page-browser launch, have no matching getter in this
 * interface.
 */
package com.sollario.reader_sdk.component.config;

import com.sollario.reader_sdk.component.object.config.PSAdvert;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReader;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReaderSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;
import com.sollario.reader_sdk.component.object.config.PSRadiusStyle;

import java.util.List;

public interface IConfigManager
{

    boolean allowScreenshots();

    void setIsRightToLeft(boolean isRTL);

    boolean isRightToLeft();

    void showPageBrowserOnLaunch(boolean onLaunch);

    void applyFlatDesign(boolean flatDesign);
    boolean getFlatDesign();

    void disableNativeShare(boolean disable);
    void setShowToasts(boolean show);


    boolean shouldShowToasts();
    boolean getUsePageDisplayName();
    boolean getUseSectionPageNumbering();

    /**
     * The double-page and single-page force flags are separate; nothing in this contract states
     * how both being true is resolved.
     */
    void setForceDoublePageSpread(boolean force);

    boolean isForceDoublePageSpread();

    void setForceSinglePageSpread(boolean force);

    boolean isForceSinglePageSpread();

    PSConfigGenericReaderSettings getReaderSettings();
    void setAllowScreenshots(boolean allowScreenshots);

    /**
     * The value is a time in milliseconds.
     */
    void setReaderAutoHideNavBars(int millis);
    int getReaderAutoHideNavBars();
    void setReaderAutoHideNavBarsOnPinchToZoom(boolean autoHide);
    boolean getReaderAutoHideNavBarsOnPinchToZoom();

    PSConfigGenericReader getArticles();
    PSConfigNavigationBar getArticlesNavigationBar();

    PSConfigNavigationBar getReaderFooter();
    PSConfigFloatingMenu getReaderFloatingMenu();


    void setReaderNavbarOverlayMode(boolean overlayMode);
    boolean getReaderNavbarOverlayMode();

    boolean getReaderMagazineMode();
    void setReaderMagazineMode(boolean magazineMode);

    PSConfigGenericReader getReader();

    PSConfigFloatingMenu getArticlesFloatingMenu();
    PSAdvert getAdvert();
    PSConfigGenericReaderSettings getArticleSettings();


    String getReaderBackgroundColor();

    /**
     * Separate from getMenu(); EditionState's menu updates read getMenu().items, not this list.
     */
    List<PSConfigItem> getMenuItems();

    PSConfig getConfig();

    void setAdvert(PSAdvert advert);
    void setConfig(PSConfig config);

    void setDefaultConfigItemState(PSConfigItemState defaultConfigItemState);

    PSConfigItemState getDefaultConfigItemState();

    /**
     * EditionState.updateNavBarStates(Action, ITEM_STATE, boolean) passes this result straight on,
     * and a null return leaves its result map empty.
     */
    PSConfigNavigationBarItems getReaderNavBarItems();


    void setHtmlDataParserSelectors(String parsersSelector);

    PSConfigNavigationBarItems getArticleNavBarItems();

    PSConfigNavigationBar getArticleNavBarConfig();

    PSConfigNavigationBar getReaderNavBarConfig();

    /**
     * Header and footer radii are set independently, and the article bars have their own pair
     * below.
     */
    void setReaderNavBarHeaderRadius(PSRadiusStyle radiusStyle);
    void setReaderNavBarFooterRadius(PSRadiusStyle radiusStyle);

    PSRadiusStyle getReaderNavBarHeaderRadius();
    PSRadiusStyle getReaderNavBarFooterRadius();


    void setArticleNavBarHeaderRadius(PSRadiusStyle radiusStyle);
    void setArticleNavBarFooterRadius(PSRadiusStyle radiusStyle);

    PSRadiusStyle getArticleNavBarHeaderRadius();
    PSRadiusStyle getArticleNavBarFooterRadius();

    /**
     * Must be non-null when EditionState.updateMenuStates(Action, ITEM_STATE) runs, because that
     * method reads its items with no guard.
     */
    PSConfigMenu getMenu();

    void setTTSLocale(String locale);

    void setReaderTranslations(String readerTranslations);

    String getUniqueId();

    /**
     * The returned object is mutable and updated in place; its clone() gives an independent copy
     * of the state arrays.
     */
    EditionState getEditionState();

    boolean shouldShowSearchSuggestions();
}
