/*
 * Defines the string keys that reader screens use to pass arguments, and a source-only annotation,
 * ArgDef, that limits which of those keys an ArgDescriptor may be built with. The constants are
 * plain strings, so any code reading the argument bundle must match the stored value, not the
 * constant name.
 */
package com.sollario.reader_sdk.component.object.descriptor;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ArgDescriptor {
    /**
     * The stored value is "arg_viewId" even though the constant's name says layout id, so code
     * that reads this argument must use the constant rather than retyping a key.
     */
    public static final String ARG_LAYOUTID                     = "arg_viewId";
	public static final String ARG_PAGE_ID                      = "arg_pageId";

    public static final String ARG_EDITION						= "arg_edition";
    public static final String ARG_EDITION_ID					= "arg_edition_id";
    public static final String ARG_CONTENT_ID                   = "arg_contentId";

    public static final String ARG_CONTENT                      = "arg_content";
    public static final String ARG_LOADED_FROM_READER           = "arg_loadedFromReader";


    public static final String ARG_PARENT_PAGE                  = "arg_parent_page";
    public static final String ARG_PAGE_TYPE                    = "arg_page_type";
    public static final String ARG_FRAGMENT_TYPE                = "arg_fragment_type";
    public static final String ARG_READER_FRAG                  = "arg_reader_fragment";
    public static final String ARG_PAGENUM                      = "arg_pagenum";
    public static final String ARG_COURIER_ID                   = "arg_courier_id";
    public static final String ARG_MANUAL_LOAD = "arg_manual_load";

    public static final String ARG_CONTENT_OPTIONS              = "arg_content_options";
    public static final String ARG_USE_PAGES                    = "arg_use_pages";
    public static final String ARG_USE_JSON                     = "arg_use_json";
    public static final String ARG_POPUPS                       = "arg_popups";
    public static final String ARG_POPUP                        = "arg_popup";

    /**
     * ArgDef does not list these four page browser keys, so passing one to the ArgDescriptor
     * constructor draws a lint warning.
     */
    public static final String PAGEBROWSER_PAGES = "pageBrowserPages";
    public static final String PAGEBROWSER_SECTIONS = "pageBrowserSections";
    public static final String PAGEBROWSER_START_PAGE = "pageBrowserStartPage";
    public static final String PAGEBROWSER_SELECTED_PAGE = "pageBrowserSelectedPage";

    /**
     * The retention is SOURCE, so this check exists only at build time. At run time the
     * constructor accepts any string, including null.
     */
    @StringDef({
            ARG_LAYOUTID, ARG_PAGE_ID, ARG_EDITION, ARG_EDITION_ID, ARG_CONTENT_ID, ARG_CONTENT, ARG_LOADED_FROM_READER,
            ARG_PARENT_PAGE, ARG_PAGE_TYPE, ARG_FRAGMENT_TYPE, ARG_READER_FRAG, ARG_PAGENUM, ARG_CONTENT_OPTIONS,
            ARG_COURIER_ID, ARG_USE_PAGES, ARG_USE_JSON, ARG_POPUPS, ARG_POPUP, ARG_MANUAL_LOAD
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ArgDef {}

    private final String arg;

    public ArgDescriptor(@ArgDef String arg) {
        this.arg = arg;
    }
}
