package com.sollario.reader_sdk.component.object.config;

/**
 * Reader-specific flags layered on top of the generic view settings.
 */
public class PSConfigGenericReaderSettings extends PSConfigGenericViewSettings {

    // displayNavBarOnLaunch - Boolean - Default is @true
    public boolean displayNavBarOnLaunch = true;
    // hideNavbarOnPinchToZoom - Boolean - Default is @false
    public boolean hideNavbarOnPinchToZoom;
    // showPrevNextBtns - Boolean - Default is @false
    public boolean showPrevNextBtns;
    // showSearchSuggestions - Boolean - Default is @false
    public boolean showSearchSuggestions;
    public PSAdvert advert;
    // languageTranslations - String - Default is @null
    public String languageTranslations;
    public String ttsLocale;
    public String htmlDataParserSelectors;

    /**
     * A sentinel distinct from any real timeout so that "not configured" can be told apart from
     * zero.
     */
    public int autoHideNavBars = -999;

    public boolean consumeNavBarSpaceWhenHidden;

    public boolean magazineMode;
    public boolean broadsheet;
    /**
     * Open the reader with the page browser visible
     */
    public boolean pageBrowserOnLaunch;
    /**
     * Open the reader with double page browser visible
     */
    public boolean dpsOnLaunch;

    /**
     * Hex code for the reader background.
     */
    public String backgroundColor;
    /**
     * Explicit false matches the Java default and is kept only for readability.
     */
    public boolean isFlatDesign = false;
    public boolean navbarOverlayMode;
    public boolean alwaysShowTutorial;
    public boolean showTutorial;

    /**
     * Disables the native share action
     */
    public boolean disableNativeShare;
}
