/*
 * Holds one shared reader configuration and answers typed queries about it, always returning some
 * value instead of throwing. setConfig stores the parsed config and then fills any unset values in
 * the header, menu and floating-menu item states from their DEFAULT state, the config's own
 * defaults and a default state registered on this manager. Most getters walk the config's object
 * tree and fall back to fresh objects or fixed values when a branch is missing. Failures are
 * either wrapped in a ContentException for ReaderManager.reportError or written to the log.
 * Because setConfig replaces the whole object, flags set earlier are lost, and
 * setDefaultConfigItemState only has an effect if it is called before setConfig.
 */
package com.sollario.reader_sdk.component.config;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSAdvert;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigDefaults;
import com.sollario.reader_sdk.component.object.config.PSConfigFloatingMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReader;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericReaderSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenu;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarItems;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBarSettings;
import com.sollario.reader_sdk.component.object.config.PSRadiusStyle;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.util.PSLanguageTranslations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The {@link PSConfigManager} is the default implementation of the {@link IConfigManager} class used by SollaRio.
 *
 * <p>The {@link PSConfigManager} is responsible for the maintenance of the PS Config file used to determine various settings of the Page Suite Reader SDK</p>
 */
public class PSConfigManager implements IConfigManager
{

    /**
     * Shared tag for every Log.e call and every ContentException raised by this class.
     */
    private static final String TAG = "PS_" + "PSConfigManager";
    /**
     * Shared config object, null until setConfig, getConfig or a creating setter runs. Methods
     * that read this field directly return their hard-coded default while it is null; methods that
     * go through getConfig create it.
     */
    private PSConfig mConfig;
    /**
     * Fallback state used by tryFixStates after the config's own defaults. It stays null until
     * setDefaultConfigItemState is called, and fixState then skips that pass.
     */
    private PSConfigItemState mDefaultConfigItemState;
    /**
     * Created once with the manager and never reassigned, so getEditionState always hands out the
     * same instance.
     */
    private EditionState mEditionState = new EditionState();

    /**
     * Lazily creates an empty PSConfig, so callers of this method never get null. The new object
     * is stored, so later direct reads of mConfig see it too.
     */
    public PSConfig getConfig()
    {
        if (mConfig == null)
        {
            mConfig = new PSConfig();
        }

        return mConfig;
    }

    /**
     * A null argument is ignored and the previous config stays in place. Otherwise the argument
     * replaces the current config outright, including any flags set earlier through the setters,
     * and its item states are then filled in place.
     */
    public void setConfig(PSConfig config)
    {
        if (config != null)
        {
            try
            {
                mConfig = config;

                // Stays null when the config has no defaults section; tryFixStates then skips the
                // config-defaults pass and uses only the manager's default state.
                PSConfigDefaults defaults = null;
                if (mConfig.defaults != null)
                {
                    defaults = mConfig.defaults;
                }

                if (mConfig.reader != null)
                {
                    if (mConfig.reader.header != null)
                    {
                        if (mConfig.reader.header.items != null)
                        {
                            // Each tryFixStates call catches its own errors. A null left list
                            // makes its loop throw and gets reported, but the middle and right
                            // lists are still processed.
                            tryFixStates(mConfig.reader.header.items.left, defaults);
                            tryFixStates(mConfig.reader.header.items.middle, defaults);
                            tryFixStates(mConfig.reader.header.items.right, defaults);
                        }
                    }

                    if (mConfig.reader.menu != null)
                    {
                        if (mConfig.reader.menu.items != null)
                        {
                            if (mConfig.reader.menu.items.items != null)
                            {
                                tryFixStates(mConfig.reader.menu.items.items, defaults);
                            }
                        }
                    }

                    if (mConfig.reader.floatingMenu != null)
                    {
                        if (mConfig.reader.floatingMenu.items != null)
                        {
                            if (mConfig.reader.floatingMenu.items.items != null)
                            {
                                tryFixStates(mConfig.reader.floatingMenu.items.items, defaults);
                            }
                        }
                    }
                }
            }
            catch (Exception ex)
            {
                // Wraps the failure with this class's tag and hands it to
                // ReaderManager.reportError; the same pattern recurs below, after which the method
                // carries on to its fallback.
                ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                mex.setInternalException(ex);
                ReaderManager.reportError(mex);
            }
        }
    }

    /**
     * Never returns null. When the config has no reader section, the result is a new
     * PSConfigGenericReader that is not attached to the config, so changes made to it are not
     * stored.
     */
    public PSConfigGenericReader getReader()
    {
        PSConfigGenericReader reader = null;
        try
        {
            PSConfig config = getConfig();

            if (config != null)
            {
                if (config.reader != null)
                {
                    reader = config.reader;
                }
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }

        // Covers both a missing reader section and an exception thrown above.
        if (reader == null)
        {
            reader = new PSConfigGenericReader();
        }

        return reader;
    }

    /**
     * Ensures the reader has a settings object and returns it. The settings are stored only when
     * the reader itself belongs to the config (see getReader). In that case, setters routed
     * through here write into the live config.
     */
    public PSConfigGenericReaderSettings getReaderSettings()
    {
        PSConfigGenericReader reader = getReader();
        try
        {
            // Assigning the new settings back onto the reader makes later calls return the same
            // object, so values written by the setters below are kept.
            if (reader.settings == null)
            {
                reader.settings = new PSConfigGenericReaderSettings();
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
        return (PSConfigGenericReaderSettings) reader.settings;
    }

    /**
     * Returns the configured colour string unchanged only if Color.parseColor accepts it. For
     * example, "#1A1A1A" is returned as is, while null or "abc" makes the parse throw and yields
     * "#000000".
     */
    public String getReaderBackgroundColor()
    {
        String backgroundColor = "#000000";
        try
        {
            PSConfigGenericReaderSettings readerSettings = getReaderSettings();
            // Throws if the configured colour is missing or invalid
            Color.parseColor(readerSettings.backgroundColor);
            // Reached only after the parse succeeded, so the fallback is kept for any colour
            // Android cannot read.
            backgroundColor = readerSettings.backgroundColor;
        }
        catch (Exception ex)
        {
            Log.e(TAG, "getReaderBackgroundColor: invalid color - reader background, defaulting to " + backgroundColor);
        }
        return backgroundColor;
    }

    /**
     * getReader never returns null, so the check always passes and the result is whatever
     * reader.getFloatingMenu gives. A new menu is returned only when that call throws.
     */
    public PSConfigFloatingMenu getReaderFloatingMenu()
    {
        try
        {
            PSConfigGenericReader reader = getReader();

            if (reader != null)
            {
                return reader.getFloatingMenu();
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }

        return new PSConfigFloatingMenu();
    }

    /**
     * Same shape as getReaderFloatingMenu. A new PSConfigNavigationBar is returned only if reading
     * the footer throws.
     */
    public PSConfigNavigationBar getReaderFooter()
    {
        try
        {
            PSConfigGenericReader reader = getReader();

            if (reader != null)
            {
                return reader.getFooter();
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }

        return new PSConfigNavigationBar();
    }

    /**
     * Prefers the reader's own uniqueId, then the reader settings' uniqueId, and otherwise returns
     * null. An empty string counts as absent because TextUtils.isEmpty treats it like null.
     */
    public String getUniqueId()
    {
        try
        {
            PSConfigGenericReader reader = getReader();
            if (reader != null)
            {
                String uniqueId = reader.uniqueId;
                if (!TextUtils.isEmpty(uniqueId)) return uniqueId;
                PSConfigGenericReaderSettings settings = reader.getSettings();
                if (settings != null)
                {
                    if (!TextUtils.isEmpty(settings.uniqueId)) return settings.uniqueId;
                }
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }

        return null;
    }

    /**
     * Reads mConfig directly rather than through getConfig, so it returns false, without creating
     * a config, when none has been set yet.
     */
    public boolean isRightToLeft()
    {
        try
        {
            if (mConfig != null)
            {
                return mConfig.isRightToLeft();
            }

        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }

        return false;
    }

    /**
     * Creates a config if needed so the flag has somewhere to live. A later setConfig replaces
     * that object and drops the flag.
     */
    public void setIsRightToLeft(boolean isRightToLeft)
    {
        try
        {
            if (mConfig == null)
            {
                mConfig = new PSConfig();
            }

            mConfig.isRightToLeft = isRightToLeft;

        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
    }

    /**
     * Returns false until a config exists. This flag and the single-page flag are stored
     * separately, and nothing here stops both from being true.
     */
    public boolean isForceDoublePageSpread()
    {
        if (mConfig != null)
        {
            return mConfig.forceDoublePageMode;
        }
        return false;
    }

    /**
     * Same creation rule as setIsRightToLeft: the value survives only until the next setConfig.
     */
    public void setForceDoublePageSpread(boolean forceDoublePageSpread)
    {
        if (mConfig == null)
        {
            mConfig = new PSConfig();
        }
        mConfig.forceDoublePageMode = forceDoublePageSpread;
    }

    /**
     * Mirrors isForceDoublePageSpread for the single-page flag, with the same false default when
     * there is no config.
     */
    public boolean isForceSinglePageSpread()
    {
        if (mConfig != null)
        {
            return mConfig.forceSinglePageMode;
        }
        return false;
    }

    /**
     * Creates a config if needed. As with the other flag setters, setConfig later replaces it.
     */
    public void setForceSinglePageSpread(boolean forceSinglePageMode)
    {
        if (mConfig == null)
        {
            mConfig = new PSConfig();
        }
        mConfig.forceSinglePageMode = forceSinglePageMode;
    }

    /**
     * Walks the chain through the config's own accessors instead of getReaderSettings. Any null
     * link throws, is logged as a missing value, and gives false.
     */
    public boolean getReaderMagazineMode()
    {
        try
        {
            if (mConfig != null)
            {
                return mConfig.getReader().getSettings().magazineMode;
            }
        }
        catch (Exception ex)
        {
            logConfigError("reader magazine mode", "false");
        }

        return false;
    }

    /**
     * Goes through getReaderSettings, so the value is stored only when the config has a reader
     * section.
     */
    public void setReaderMagazineMode(boolean magazineMode)
    {
        try
        {
            getReaderSettings().magazineMode = magazineMode;
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
    }

    /**
     * Falls back to false, with a log entry, only if reading the settings throws.
     */
    public boolean getReaderNavbarOverlayMode()
    {
        try
        {
            return getReaderSettings().navbarOverlayMode;
        }
        catch (Exception ex)
        {
            logConfigError("reader navbar overlay mode", "false");
        }

        return false;
    }

    public void setReaderNavbarOverlayMode(boolean overlayMode)
    {
        try
        {
            getReaderSettings().navbarOverlayMode = overlayMode;
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
    }

    /**
     * Returns the stored value when the settings can be read. -999 is returned only when reading
     * throws, so callers can tell that case apart from a configured value.
     */
    public int getReaderAutoHideNavBars()
    {
        try
        {
            return getReaderSettings().autoHideNavBars;
        }
        catch (Exception ex)
        {
            logConfigError("reader navbar overlay mode", "false");
        }

        return -999;
    }

    /**
     * Stores the interval into the reader settings under the same storage rule as the other
     * getReaderSettings setters.
     */
    public void setReaderAutoHideNavBars(int millis)
    {
        try
        {
            getReaderSettings().autoHideNavBars = millis;
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
    }

    /**
     * Unlike getReader, this reads mConfig.reader directly. A missing reader throws, is reported,
     * and yields a new bar, but a reader without a header returns null.
     */
    public PSConfigNavigationBar getReaderNavBarConfig()
    {
        try
        {
            if (mConfig != null)
            {
                return mConfig.reader.header;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
        return new PSConfigNavigationBar();
    }

    /**
     * Creates a config if none exists before storing the flag, so allowScreenshots reads it back
     * until setConfig swaps the object.
     */
    public void setAllowScreenshots(boolean allowScreenshots)
    {
        try
        {
            if (mConfig == null)
            {
                mConfig = new PSConfig();
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
        mConfig.allowScreenshots = allowScreenshots;
    }

    /**
     * Same false default and logging as the other boolean settings getters.
     */
    public boolean getReaderAutoHideNavBarsOnPinchToZoom()
    {
        try
        {
            return getReaderSettings().hideNavbarOnPinchToZoom;
        }
        catch (Exception ex)
        {
            logConfigError("reader hide Navbar On Pinch To Zoom mode", "false");
        }

        return false;
    }

    /**
     * Writes into the reader settings under the same rule as setReaderMagazineMode.
     */
    public void setReaderAutoHideNavBarsOnPinchToZoom(boolean hideNavbarOnPinchToZoom)
    {
        try
        {
            getReaderSettings().hideNavbarOnPinchToZoom = hideNavbarOnPinchToZoom;
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
    }

    /**
     * Returns null when no radius style is configured. getReaderNavBarHeaderSetting is called
     * again for each check, so each call walks the config again.
     */
    public PSRadiusStyle getReaderNavBarHeaderRadius()
    {
        try
        {
            if (getReaderNavBarHeaderSetting() != null &&
                    getReaderNavBarHeaderSetting().radiusStyle != null)
            {
                return getReaderNavBarHeaderSetting().radiusStyle;
            }
        }
        catch (Exception ex)
        {
            logConfigError("getReaderNavBarHeaderRadius ", ex.getMessage());
        }

        return null;
    }

    /**
     * When the header settings are not in the config, the helper returns a settings object from a
     * throwaway PSConfig, and the value written here is not kept.
     */
    public void setReaderNavBarHeaderRadius(PSRadiusStyle radiusStyle)
    {
        try
        {
            if (getReaderNavBarHeaderSetting() != null)
            {
                getReaderNavBarHeaderSetting().radiusStyle = radiusStyle;
            }
        }
        catch (Exception ex)
        {
            logConfigError("setReaderNavBarHeaderRadius ", ex.getMessage());
        }
    }

    /**
     * Footer counterpart of getReaderNavBarHeaderRadius: null when unset, and failures are logged
     * with the message of the exception.
     */
    public PSRadiusStyle getReaderNavBarFooterRadius()
    {
        try
        {
            if (getReaderNavBarFooterSetting() != null &&
                    getReaderNavBarFooterSetting().radiusStyle != null)
            {

                return getReaderNavBarFooterSetting().radiusStyle;
            }
        }
        catch (Exception ex)
        {
            logConfigError("getReaderNavBarFooterRadius ", ex.getMessage());
        }

        return null;
    }

    /**
     * Same storage rule as setReaderNavBarHeaderRadius, applied to the reader footer.
     */
    public void setReaderNavBarFooterRadius(PSRadiusStyle radiusStyle)
    {
        try
        {
            if (getReaderNavBarFooterSetting() != null)
            {
                getReaderNavBarFooterSetting().radiusStyle = radiusStyle;
            }
        }
        catch (Exception ex)
        {
            logConfigError("setReaderNavBarFooterRadius ", ex.getMessage());
        }
    }

    /**
     * Reads through getArticleNavBarHeaderSetting, which looks under the articles section instead
     * of the reader section.
     */
    public PSRadiusStyle getArticleNavBarHeaderRadius()
    {
        try
        {
            if (getArticleNavBarHeaderSetting() != null &&
                    getArticleNavBarHeaderSetting().radiusStyle != null)
            {

                return getArticleNavBarHeaderSetting().radiusStyle;
            }
        }
        catch (Exception ex)
        {
            logConfigError("getArticleNavBarHeaderRadius ", ex.getMessage());
        }

        return null;
    }

    /**
     * The value is stored only when the config's articles section has header settings.
     */
    public void setArticleNavBarHeaderRadius(PSRadiusStyle radiusStyle)
    {
        try
        {
            if (getArticleNavBarHeaderSetting() != null)
            {
                getArticleNavBarHeaderSetting().radiusStyle = radiusStyle;
            }
        }
        catch (Exception ex)
        {
            logConfigError("setArticleNavBarHeaderRadius ", ex.getMessage());
        }
    }

    /**
     * Returns null when the articles footer has no radius style configured.
     */
    public PSRadiusStyle getArticleNavBarFooterRadius()
    {
        try
        {
            if (getArticleNavBarFooterSetting() != null &&
                    getArticleNavBarFooterSetting().radiusStyle != null)
            {
                return getArticleNavBarFooterSetting().radiusStyle;
            }
        }
        catch (Exception ex)
        {
            logConfigError("getArticleNavBarFooterRadius ", ex.getMessage());
        }

        return null;
    }

    /**
     * The value is stored only when the articles footer settings exist in the config.
     */
    public void setArticleNavBarFooterRadius(PSRadiusStyle radiusStyle)
    {
        try
        {
            if (getArticleNavBarFooterSetting() != null)
            {
                getArticleNavBarFooterSetting().radiusStyle = radiusStyle;
            }
        }
        catch (Exception ex)
        {
            logConfigError("setArticleNavBarFooterRadius ", ex.getMessage());
        }
    }

    /**
     * getReaderSettings never returns null here, so the result is the settings' advert field,
     * which is null when no advert is configured.
     */
    public PSAdvert getAdvert()
    {
        try
        {
            if (getReaderSettings() != null)
            {
                return getReaderSettings().advert;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
        return null;
    }

    /**
     * Stores the advert on the reader settings. It persists only when the config has a reader
     * section.
     */
    public void setAdvert(PSAdvert advert)
    {
        try
        {
            if (getReaderSettings() != null)
            {
                getReaderSettings().advert = advert;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
    }

    /**
     * getArticleSettings returns a new, unattached object when the articles section or its
     * settings are missing, and the selectors written in that case are not kept.
     */
    public void setHtmlDataParserSelectors(String htmlDataParserSelectors)
    {
        try
        {
            if (getArticleSettings() != null)
            {
                getArticleSettings().htmlDataParserSelectors = htmlDataParserSelectors;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
    }

    /**
     * Stores the flag on the reader settings. A failure is only logged, with the requested value
     * shown as the default.
     */
    public void applyFlatDesign(boolean isFlatDesign)
    {
        try
        {
            getReaderSettings().isFlatDesign = isFlatDesign;
        }
        catch (Exception ex)
        {
            logConfigError("reader navbar setIsFlatDesign", isFlatDesign + "");
        }
    }

    /**
     * Reads back the value stored by applyFlatDesign, or false if reading throws.
     */
    public boolean getFlatDesign()
    {
        try
        {
            return getReaderSettings().isFlatDesign;
        }
        catch (Exception ex)
        {
            logConfigError("reader navbar setIsFlatDesign", "false");
        }
        return false;
    }

    /**
     * Returns the header settings only when every link from the config down to them exists. The
     * null check on getConfig always passes because that method creates a config when needed.
     */
    protected PSConfigNavigationBarSettings getReaderNavBarHeaderSetting()
    {
        try
        {
            if (getConfig() != null &&
                    getConfig().reader != null &&
                    getConfig().reader.header != null &&
                    getConfig().reader.header.settings != null)
            {

                return getConfig().reader.header.settings;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
        // This fallback depends on PSConfig's constructor building reader.header.settings. It sits
        // outside the try, so any exception here reaches the caller, whose catch logs it.
        return new PSConfig().reader.header.settings;
    }

    /**
     * Same walk as the header helper, but along reader.footer.
     */
    protected PSConfigNavigationBarSettings getReaderNavBarFooterSetting()
    {

        try
        {
            if (getConfig() != null &&
                    getConfig().reader != null &&
                    getConfig().reader.footer != null &&
                    getConfig().reader.footer.settings != null)
            {

                return getConfig().reader.footer.settings;

            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
        // Like the header fallback, this relies on a fresh PSConfig having reader.footer.settings,
        // and the result is not part of the live config.
        return new PSConfig().reader.footer.settings;
    }

    /**
     * Walks the articles section returned by getArticles, which yields a fresh reader when no
     * config exists and may be null when the config lacks articles.
     */
    protected PSConfigNavigationBarSettings getArticleNavBarHeaderSetting()
    {

        try
        {
            if (getArticles() != null &&
                    getArticles().header != null &&
                    getArticles().header.settings != null)
            {
                return getArticles().header.settings;
            }

        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }

        // Relies on a fresh PSConfig having articles.header.settings populated, and its exceptions
        // escape to the caller.
        return new PSConfig().articles.header.settings;
    }

    /**
     * Footer counterpart of getArticleNavBarHeaderSetting, with the same detached fallback taken
     * from a fresh PSConfig.
     */
    protected PSConfigNavigationBarSettings getArticleNavBarFooterSetting()
    {

        try
        {
            if (getArticles() != null &&
                    getArticles().footer != null &&
                    getArticles().footer != null &&
                    getArticles().footer.settings != null)
            {

                return getArticles().footer.settings;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }

        return new PSConfig().articles.footer.settings;
    }

    /**
     * Returns false when no config has been set. Otherwise it defers to the config's
     * allowScreenshots method.
     */
    public boolean allowScreenshots()
    {
        try
        {
            if (mConfig != null)
            {
                return mConfig.allowScreenshots();
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
        return false;
    }

    /**
     * Uses getConfig, so it creates a config if none exists yet.
     */
    public void setShowToasts(boolean showToasts)
    {
        try
        {
            getConfig().showToasts = showToasts;
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
    }

    /**
     * Unlike the other flags, this defaults to true when no config exists.
     */
    public boolean shouldShowToasts()
    {
        try
        {
            if (mConfig != null)
            {
                return mConfig.showToasts;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
        return true;
    }

    /**
     * Returns the items of the reader header, which may be null. A new items object is returned
     * only when the header bar is missing or an exception occurs.
     */
    public PSConfigNavigationBarItems getReaderNavBarItems()
    {
        try
        {
            PSConfigNavigationBar configNav = getReaderNavBarConfig();
            if (configNav != null)
            {
                return configNav.items;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
        return new PSConfigNavigationBarItems();
    }

    /**
     * Returns null if the articles section exists but has no header. A new bar is returned only
     * when the articles section is null or an exception is thrown.
     */
    public PSConfigNavigationBar getArticleNavBarConfig()
    {
        try
        {
            PSConfigGenericReader articles = getArticles();
            if (articles != null)
            {
                return articles.header;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
        return new PSConfigNavigationBar();
    }

    /**
     * Same fallback rule as getReaderNavBarItems, applied to the articles header.
     */
    public PSConfigNavigationBarItems getArticleNavBarItems()
    {
        try
        {
            PSConfigNavigationBar configNav = getArticleNavBarConfig();
            if (configNav != null)
            {
                return configNav.items;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
        return new PSConfigNavigationBarItems();
    }

    /**
     * Returns mConfig.articles as stored, which may be null. A new reader is returned only when no
     * config is set.
     */
    public PSConfigGenericReader getArticles()
    {
        try
        {
            if (mConfig != null)
            {
                return mConfig.articles;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
        return new PSConfigGenericReader();
    }

    /**
     * Checks the settings field before calling getSettings, so a section without settings yields a
     * new, detached settings object.
     */
    public PSConfigGenericReaderSettings getArticleSettings()
    {
        try
        {
            PSConfigGenericReader articles = getArticles();
            if (articles != null && articles.settings != null)
            {
                return articles.getSettings();
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
        return new PSConfigGenericReaderSettings();
    }

    /**
     * Returns the articles floatingMenu field, which may be null. A new menu is returned only when
     * getArticles yields null or a call throws.
     */
    public PSConfigFloatingMenu getArticlesFloatingMenu()
    {
        try
        {
            PSConfigGenericReader articles = getArticles();
            if (articles != null)
            {
                return articles.floatingMenu;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
        return new PSConfigFloatingMenu();
    }

    /**
     * A missing reader section throws here, is reported, and yields a new PSConfigFloatingMenu,
     * which is returned where a PSConfigMenu is expected.
     */
    public PSConfigMenu getMenu()
    {
        try
        {
            if (mConfig != null)
            {
                return mConfig.reader.menu;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
        return new PSConfigFloatingMenu();
    }

    /**
     * Returns the live item list from the config, so changes to it change the config, and it may
     * be null when the inner list is unset. An empty list is returned only when the menu or its
     * items wrapper is missing.
     */
    public List<PSConfigItem> getMenuItems()
    {
        try
        {
            PSConfigMenu menu = getMenu();
            if (menu != null && menu.items != null)
            {
                return menu.items.items;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
        return new ArrayList<PSConfigItem>();
    }

    /**
     * Uses the config's getArticles accessor instead of the field, and returns a new bar when
     * there is no config, articles section or header.
     */
    public PSConfigNavigationBar getArticlesNavigationBar()
    {
        try
        {
            if (mConfig != null && mConfig.getArticles() != null && mConfig.getArticles().header != null)
            {
                return mConfig.getArticles().header;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
        return new PSConfigNavigationBar();
    }

    /**
     * Returns null until setDefaultConfigItemState is called.
     */
    public PSConfigItemState getDefaultConfigItemState()
    {
        return mDefaultConfigItemState;
    }

    /**
     * Only tryFixStates reads this, and only during setConfig, so it must be set before setConfig
     * to affect the loaded item states.
     */
    public void setDefaultConfigItemState(PSConfigItemState configItemState)
    {
        this.mDefaultConfigItemState = configItemState;
    }

    /**
     * Returns the single EditionState created with this manager.
     */
    public EditionState getEditionState()
    {
        return mEditionState;
    }

    /**
     * Returns false when there is no config or any link down to the reader settings is missing.
     */
    public boolean shouldShowSearchSuggestions()
    {
        try
        {
            if (mConfig != null && mConfig.getReader() != null && mConfig.getReader().getSettings() != null)
            {
                return mConfig.getReader().getSettings().showSearchSuggestions;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }

        return false;
    }

    /**
     * Copies each unset field of currentState from defaultState, modifying currentState in place.
     * Fields that are already set are never overwritten. For example, if currentState has fontSize
     * -1 and defaultState has 14, it ends with 14, while a fontSize of 18 stays 18. Returns at
     * once when either state is null.
     */
    private void fixState(PSConfigItemState currentState, PSConfigItemState defaultState)
    {
        if (currentState == null || defaultState == null)
        {
            return;
        }

        try
        {
            // Unset values (1 for colours, -1 for numbers, null for objects) are taken from the fallback state
            if (currentState.backgroundColor == 1)
            {
                currentState.backgroundColor = defaultState.backgroundColor;
            }

            if (currentState.textColor == 1)
            {
                currentState.textColor = defaultState.textColor;
            }

            if (currentState.tintColor == 1)
            {
                currentState.tintColor = defaultState.tintColor;
            }

            // Object fields use null as their unset marker, so a blank but non-null font, action
            // or url counts as set and is kept.
            if (currentState.font == null)
            {
                currentState.font = defaultState.font;
            }

            if (currentState.fontSize == -1)
            {
                currentState.fontSize = defaultState.fontSize;
            }

            if (currentState.fontStyle == -1)
            {
                currentState.fontStyle = defaultState.fontStyle;
            }


            // Priority, size, minWidth and heightPercentage all use -1 as their unset marker, so a
            // configured value of -1 cannot be kept and is always replaced by the fallback.
            if (currentState.priority == -1)
            {
                currentState.priority = defaultState.priority;
            }


            if (currentState.size == -1)
            {
                currentState.size = defaultState.size;
            }

            if (currentState.minWidth == -1)
            {
                currentState.minWidth = defaultState.minWidth;
            }

            if (currentState.heightPercentage == -1)
            {
                currentState.heightPercentage = defaultState.heightPercentage;
            }

            if (currentState.action == null)
            {
                currentState.action = defaultState.action;
            }

            if (currentState.url == null)
            {
                currentState.url = defaultState.url;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
    }

    /**
     * For each item, fills its DEFAULT state first and then uses it to fill every other state. A
     * null list makes the loop throw, which is reported, and no items are processed. An exception
     * on one item stops processing of the items after it.
     */
    private void tryFixStates(List<PSConfigItem> pItems, PSConfigDefaults config)
    {
        try
        {
            for (PSConfigItem configItem : pItems)
            {
                //Now inspect all states
                HashMap<PSConfigItemState.ITEM_STATE, PSConfigItemState> itemStates = configItem.getStates();
                if (itemStates != null)
                {
                    PSConfigItemState.ITEM_STATE defaultStateKey = PSConfigItemState.ITEM_STATE.DEFAULT;

                    //Get list of all states excluding State.Default
                    ArrayList<PSConfigItemState.ITEM_STATE> currentStates = new ArrayList<PSConfigItemState.ITEM_STATE>(itemStates.keySet());
                    // The key list is copied and DEFAULT removed before any map change, so the
                    // DEFAULT state is never filled from itself, and a DEFAULT state added below
                    // is not iterated.
                    currentStates.remove(defaultStateKey);

                    //Get the DefaultState, so we can apply Default values---
                    PSConfigItemState defaultState = itemStates.get(defaultStateKey);

                    //Add defaultState if it doesn't exist
                    if (defaultState == null)
                    {
                        // Items without a DEFAULT state get an empty one stored in their map, so
                        // the passes below have a state to fill, and later lookups of the DEFAULT
                        // key find it.
                        defaultState = new PSConfigItemState();
                        itemStates.put(defaultStateKey, defaultState);
                    }

                    //Fill in unset values from the config defaults
                    if (config != null && config.defaultsItemState != null)
                    {
                        // The config defaults pass runs first, so it takes precedence. If they
                        // give fontSize 12 and the manager's state gives 16, an unset fontSize
                        // becomes 12, and the second pass no longer sees -1.
                        fixState(defaultState, config.defaultsItemState);
                    }

                    //Then from the default state registered on this config manager
                    fixState(defaultState, getDefaultConfigItemState());

                    //Now loop all custom states
                    for (PSConfigItemState.ITEM_STATE currentStateKey : currentStates)
                    {
                        if (currentStateKey != null)
                        {
                            PSConfigItemState currentState = itemStates.get(currentStateKey);
                            if (currentState != null)
                            {
                                // Each non-default state is filled from the already-filled DEFAULT
                                // state, so values flow from config defaults to manager default to
                                // DEFAULT state to custom states.
                                fixState(currentState, defaultState);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }
    }

    /**
     * Writes an error log line such as "Missing config - reader magazine mode: defaulting to
     * false". Unlike reportError, it does not forward the exception.
     */
    private void logConfigError(String name, String defaultValue)
    {
        Log.e(TAG, "Missing config - " + name + ": defaulting to " + defaultValue);
    }

    /**
     * Reads the field directly, defaulting to false when no config exists.
     */
    public boolean getUsePageDisplayName()
    {
        try
        {
            if (mConfig != null)
            {
                return mConfig.usePageDisplayName;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }

        return false;
    }

    /**
     * Same direct read and false default as getUsePageDisplayName.
     */
    @Override
    public boolean getUseSectionPageNumbering()
    {
        try
        {
            if (mConfig != null)
            {
                return mConfig.useSectionPageNumbering;
            }
        }
        catch (Exception ex)
        {
            ContentException mex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            mex.setInternalException(ex);
            ReaderManager.reportError(mex);
        }

        return false;
    }

    /**
     * Stores the flag on the reader settings. A failure is only logged.
     */
    @Override
    public void disableNativeShare(boolean disableNativeShare)
    {
        try
        {
            getReaderSettings().disableNativeShare = disableNativeShare;
        }
        catch (Exception ex)
        {
            logConfigError("reader navbar disableNativeShare", disableNativeShare + "");
        }
    }

    /**
     * Stores the raw JSON on the reader settings before parsing it. Malformed JSON makes Gson
     * throw, which is logged, but the raw string has already been stored.
     */
    @Override
    public void setReaderTranslations(String translationsJson)
    {
        try
        {
            getReaderSettings().languageTranslations = translationsJson;
            if (translationsJson != null && !TextUtils.isEmpty(translationsJson))
            {
                Gson gson = new Gson();
                PSLanguageTranslations translations = gson.fromJson(translationsJson, PSLanguageTranslations.class);
                // Gson returns null for input such as "null", in which case nothing is passed on
                // to setInstance.
                if (translations != null)
                {
                    translations.setInstance();
                }
            }
        }
        catch (Exception ex)
        {
            logConfigError("reader languageTranslations", translationsJson + "");
        }
    }

    /**
     * Stores the locale string as given; nothing here validates its format.
     */
    @Override
    public void setTTSLocale(String ttsLocale)
    {
        try
        {
            if (getReaderSettings() != null)
            {
                getReaderSettings().ttsLocale = ttsLocale;
            }
        }
        catch (Exception ex)
        {
            logConfigError("reader navbar disableNativeShare", ttsLocale + "");
        }
    }

    /**
     * Stores the flag on the reader settings. A failure is logged with the requested value.
     */
    @Override
    public void showPageBrowserOnLaunch(boolean enabled)
    {
        try
        {
            getReaderSettings().pageBrowserOnLaunch = enabled;
        }
        catch (Exception ex)
        {
            logConfigError("reader navbar pageBrowserOnLaunch", enabled + "");
        }
    }
}
