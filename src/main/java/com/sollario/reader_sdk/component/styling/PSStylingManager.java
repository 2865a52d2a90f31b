/*
 * Manages the reader's typefaces: a primary and a secondary font loaded from bundled resources,
 * which custom fonts can replace. A custom font is read from Flutter assets or downloaded, written
 * to the cache directory and recorded in SharedPreferences so that initFonts can restore it next
 * session. initFonts must run before getFont or loadFont, because it sets mContext and creates the
 * FontsHandler whose map those methods read. The map goes from font name to file path. A font
 * loaded under the name "primary" or "secondary" (case ignored) also replaces the matching field.
 * Most failures are wrapped in a ContentException and reported through ReaderManager instead of
 * being thrown.
 */
package com.sollario.reader_sdk.component.styling;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.sollario.fonts.FontCache;
import com.sollario.fonts.FontsHandler;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.downloads2.IDownloadsManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.request.GenericRequest;
import com.sollario.reader_sdk.component.listener.FontLoadListener;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.utilities.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class PSStylingManager implements IStylingManager {

    //-------- Statics
    public static final String TAG = PSStylingManager.class.getSimpleName();
    /**
     * SharedPreferences file holding one entry per downloaded font, keyed by font name with the
     * canonical cache path as the value.
     */
    protected static final String FILE_FONTS = "customFonts";

    //--------- Enumerations
    public enum FONT_NAME {
        /**
         * These names are reserved: getFont and loadFont map them to the two Typeface fields
         * instead of going only through the font map.
         */
        PRIMARY("primary"),
        SECONDARY("secondary");

        private final String mFontName;

        FONT_NAME(String newFontName) {
            mFontName = newFontName;
        }

        public String getFontName() {
            return mFontName;
        }
    }

    //-------- Members
    protected IDownloadsManager mDownloadsManager;
    protected Context mContext;
    /**
     * Starts as the bundled resource font and is replaced by a restored, asset or downloaded font
     * loaded under the reserved name.
     */
    protected Typeface mPrimaryFont;
    protected Typeface mSecondaryFont;
    protected FontsHandler mFontsHandler;
    //------

    public PSStylingManager(IDownloadsManager downloadsManager) {
        mDownloadsManager = downloadsManager;
    }

    @Override
    public void setViewTint(View viewToTint, int newTint) {
        try {
            // Only an ImageView is tinted; any other view is left unchanged. SRC_ATOP keeps the
            // image's alpha and paints the tint over its visible pixels.
            if(viewToTint instanceof ImageView) {
                ((ImageView) viewToTint).setColorFilter(newTint, PorterDuff.Mode.SRC_ATOP);
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    @Override
    public void initFonts(Application newContext) {
        try {
            mContext = newContext;

            //Initialize default fonts
            loadPrimaryFont(newContext);
            loadSecondaryFont(newContext);

            mFontsHandler = new FontsHandler(newContext);

            //Load any downloaded from previous session
            SharedPreferences preferences = newContext.getSharedPreferences(FILE_FONTS, Context.MODE_PRIVATE);
            // The values here are the path strings written by saveCustomFont, so they can go
            // straight into the handler's map.
            Map allKeys = preferences.getAll();
            if(!allKeys.isEmpty()) {
                // Stored entries overwrite any same-named entries already in the handler's map.
                mFontsHandler.mFontsMap.putAll(allKeys);

                //Check primary and set
                if(mFontsHandler.mFontsMap.containsKey(FONT_NAME.PRIMARY.getFontName())) {
                    // This lookup uses the exact key "primary", unlike the case-insensitive checks
                    // elsewhere. A null typeface keeps the resource font.
                    Typeface customFont = FontCache.get(mFontsHandler.mFontsMap.get(FONT_NAME.PRIMARY.getFontName()), mContext, false);
                    if(customFont != null) {
                        mPrimaryFont = customFont;
                    }
                }

                //check secondary and set
                if(mFontsHandler.mFontsMap.containsKey(FONT_NAME.SECONDARY.getFontName())) {
                    Typeface customFont = FontCache.get(mFontsHandler.mFontsMap.get(FONT_NAME.SECONDARY.getFontName()), mContext, false);
                    if(customFont != null) {
                        mSecondaryFont = customFont;
                    }
                }
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    @Override
    public void installAllFonts() {
    }

    @Override
    public Typeface getFont(String fontPath) {
        // Reserved names are matched case-insensitively before the map, so "PRIMARY" returns
        // mPrimaryFont. Any other name needs an exact key, and an unknown name returns null.
        // mFontsHandler must already exist, so initFonts has to run first.
        if(FONT_NAME.PRIMARY.getFontName().equalsIgnoreCase(fontPath)) {
            return mPrimaryFont;
        } else if(FONT_NAME.SECONDARY.getFontName().equalsIgnoreCase(fontPath)) {
            return mSecondaryFont;
        } else if(mFontsHandler.mFontsMap.containsKey(fontPath)) {
            return FontCache.get(mFontsHandler.mFontsMap.get(fontPath), mContext, false);
        }
        return null;
    }

    /**
     * Load font from asset location, if already loaded will return locally cached font, else will download, store and return for future calls
     */
    @Override
    public void loadFont(String fontName, String assetLocation, FontLoadListener listener) {
        try {
            // The thread check runs inside the try, so anything it throws is reported and then
            // passed to listener.failed.
            ThreadUtils.checkForUiThread();
            if (!TextUtils.isEmpty(fontName) && !TextUtils.isEmpty(assetLocation)) {
                // On a map hit the listener is called synchronously, before loadFont returns, and
                // the primary and secondary fields are left untouched.
                if(mFontsHandler.mFontsMap.containsKey(fontName)) {
                    //Check if we already have this font, load from map
                    if(listener != null) {
                        listener.fontLoaded(FontCache.get(mFontsHandler.mFontsMap.get(fontName), mContext, false));
                    }
                } else if (assetLocation.startsWith("flutter_assets")) {
                    //Loading flutter assets
                    Typeface currentTypeface = FontCache.get(assetLocation, mContext, true);
                    // When FontCache has no entry for the path, the typeface is built directly
                    // from the asset manager.
                    if(currentTypeface == null) {
                        currentTypeface = Typeface.createFromAsset(mContext.getAssets(), assetLocation);
                    }

                    if(FONT_NAME.PRIMARY.getFontName().equalsIgnoreCase(fontName)) {
                        mPrimaryFont = currentTypeface;
                    } else if (FONT_NAME.SECONDARY.getFontName().equalsIgnoreCase(fontName)) {
                        mSecondaryFont = currentTypeface;
                    }

                    if (listener != null) {
                        listener.fontLoaded(currentTypeface);
                    }
                } else {
                    //Download font
                    ContentOptions contentOptions = new ContentOptions();
                    // Tells the downloads manager to use a cached copy when one exists, so
                    // repeating the call for a known URL can skip the network.
                    contentOptions.cacheStrategy = "prefer_cache";

                    mDownloadsManager.download(mContext, assetLocation, contentOptions, new IDownloadsManager.IDownloaderListener() {
                        @Override
                        public void downloadComplete(String url, CachedObject finalData, GenericRequest<?> request) {
                            //End download async
                            try {
                                // The cache file is named after the font itself, so a second
                                // download under the same name overwrites the first file.
                                File newFile = new File(mContext.getCacheDir() + "/" + fontName);
                                FileOutputStream outputStream = new FileOutputStream(newFile);
                                outputStream.write(finalData.data, 0, finalData.data.length);
                                outputStream.flush();
                                outputStream.close();

                                // The canonical path is the value stored both in the map and in
                                // preferences, so getFont and initFonts later resolve the same
                                // string through FontCache.
                                Typeface currentTypeface = FontCache.get(newFile.getCanonicalPath(), mContext, false);
                                mFontsHandler.mFontsMap.put(fontName, newFile.getCanonicalPath());

                                if(FONT_NAME.PRIMARY.getFontName().equalsIgnoreCase(fontName)) {
                                    mPrimaryFont = currentTypeface;
                                } else if (FONT_NAME.SECONDARY.getFontName().equalsIgnoreCase(fontName)) {
                                    mSecondaryFont = currentTypeface;
                                }

                                // Saved only after the file write and the map update succeed, so
                                // initFonts restores a font only when its file was written.
                                saveCustomFont(fontName, newFile.getCanonicalPath());
                                if(listener != null) {
                                    listener.fontLoaded(currentTypeface);
                                }
                            } catch (Exception e) {
                                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                contentException.setInternalException(e);
                                ReaderManager.reportError(contentException);

                                // Errors from writing the file or building the typeface are
                                // reported and also handed to the caller's listener.
                                if(listener != null) {
                                    listener.failed(contentException);
                                }
                            }
                        }

                        @Override
                        public void failed(String url, GenericRequest<?> request, ContentException e) {
                            if(listener != null) {
                                listener.failed(e);
                            }
                        }
                    });
                }
            } else {
                //Fire back error
                if(listener != null) {
                    // An empty name or location calls failed with a null exception, so listeners
                    // must accept null.
                    listener.failed(null);
                }
            }
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);

            if(listener != null) {
                listener.failed(exception);
            }
        }
    }

    protected void saveCustomFont(String fontName, String newPath) {
        try {
            SharedPreferences preferences = mContext.getSharedPreferences(FILE_FONTS, Context.MODE_PRIVATE);
            // apply() writes in the background, so the entry may not be on disk yet when this
            // method returns.
            preferences.edit().putString(fontName, newPath).apply();
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    @Override
    public void loadPrimaryFont(Context context) {
        try {
            // Replaces any custom primary font, so calling this after loadFont reverts to the
            // bundled font.
            mPrimaryFont = ResourcesCompat.getFont(context, R.font.primary);
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    @Override
    public Typeface getPrimaryFont() {
        return mPrimaryFont;
    }

    @Override
    public void loadSecondaryFont(Context context) {
        try {
            mSecondaryFont = ResourcesCompat.getFont(context, R.font.secondary);
        } catch (Exception e) {
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    @Override
    public Typeface getSecondaryFont() {
        return mSecondaryFont;
    }

    @Override
    public Color getFontColour(TextView viewToTest) {
        // Always returns null, so callers cannot read a colour through this manager.
        return null;
    }

    @Override
    public Typeface[] listFonts() {
        // Always empty; custom fonts are reachable only by name through getFont.
        return new Typeface[0];
    }
}
