/*
 * Holds the SDK's process-wide state: one ReaderManager instance plus static slots for every
 * manager, which the instance getters and setters read and write. Startup runs in two phases.
 * initManagers builds the core managers. init then checks, on a background thread, a marker file
 * in the app cache dir, runs database cleanups if the marker has vanished, and calls the init
 * endpoint with the API key. On success, completeInitialization builds the remaining managers on
 * the UI thread and hands the verdict to the auto-cleaner. On any failure, cancelInitialization
 * nulls the managers and reports false. checkReaderManagerAlive rebuilds this state from saved
 * preferences and a serialized config, and the loadReader overloads forward to the reader loader.
 */
package com.sollario.reader_sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sollario.reader_sdk.activity.BaseActivity;
import com.sollario.reader_sdk.activity.reader.ReaderContainerActivity;
import com.sollario.reader_sdk.component.access.IAccessManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionManager;
import com.sollario.reader_sdk.component.action.PSActionManager;
import com.sollario.reader_sdk.component.adverts.IAdvertManager;
import com.sollario.reader_sdk.component.automation.IAutoCleaner;
import com.sollario.reader_sdk.component.automation.PSAutoCleanerAfterDays;
import com.sollario.reader_sdk.component.bookmarks.IBookmarkManager;
import com.sollario.reader_sdk.component.bookmarks.PSBookmarkManager;
import com.sollario.reader_sdk.component.config.IConfigManager;
import com.sollario.reader_sdk.component.config.PSConfigManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IComparisonManager;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.content.ICourierManager;
import com.sollario.reader_sdk.component.content.IPathManager;
import com.sollario.reader_sdk.component.content.ITTSManager;
import com.sollario.reader_sdk.component.content.PSComparisonManager;
import com.sollario.reader_sdk.component.content.PSContentManager;
import com.sollario.reader_sdk.component.content.PSCourierManager;
import com.sollario.reader_sdk.component.content.PSPathManager;
import com.sollario.reader_sdk.component.content.PSTTSManager;
import com.sollario.reader_sdk.component.downloads2.IDownloadsManager;
import com.sollario.reader_sdk.component.downloads2.IEndpointManager;
import com.sollario.reader_sdk.component.downloads2.PSDownloadsManager;
import com.sollario.reader_sdk.component.downloads2.PSEndpointManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
import com.sollario.reader_sdk.component.downloads2.cache.PSCacheManager;
import com.sollario.reader_sdk.component.downloads2.edition.IEditionManager;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.downloads2.request.GenericRequest;
import com.sollario.reader_sdk.component.encryption.IEncryptionManager;
import com.sollario.reader_sdk.component.encryption.PSEncryptionManager;
import com.sollario.reader_sdk.component.images.IImageManager;
import com.sollario.reader_sdk.component.images.PSImageManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.localization.ILocalizationManager;
import com.sollario.reader_sdk.component.misc.PSClassManager;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.parser.IParserManager;
import com.sollario.reader_sdk.component.parser.PSParserManager;
import com.sollario.reader_sdk.component.parser.config.ConfigItemStateParser;
import com.sollario.reader_sdk.component.preferences.ReaderPreferences;
import com.sollario.reader_sdk.component.reader.PSReaderLoader;
import com.sollario.reader_sdk.component.reader.overlays.medialoader.IMediaLoader;
import com.sollario.reader_sdk.component.reader.overlays.medialoader.PSMediaLoader;
import com.sollario.reader_sdk.component.reader.popups.IPopupManager;
import com.sollario.reader_sdk.component.reader.popups.PSPopupManager;
import com.sollario.reader_sdk.component.sharing.ISharingManager;
import com.sollario.reader_sdk.component.sharing.PSSharingManager;
import com.sollario.reader_sdk.component.styling.IStylingManager;
import com.sollario.reader_sdk.component.styling.PSStylingManager;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.util.Consts;
import com.sollario.reader_sdk.util.PSUtils;
import com.sollario.utilities.FileManipUtils;
import com.pdftron.common.PDFNetException;
import com.pdftron.pdf.PDFNet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

/**
 * The manager fields are static, so every ReaderManager object reads and writes the same
 * components, including an object built later by initManagers. Only the m-prefixed fields belong
 * to one instance, so they reset whenever sInstance is replaced.
 */
public class ReaderManager {
    /**
     * Carries a single success flag. init uses it for its public result, and onCacheCheckFailed
     * reuses it to collect the two database cleanup results.
     */
    public interface StartupListener {
        void startupVerdict(boolean success);
    }
    private static final String TAG = "PS_" + "ReaderManager";

    /**
     * Assigned from the application's package name in loadReaderManagerContents; it stays null
     * until that second phase has run.
     */
    public static String PACKAGE_NAME;
    public static long sReaderActivityHash = -1;

    /**
     * Null until initManagers runs, and set back to null by cancelInitialization. The lifecycle
     * callbacks, reportError and checkReaderManagerAlive all test it before use.
     */
    private static ReaderManager sInstance = null;

    /**
     * Written only by the ReaderEdition-based loadReader, and each call overwrites it, so only the
     * listener from the most recent such call is kept here.
     */
    public static ReaderLoadListener sReaderLoadListener;

    /**
     * Created in loadReaderManagerContents. Every loadReader overload dereferences it, so a call
     * made before that phase fails with an exception that the overload catches and reports.
     */
    private static PSReaderLoader sReaderLoader;
    /**
     * Like the advert and localization managers, this slot is never filled by the startup code; it
     * holds whatever its setter was given, or null. cancelInitialization also leaves these three
     * slots untouched.
     */
    private static IAccessManager sAccessManager;

    private static IActionManager sActionManager;
    private static IAdvertManager sAdvertManager;
    private static ICacheManager sCacheManager;

    /**
     * initManagers fills the config, content, downloads, path, edition-independent endpoint,
     * parser and cache slots plus the auto-cleaner. loadReaderManagerContents fills the rest of
     * the managers listed here.
     */
    private static IConfigManager sConfigManager;
    private static IContentManager sContentManager;
    private static IDownloadsManager sDownloadsManager;
    private static IPathManager sPathManager;
    private static ICourierManager sCourierManager;
    private static ITTSManager sTTSManager;
    private static IEditionManager sEditionManager;
    private static IParserManager sParserManager;
    private static IEndpointManager sEndpointManager;
    private static IComparisonManager sComparisonManager;
    private static IEncryptionManager sEncryptionManager;
    private static IBookmarkManager sBookmarkManager;
    private static IImageManager sImageManager;
    private static IStylingManager sStylingManager;
    private static ISharingManager sSharingManager;
    private static IPopupManager sPopupManager;
    private static ILocalizationManager sLocalizationManager;
    private static IMediaLoader sMediaLoader;
    private static PSClassManager sClassManager;
    private static IAutoCleaner sAutoCleaner;

    /**
     * Defaults to true; this class only stores and returns it through its accessor pair.
     */
    private boolean mUseSingleReaderInstance = true;

    private Application mApplication;
    /**
     * Counts live ReaderContainerActivity instances. The lifecycle callbacks raise it in
     * onActivityCreated and lower it in onActivityDestroyed, and the parent is cleared when it
     * returns to zero.
     */
    private int mActivityCount = 0;
    /**
     * Set to true near the end of loadReaderManagerContents, after the second-phase managers have
     * been assigned.
     */
    private boolean mIsInitialized = false;
    private String mApplicationId;
    /**
     * The key from the second phase; the same value is also written to the "system_preferences"
     * file so it survives a process restart.
     */
    private String mAPIKey;
    /**
     * Holds the first ReaderContainerActivity created while the count was zero, and is nulled when
     * the count drops back to zero.
     */
    private Activity mParent;

    /**
     * Returns null before initManagers has run and after cancelInitialization, so callers must
     * check the result.
     */
    public static ReaderManager getInstance() {
        return sInstance;
    }

    public static PSReaderLoader getReaderLoader() {
        return sReaderLoader;
    }

    /**
     * Although this is an instance method, it replaces the shared static loader used by every
     * loadReader call. loadReaderManagerContents overwrites it again, so a replacement must be set
     * after startup completes.
     */
    public void setReaderLoader(final PSReaderLoader readerLoader) {
        sReaderLoader = readerLoader;
    }

    /**
     * Set on the init background thread when the marker file is missing on a non-first run, and
     * cleared once both database cleanups have reported back.
     */
    private boolean mCacheCheckFailed;
    private boolean mAutoKillActivities;

    /**
     * Sole Constructor of Class
     */
    public ReaderManager(Application application) {
        // Each construction writes the resource debug flag into the global Consts.isDebug,
        // overwriting the previous value. If the lookup throws, mApplicationId stays null and the
        // broadcast action becomes "null.killreader" through string concatenation.
        mApplication = application;
        try{
            Consts.isDebug = application.getResources().getBoolean(R.bool.psutils_isdebug);
            // Store the application id
            mApplicationId = mApplication.getPackageName();
        }catch(Exception e){
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            reportError(contentException);
        }
    }

    /**
     * Public entry point. It builds the core managers if needed, then does the rest on a worker
     * thread: the marker-file check, an optional database cleanup, and the init request with
     * apiKey. startupListener gets true only after completeInitialization and the auto-cleaner
     * finish, and false through cancelInitialization on a missing key, a failed request or an
     * exception. The result arrives asynchronously and may be null-checked away.
     */
    public static void init(final Application application, final String apiKey, @Nullable final StartupListener startupListener) {
        try{
            // When an instance already exists, the existing core managers are reused, but the
            // marker check and the init request below still run again.
            if(sInstance == null) {
                initManagers(application);
            }
            // The file access and network request happen off the caller's thread; "init" is the
            // task name given to the thread manager.
            PSThreadManager.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Can throw IOException from resolving the canonical cache path; the catch
                        // below turns that into a cancelled startup.
                        File cacheCheckFile = sInstance.getCacheCheckFile();
                        // The "firstInit" flag defaults to true, so the first run writes the
                        // marker and clears the flag. On later runs a missing marker means the
                        // cache directory was emptied since the last run, so cached data the
                        // databases refer to is gone and a cleanup is scheduled.
                        if (ReaderPreferences.getInternalPrefs().getBoolean("firstInit", true)) {
                            sInstance.writeCacheCheckFile(cacheCheckFile);
                            ReaderPreferences.addInternalPref("firstInit", false);
                        } else {
                            if (!cacheCheckFile.exists()) {
                                Log.d(TAG, "PSCacheManager: cache cleared");
                                sInstance.mCacheCheckFailed = true;
                            }
                        }
                        // Wraps the second stage (API-key check and init request) so it can run
                        // either right away or after onCacheCheckFailed finishes the cleanups.
                        // Passing false skips the request and cancels startup with
                        // error_initproblem.
                        ReaderManager.StartupListener listener =  new ReaderManager.StartupListener() {
                            @Override
                            public void startupVerdict(boolean success) {
                                if (success) {
                                    // A null or empty key cancels with error_apimissing without
                                    // making any request.
                                    if(!TextUtils.isEmpty(apiKey)) {
                                        // Completion ignores the returned payload and request; any
                                        // successful download moves startup on to
                                        // completeInitialization.
                                        IDownloadsManager.IDownloaderListener downloadLister = new IDownloadsManager.IDownloaderListener() {
                                            @Override
                                            public void downloadComplete(String requestId, CachedObject cachedObject, GenericRequest<?> request) {
                                                try{
                                                    completeInitialization(application, apiKey, startupListener);
                                                }catch (Exception e){
                                                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                                    ce.setInternalException(e);
                                                    reportError(ce);
                                                }
                                            }

                                            @Override
                                            public void failed(String requestId, GenericRequest<?> request, @Nullable ContentException e) {
                                                try{
                                                    // Every failure of the init request, whatever its
                                                    // cause, is reported to the user with the
                                                    // invalid-API-key message and cancels startup.
                                                    cancelInitialization(application, R.string.error_apiinvalid, startupListener);
                                                }catch (Exception ex){
                                                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                                    ce.setInternalException(ex);
                                                    reportError(ce);
                                                }
                                            }
                                        };
                                        // The init endpoint URL is sent with the API key inside
                                        // the options and the "prefer_network" cache strategy
                                        // string, which is handed to the downloads manager as is.
                                        String endpoint = sEndpointManager.getInitEndpoint().toString();
                                        ContentOptions options = new ContentOptions();
                                        options.apiKey = apiKey;
                                        options.cacheStrategy = "prefer_network";
                                        sDownloadsManager.download(application, endpoint, options, downloadLister);
                                    } else {
                                        cancelInitialization(application, R.string.error_apimissing, startupListener);
                                    }
                                } else {
                                    cancelInitialization(application, R.string.error_initproblem, startupListener);
                                }
                            }
                        };
                        // With a failed cache check, the verdict comes from the cleanups.
                        // Otherwise the second stage starts at once with success.
                        if(sInstance.mCacheCheckFailed){
                            sInstance.onCacheCheckFailed(listener);
                        }else{
                            listener.startupVerdict(true);
                        }
                    } catch (IOException e) {
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);
                        reportError(ce);
                        cancelInitialization(application, R.string.error_initproblem, startupListener);
                    }
                }
            }, "init");
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            reportError(ce);
            cancelInitialization(application, R.string.error_initproblem, startupListener);
        }
    }

    /**
     * Posts the second phase to the UI thread. Because loadReaderManagerContents catches its own
     * exceptions, this catch mostly covers the auto-cleaner call. When an auto-cleaner is set, it
     * receives startupListener and is responsible for delivering the final verdict. A true verdict
     * is sent directly only when the cleaner slot is null, for example after setAutoCleaner(null).
     */
    protected static void completeInitialization(final Application application, final String apiKey, @Nullable final StartupListener startupListener) {
        PSThreadManager.getInstance().submitOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadReaderManagerContents(application, apiKey);
                    if (sAutoCleaner != null) {
                        sAutoCleaner.cleanUp(startupListener);
                    } else {
                        if (startupListener != null) {
                            startupListener.startupVerdict(true);
                        }
                    }
                } catch (Exception e) {
                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    ce.setInternalException(e);
                    reportError(ce);
                    try {
                        cancelInitialization(application, R.string.error_initproblem, startupListener);
                    } catch (Exception ex) {
                        ContentException cex = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        cex.setInternalException(ex);
                        reportError(cex);
                    }
                }
            }
        });
    }

    /**
     * Second startup phase, used by completeInitialization and checkReaderManagerAlive. It
     * registers activity lifecycle tracking, builds the UI-facing managers from the core ones, and
     * records the API key in memory and in preferences. Exceptions are reported and swallowed, so
     * a failure here leaves later slots unassigned without telling the caller.
     */
    protected static void loadReaderManagerContents(Application application, String apiKey){
        try {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    try{
                        if(sInstance != null) {
                            if (activity instanceof ReaderContainerActivity) {
                                // Only the first container activity, arriving while none are alive
                                // and no parent is set, becomes the parent; later ones only raise
                                // the count.
                                if (sInstance.mActivityCount == 0 && sInstance.getParent() == null) {
                                    sInstance.setParent(activity);
                                }
                                sInstance.mActivityCount++;
                            }
                            // The layout direction comes from the config manager at creation time,
                            // so changing the right-to-left setting affects only BaseActivity
                            // instances created afterwards.
                            if (activity instanceof BaseActivity) {
                                int layoutDirection = PSUtils.getLayoutDirectionFromConfigSetting(sConfigManager.isRightToLeft());
                                activity.getWindow().getDecorView().setLayoutDirection(layoutDirection);
                            }
                        }
                    }catch(Exception e){
                        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        ce.setInternalException(e);
                        reportError(ce);
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Only container activities lower the count, but the zero check runs for every
                    // destroyed activity, so the parent is also cleared when some other activity
                    // is destroyed while the count is zero.
                    if(sInstance != null) {
                        if (activity instanceof ReaderContainerActivity) {
                            sInstance.mActivityCount--;
                        }
                        if (sInstance.mActivityCount == 0 && sInstance.getParent() != null) {
                            sInstance.setParent(null);
                        }
                    }
                }
            });

            PACKAGE_NAME = application.getPackageName();

            try {
                // sInstance can be null here only if it was cleared after initManagers, for
                // example by cancelInitialization; a fresh instance is then created so the fields
                // below have an owner.
                if(sInstance == null) {
                    sInstance = new ReaderManager(application);
                }

                sReaderLoader = new PSReaderLoader();
                sEncryptionManager = new PSEncryptionManager();
                sSharingManager = new PSSharingManager();
                sComparisonManager = new PSComparisonManager();
                sActionManager = new PSActionManager();
                sImageManager = new PSImageManager(application);
                // These constructors take managers built in initManagers (downloads, path,
                // content). That phase must therefore run first, or they receive null.
                sStylingManager = new PSStylingManager(sDownloadsManager);
                sStylingManager.initFonts(application);
                sClassManager = new PSClassManager();
                sEditionManager = new PSEditionManager(application, sPathManager);            // Setup Edition Manager
                sPopupManager = new PSPopupManager();
                sBookmarkManager = new PSBookmarkManager(sContentManager, sPathManager);

                sCourierManager = new PSCourierManager(application);
                sTTSManager = new PSTTSManager(application);
                sMediaLoader = new PSMediaLoader();

                //List of FragActivity Fragments.
                sInstance.fragList = new ArrayList<WeakReference<Fragment>>();
                sInstance.mAPIKey = apiKey;

                sInstance.mIsInitialized = true;

                // Saving the key here is what lets checkReaderManagerAlive rebuild the SDK after
                // the process has been restarted without init being called again.
                SharedPreferences prefs = application.getSharedPreferences("system_preferences", Context.MODE_PRIVATE);
                prefs.edit().putString("app_apikey", apiKey).apply();

                try {
                    // A failure to read the PDF library version is only reported and does not stop
                    // startup.
                    if (PSUtils.isDebug()) {
                        Log.d("version", String.valueOf(PDFNet.getVersion()));
                    }
                } catch (PDFNetException e) {
                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    ce.setInternalException(e);
                    reportError(ce);
                }

                if (PSUtils.isDebug()) {
                    Log.d(TAG, "SDK Initialized!");
                }



            } catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                reportError(ce);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            reportError(ce);
        }
    }

    /**
     * Shows errorId as a toast, clears every startup-built manager slot and sInstance so the next
     * init starts from scratch, then sends false. The access, advert and localization slots are
     * kept. If the toast or resource lookup throws, the catch skips the clearing and the listener
     * is never called.
     */
    protected static void cancelInitialization( Context context, int errorId, @Nullable StartupListener startupListener) {
        try {
            PSUtils.displayToast(context, context.getResources().getString(errorId));

            sReaderLoader = null;
            sEncryptionManager = null;
            sSharingManager = null;
            sParserManager = null;
            sPathManager = null;
            sCacheManager = null;
            sDownloadsManager = null;
            sEndpointManager = null;
            sContentManager = null;
            sComparisonManager = null;
            sConfigManager = null;
            sActionManager = null;
            sImageManager = null;
            sStylingManager = null;
            sClassManager = null;
            sEditionManager = null;
            sPopupManager = null;
            sBookmarkManager = null;
            sMediaLoader = null;
            sCourierManager = null;
            sInstance = null;
            sTTSManager = null;
            sAutoCleaner = null;

            if (startupListener != null) {
                startupListener.startupVerdict(false);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            reportError(ce);
        }
    }

    /**
     * Returns true at once when sInstance exists. Otherwise it blocks the caller while a worker
     * thread rebuilds the core managers from the API key saved in preferences, the default
     * config-item state in the defaultState.json asset, and the config serialized as
     * "renewal_psconfigfile". Second-phase loading is then posted to the UI thread and not
     * awaited, so true can be returned before those managers exist. With no saved key, nothing is
     * rebuilt and false is returned.
     */
    public static boolean checkReaderManagerAlive(final Application application){
        boolean retVal = false;
        try{
            SharedPreferences prefs = application.getSharedPreferences("system_preferences", Context.MODE_PRIVATE);
            final String apiKey = prefs.getString("app_apikey", "");

            if(sInstance == null) {
                boolean alive = true;
                // Rebuild the core managers in the background and wait for it to finish
                Object wasNull = PSThreadManager.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!TextUtils.isEmpty(apiKey)) {
                                initManagers(application);
                                String contents = FileManipUtils.loadAssetTextAsString(application, "defaultState.json");
                                if (contents != null) {
                                    // The parsed object is type-checked before use, so a parser
                                    // result of any other type, or null, leaves the default state
                                    // unset without an error.
                                    Object configItemStateObject = sParserManager.parse(new ConfigItemStateParser(), contents, null);
                                    if (configItemStateObject instanceof PSConfigItemState) {
                                        sConfigManager.setDefaultConfigItemState((PSConfigItemState) configItemStateObject);
                                    }
                                }
                                // Missing, unreadable or wrongly typed saved config is ignored
                                // here, because getSavedConfig returns null in those cases and the
                                // instanceof test fails.
                                Object configObject = getSavedConfig("renewal_psconfigfile");
                                if (configObject instanceof PSConfig) {
                                    PSConfig config = (PSConfig) configObject;
                                    sConfigManager.setConfig(config);
                                }
                            }
                        } catch (Exception e) {
                            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                        }
                    }
                }, "checkReaderManagerAlive").get();

                // Any non-null value from waiting on the task counts as a failed rebuild and makes
                // the method return false.
                if (wasNull != null) {
                    alive = false;
                }
                if (alive && !TextUtils.isEmpty(apiKey)) {
                    PSThreadManager.getInstance().submitOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadReaderManagerContents(application, apiKey);
                        }
                    });
                } else {
                    Log.e(TAG, "READER MANAGER IS DEAD");
                    alive = false;
                }
                retVal = alive;
            } else {
                retVal = true;
            }

        }catch (Exception e){
            reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
        return retVal;
    }

    /**
     * Initialise the core managers
     */
    protected static void initManagers(Application application){
        try{
            sInstance = new ReaderManager(application);
            sPathManager = new PSPathManager(application);

            sCacheManager = new PSCacheManager(application, sPathManager);
            sDownloadsManager = new PSDownloadsManager(application, sCacheManager, sPathManager);
            sEndpointManager = new PSEndpointManager();

            sParserManager = new PSParserManager();
            sConfigManager = new PSConfigManager();
            sAutoCleaner = new PSAutoCleanerAfterDays(sInstance);
            sContentManager = new PSContentManager(application, sEndpointManager, sDownloadsManager, sParserManager, sPathManager);            // Setup Content Manager

        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            reportError(ce);
        }
    }

    /**
     * Serializes readerObject with Java object serialization into <persistent cache
     * dir>/renewal/<filename>, replacing any existing file. For example, "renewal_psconfigfile" is
     * the name checkReaderManagerAlive later reads back. A null object or empty name does nothing.
     * A non-serializable object or a null path manager raises an exception that is reported rather
     * than thrown.
     */
    public static void saveReaderConfig(Object readerObject, String filename){
        try{
            if(!TextUtils.isEmpty(filename) && readerObject != null){
                try{
                    String appPersistentPath = sPathManager.getPersistentCacheDir() + "/renewal";
                    if(appPersistentPath != null){
                        try{
                            File path = new File(appPersistentPath);
                            // The mkdirs result is not checked; when the directory already exists
                            // it returns false and saving carries on.
                            path.mkdirs();
                            String folderPath = path.getPath();
                            File file = new File(folderPath, filename);
                            if (!file.exists()) {
                                //noinspection ResultOfMethodCallIgnored
                                file.createNewFile();
                            }
                            // FileOutputStream truncates the file, so each save fully replaces the
                            // previous contents.
                            FileOutputStream fos = new FileOutputStream(file);
                            ObjectOutputStream os = new ObjectOutputStream(fos);
                            os.writeObject(readerObject);
                            os.close();
                            fos.close();
                            if(PSUtils.isDebug()){
                                Log.i("seiji", "File saved! " + filename);
                            }
                        }catch(Exception e){
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            reportError(ce);
                        }
                    }

                }catch(Exception e){
                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    ce.setInternalException(e);
                    reportError(ce);
                }

            }
        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            reportError(ce);
        }
    }

    /**
     * Reads back an object written by saveReaderConfig from the same renewal directory. It returns
     * null when the file is absent or when deserialization fails, for example when the class has
     * changed since it was written. Callers must check the returned type. The directory is created
     * as a side effect even when nothing is read.
     */
    public static Object getSavedConfig(String filename){
        Object o = null;
        try{
            String appPersistentPath = sPathManager.getPersistentCacheDir() + "/renewal";
            if(appPersistentPath != null){
                File path = new File(appPersistentPath);
                path.mkdirs();
                String folderPath = path.getPath();
                File file = new File(folderPath, filename);
                if(file.exists()) {
                    FileInputStream fis = new FileInputStream(file);
                    ObjectInputStream is = new ObjectInputStream(fis);
                    o = is.readObject();
                    is.close();
                    fis.close();
                    if(PSUtils.isDebug()){
                        Log.d("seiji", "File loaded! " + filename);
                    }
                }
            }
        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            reportError(ce);
        }
        return o;
    }

    /**
     * Prints the stack trace, then forwards the error as a THROWN_ERROR action if both the
     * instance and the action manager exist. Errors raised before the second phase creates the
     * action manager, or after cancelInitialization, are therefore only printed. A null error is
     * still forwarded as a null parameter, and the outer catch keeps reporting itself from
     * throwing.
     */
    public static void reportError(ContentException error){
        try{
            if(error != null) {
                error.printStackTrace();
            }
            if(getInstance() != null && getInstance().getActionManager() != null) {
                Action action = new Action(Action.ActionName.THROWN_ERROR, TAG);
                action.addParam(Action.ActionParam.EXCEPTION, error);
                getInstance().getActionManager().notify(action);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Retreive the Access Manager
     */
    public IAccessManager getAccessManager(){
        return sAccessManager;
    }

    /**
     * @param accessManager the AccessManager
     */
    public void setAccessManager(final IAccessManager accessManager){
        // Stored in the shared static slot; the startup code never overwrites this one, so it can
        // be set at any time.
        sAccessManager = accessManager;
    }
    /**
     * Retreive the Action Manager
     */
    public IActionManager getActionManager(){
        return sActionManager;
    }
    /**
     * @param actionManager the ActionManager
     */
    public void setActionManager(final IActionManager actionManager){
        // loadReaderManagerContents assigns a new default action manager, so a replacement set
        // before startup completes is overwritten.
        sActionManager = actionManager;
    }
    /**
     * Retreive the Advert Manager
     */
    public IAdvertManager getAdvertManager(){
        return sAdvertManager;
    }
    /**
     * @param advertManager the AdvertManager
     */
    public void setAdvertManager(final IAdvertManager advertManager){
        // Not touched by startup or cancellation, so the value set here persists across
        // re-initialization.
        sAdvertManager = advertManager;
    }
    /**
     * Retreive the Application
     */
    public Application getApplicationContext(){
        // Returns the Application given to this instance's constructor; after initManagers
        // replaces sInstance, that is the application from the latest call.
        return mApplication;
    }

    /**
     * Retreive the Bookmark Manager
     */
    public IBookmarkManager getBookmarkManager() {
        return sBookmarkManager;
    }

    /**
     * @param bookmarkManager the BookmarkManager
     */
    public void setBookmarkManager(final IBookmarkManager bookmarkManager){
        // Overwritten by loadReaderManagerContents with a manager built from the content and path
        // managers, so set replacements after startup.
        sBookmarkManager = bookmarkManager;
    }

    /**
     * Get cache manager
     */
    public ICacheManager getCacheManager(){
        return sCacheManager;
    }
    /**
     * @param CacheManager the CacheManager
     */
    public void setCacheManager(final ICacheManager CacheManager){
        // Overwritten by initManagers; the downloads and content managers built there keep the
        // cache manager they were constructed with, not one set later.
        sCacheManager = CacheManager;
    }
    /**
     * @return the classManager
     */
    public PSClassManager getClassManager() {
        return sClassManager;
    }
    /**
     * @param classManager the classManager to set
     */
    public void setClassManager(PSClassManager classManager) {
        // Replaced with a new default during the second phase, like the other second-phase
        // managers.
        sClassManager = classManager;
    }
    /**
     * Get Config Manager
     */
    public IConfigManager getConfigManager(){
        return sConfigManager;
    }
    /**
     * @param configManager the ConfigManager
     */
    public void setConfigManager(final IConfigManager configManager){
        // Overwritten by initManagers. The RTL, screenshot and page-numbering accessors at the end
        // of the class all delegate to whatever is stored here.
        sConfigManager = configManager;
    }
    /**
     * Retreive the Content Manager
     */
    public IContentManager getContentManager(){
        return sContentManager;
    }
    /**
     * @param contentManager the contentManager
     */
    public void setContentManager(final IContentManager contentManager){
        // Overwritten by initManagers; onCacheCheckFailed calls dbCleanup on this slot, so a
        // replacement must implement that callback contract.
        sContentManager = contentManager;
    }

    public ITTSManager getTTSManager(){
        return sTTSManager;
    }
    /**
     * @param ttsManager the ttsManager
     */
    public void setTTSManager(final ITTSManager ttsManager){
        // Replaced by a default in the second phase.
        sTTSManager = ttsManager;
    }
    /**
     * Retreive the Comparison Manager
     */
    public IComparisonManager getComparisonManager(){
        return sComparisonManager;
    }
    /**
     * @param comparisonManager the comparisonManager
     */
    public void setComparisonManager(final IComparisonManager comparisonManager){
        sComparisonManager = comparisonManager;
    }
    /**
     * Retreive the Download Manager
     */
    public IDownloadsManager getDownloadsManager(){
        return sDownloadsManager;
    }
    /**
     * @param downloadsManager the downloadsManager
     */
    public void setDownloadsManager(final IDownloadsManager downloadsManager){
        // Overwritten by initManagers. The styling manager built in the second phase keeps the
        // downloads manager it was given at that moment.
        sDownloadsManager = downloadsManager;
    }
    /**
     * Retreive the Edition Manager
     */
    public IEditionManager getEditionManager(){
        return sEditionManager;
    }
    /**
     * @param editionManager the editionManager
     */
    public void setEditionManager(final IEditionManager editionManager){
        // Replaced by a default in the second phase.
        sEditionManager = editionManager;
    }
    /**
     * Retreive the Encryption Manager
     */
    public IEncryptionManager getEncryptionManager(){
        return sEncryptionManager;
    }
    /**
     * @param encryptionManager the encryptionManager
     */
    public void setEncryptionManager(final IEncryptionManager encryptionManager){
        sEncryptionManager = encryptionManager;
    }

    /**
     * Retreive the Endpoint Manager
     */
    public IEndpointManager getEndpointManager(){
        return sEndpointManager;
    }
    /**
     * @param endpointManager the endpointManager
     */
    public void setEndpointManager(final IEndpointManager endpointManager){
        // Overwritten by initManagers; init reads the init endpoint from this slot when it sends
        // the startup request.
        sEndpointManager = endpointManager;
    }
    /**
     * Retreive the Image Manager
     */
    public IImageManager getImageManager(){
        return sImageManager;
    }
    /**
     * @param imageManager the imageManager
     */
    public void setImageManager(final IImageManager imageManager){
        sImageManager = imageManager;
    }
    /**
     * Retreive the Localization Manager
     */
    public ILocalizationManager getLocalizationManager(){
        return sLocalizationManager;
    }
    /**
     * @param localizationManager the localizationManager
     */
    public void setLocalizationManager(final ILocalizationManager localizationManager){
        // Like the access and advert slots, startup never assigns this one, so it is null unless
        // set here.
        sLocalizationManager = localizationManager;
    }

    /**
     * Retreive the Media Loader
     */
    public IMediaLoader getMediaLoader(){
        return sMediaLoader;
    }
    /**
     * @param mediaLoader the mediaLoader
     */
    public void setMediaLoader(final IMediaLoader mediaLoader){
        sMediaLoader = mediaLoader;
    }
    /**
     * Retreive the Parser Manager
     */
    public IParserManager getParserManager(){
        return sParserManager;
    }
    /**
     * @param parserManager the parserManager
     */
    public void setParserManager(final IParserManager parserManager){
        // Overwritten by initManagers; checkReaderManagerAlive parses the default config-item
        // state with it.
        sParserManager = parserManager;
    }
    /**
     * Retreive the Popup Manager
     */
    public IPopupManager getPopupManager(){
        return sPopupManager;
    }
    /**
     * @param popupManager the popupManager
     */
    public void setPopupManager(final IPopupManager popupManager){
        sPopupManager = popupManager;
    }
    /**
     * Retreive the Sharing Manager
     */
    public ISharingManager getSharingManager(){
        return sSharingManager;
    }
    /**
     * @param sharingManager the sharingManager
     */
    public void setSharingManager(final ISharingManager sharingManager){
        sSharingManager = sharingManager;
    }
    /**
     * Retreive the Styling Manager
     */
    public IStylingManager getStylingManager(){
        return sStylingManager;
    }
    /**
     * @param stylingManager the stylingManager
     */
    public void setStylingManager(final IStylingManager stylingManager){
        sStylingManager = stylingManager;
    }

    /**
     * Retreive the Path Manager
     */
    public IPathManager getPathManager(){
        return sPathManager;
    }

    /**
     * Retreive the Courier Manager
     */
    public ICourierManager getCourierManager(){
        return sCourierManager;
    }

    public void setCourierManager(final ICourierManager courierManager) {
        sCourierManager = courierManager;
    }

    /**
     * @param pathManager the pathManager
     */
    public void setPathManager(final IPathManager pathManager){
        // Overwritten by initManagers. saveReaderConfig and getSavedConfig derive their directory
        // from this manager, so replacing it moves where configs are stored.
        sPathManager = pathManager;
    }

    public IAutoCleaner getAutoCleaner() {
        return sAutoCleaner;
    }

    /**
     * Set AutoCleaner object
     */
    public void setAutoCleaner(IAutoCleaner autoCleaner) {
        // Overwritten by initManagers. completeInitialization passes the startup listener to this
        // cleaner, so a replacement must eventually call startupVerdict, or a null value makes
        // startup report true directly.
        sAutoCleaner = autoCleaner;
    }

    public boolean getUseSingleReaderInstance() {
        return mUseSingleReaderInstance;
    }

    public void setUseSingleReaderInstance(boolean useSingleActivity) {
        mUseSingleReaderInstance = useSingleActivity;
    }

    /**
     * A request code of -1 means startActivity is used instead of startActivityForResult.
     */
    public void loadActivity( AppCompatActivity parent, Class activityClass){
        loadActivity(parent, activityClass, -1);
    }

    //List of FragActivity Fragments.
    private List<WeakReference<Fragment>> fragList;
    /**
     * add a frag to the weak reference array, unless it is already referenced
     */
    public void addFragToReference(Fragment fragment) {
        try {
            if (fragList != null) {
                boolean doAdd = true;
                for (WeakReference<Fragment> ref : fragList) {
                    Fragment frag = ref.get();
                    if (frag == fragment) {
                        doAdd = false;
                    }
                }
                if (doAdd) {
                    fragList.add(new WeakReference<Fragment>(fragment));
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            reportError(contentException);
        }
    }

    public void loadActivity( AppCompatActivity parent, Class activityClass, int reqCode){
        try{
            loadActivity(parent, activityClass, reqCode, null);
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            reportError(ce);
        }
    }
    public void loadActivity( AppCompatActivity parent, Class activityClass, Bundle bundle){
        try{
            loadActivity(parent, activityClass, -1, bundle);
        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            reportError(ce);
        }

    }
    /**
     * Extras are copied only when a bundle is given. Because -1 marks a plain start, a real
     * request code of -1 cannot be used with this method.
     */
    public void loadActivity( AppCompatActivity parent, Class activityClass, int reqCode, Bundle bundle){
        try{
            Intent intent = new Intent(parent, activityClass);

            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if(reqCode != -1) {
                parent.startActivityForResult(intent, reqCode);
            }else{
                parent.startActivity(intent);
            }
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            reportError(ce);
        }
    }

    /**
     * A null contentOptions makes the call do nothing, and the listener is never notified. A null
     * edition calls the listener's failed method with INVALID_EDITION. Otherwise loading is handed
     * to the reader loader with the listener, which is also stored statically. fragManager may be
     * null, as the shorter overloads pass.
     */
    public void loadReader(final Context context, final AppCompatActivity parent, FragmentManager fragManager, final ReaderEdition edition, final ContentOptions contentOptions, final ReaderLoadListener readerLoadListener) {

        if (contentOptions != null) {
            try{
                sReaderLoadListener = readerLoadListener;

                if (edition != null) {
                    sReaderLoader.loadEdition(context, parent, fragManager, edition, contentOptions, sReaderLoadListener);
                } else {
                    if (null != sReaderLoadListener) {
                        sReaderLoadListener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
                    }
                }

            }catch(Exception e){
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                reportError(ce);
            }
        }
    }

    public void loadReader(Context context,  AppCompatActivity parent, ReaderEdition readerEdition, ContentOptions contentOptions, ReaderLoadListener readerLoadListener) {
        try{
            // Passes a null FragmentManager, so the loader must work without one.
            loadReader(context,  parent,null, readerEdition, contentOptions, readerLoadListener);
        }catch (Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            reportError(ce);
        }
    }

    public void loadReader(Context context,  AppCompatActivity parent, ReaderEdition readerEdition, ReaderLoadListener readerLoadListener) {
        try{
            // Supplies a default ContentOptions, so the null-options early return in the main
            // overload cannot trigger through this path.
            loadReader(context,  parent, readerEdition, new ContentOptions(), readerLoadListener);
        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            reportError(ce);
        }
    }

    public void loadReader(final Context context, ReaderEdition readerEdition, ContentOptions contentOptions, final ReaderLoadListener readerLoadListeners) {
        try{
            // Passes a null parent activity; the context alone must then serve the reader loader.
            loadReader(context, null,readerEdition, contentOptions, readerLoadListeners);
        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            reportError(ce);
        }
    }

    public void loadReader(final Context context, ReaderEdition readerEdition, final ReaderLoadListener readerLoadListeners) {
        try{
            loadReader(context, readerEdition, new ContentOptions(), readerLoadListeners);
        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            reportError(ce);
        }
    }

    /**
     * loadReader
     *
     * Load the Reader with edition
     *
     * @param context - context of the caller
     * @param editionObject - object containing valid edition values
     * @param contentOptionsBuilder - the ContentOptions to load with
     * @param readerLoadListener - listener that will be notified when the reader completes loading
     */
    public void loadReader(Context context, JSONObject editionObject, ContentOptions contentOptionsBuilder, ReaderLoadListener readerLoadListener){
        if (contentOptionsBuilder != null) {
            try {
                sReaderLoader.loadJson(context, editionObject, contentOptionsBuilder, readerLoadListener);
            } catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                reportError(ce);
            }
        }
    }

    public void loadReader(Context context, JSONObject editionObject, ReaderLoadListener readerLoadListener){
        try{
            loadReader(context, editionObject, new ContentOptions(), readerLoadListener);
        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            reportError(ce);
        }
    }

    /**
     * The edition is given as a string and forwarded unchecked; a null contentOptionsBuilder again
     * makes the call a silent no-op.
     */
    public void loadReader(Context context, String edition, ContentOptions contentOptionsBuilder, ReaderLoadListener readerLoadListener) {
        if(contentOptionsBuilder != null) {
            try {
                sReaderLoader.loadEdition(context, edition, contentOptionsBuilder, readerLoadListener);
            } catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                reportError(ce);
            }
        }
    }

    public void loadReader(Context context, String edition, ReaderLoadListener readerLoadListener) {
        try{
            loadReader(context, edition, new ContentOptions(), readerLoadListener);
        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            reportError(ce);
        }
    }

    /**
     * loadReader
     *
     * Load the Reader with pages
     *
     * @param context - context of the caller
     * @param pageIds - List of valid pageIds
     * @param contentOptionsBuilder - the ContentOptions to load with
     * @param readerLoadListener - listener that will be notified when the reader completes loading
     */
    public void loadReader(Context context, List<String> pageIds, ContentOptions contentOptionsBuilder, ReaderLoadListener readerLoadListener){
        if (contentOptionsBuilder != null) {
            try {
                sReaderLoader.loadPageIds(context, pageIds, contentOptionsBuilder, readerLoadListener);
            } catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                reportError(ce);
            }
        }
    }

    public Activity getParent() {
        return mParent;
    }

    public void setParent(Activity activity){
        mParent = activity;
    }

    /**
     * Builds the action from the application id captured by the constructor; for an id such as
     * "app.id" the action is "app.id.killreader".
     */
    public String getBroadcastKillActivityAction(){
        return mApplicationId + ".killreader";
    }

    /**
     * Sends an in-process local broadcast with that action; only receivers registered with
     * LocalBroadcastManager for the same action receive it. The activity serves only as the
     * context.
     */
    public void killReader(AppCompatActivity activity){
        try{
            Intent localIntent = new Intent();
            localIntent.setAction(getBroadcastKillActivityAction());
            LocalBroadcastManager.getInstance(activity).sendBroadcast(localIntent);
        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            reportError(ce);
        }
    }

    /**
     * Runs the content and cache database cleanups on a worker thread and merges their two
     * verdicts into one call on startupListener. If either cleanup never calls back, the listener
     * is never notified and the marker is not rewritten, so the next start will try again.
     */
    protected void onCacheCheckFailed(final StartupListener startupListener) {
        PSThreadManager.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both dbCleanup callbacks append to this shared list; the second arrival
                    // (size 2) is the one that rewrites the marker file, forwards the verdict and
                    // clears the failed flag. The verdict passed on is true only when both
                    // cleanups succeeded.
                    final List<Boolean> complete = new ArrayList<Boolean>();
                    // Both callbacks run the same logic, so whichever of the two finishes second
                    // delivers the merged verdict.
                    sContentManager.dbCleanup(new StartupListener() {
                        @Override
                        public void startupVerdict(boolean success) {
                            try{
                                complete.add(success);
                                if (complete.size() == 2) {
                                    writeCacheCheckFile(getCacheCheckFile());
                                    startupListener.startupVerdict(!complete.contains(false));
                                    sInstance.mCacheCheckFailed = false;
                                }
                            }catch(Exception e){
                                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                ce.setInternalException(e);
                                reportError(ce);
                            }
                        }
                    });
                    sCacheManager.dbCleanup(new StartupListener() {
                        @Override
                        public void startupVerdict(boolean success) {
                            try{
                                complete.add(success);
                                if (complete.size() == 2) {
                                    writeCacheCheckFile(getCacheCheckFile());
                                    startupListener.startupVerdict(!complete.contains(false));
                                    sInstance.mCacheCheckFailed = false;
                                }
                            } catch (Exception e) {
                                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                ce.setInternalException(e);
                                reportError(ce);
                            }
                        }
                    });
                } catch (Exception e) {
                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    ce.setInternalException(e);
                    reportError(ce);
                }
            }
        }, "onCacheCheckFailed");
    }

    /**
     * Only the marker's existence is checked by init, so its fixed text content matters only in
     * that the file is non-empty. Write errors are reported, not thrown.
     */
    private void writeCacheCheckFile(File file){
        try {
            FileUtils.writeStringToFile(file, "psReaderCache", Charset.defaultCharset());
        } catch (IOException e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            reportError(ce);
        }
    }

    /**
     * The marker is placed inside the application cache directory so that clearing the cache also
     * deletes it, which is how init notices the clear. Example: a cache dir of /data/app/cache
     * gives /data/app/cache/psReaderCacheCheck.
     */
    private File getCacheCheckFile() throws IOException{
        String filename = mApplication.getCacheDir().getCanonicalPath()+"/psReaderCacheCheck";
        File cacheCheckFile = new File(filename);
        return cacheCheckFile;
    }

    /**
     * These config accessors have no error handling, so they throw if called before initManagers
     * or after cancelInitialization has nulled the config manager.
     */
    public boolean isRightToLeftMode(){
        return sConfigManager.isRightToLeft();
    }

    /**
     * Affects only BaseActivity instances created afterwards, because the lifecycle callback
     * applies the direction when an activity is created.
     */
    public void setRightToLeftMode(boolean rightToLeft){
        sConfigManager.setIsRightToLeft(rightToLeft);
    }

    /**
     * Stores the flag in the config manager; this class does not apply it to any window itself.
     */
    public void setAllowScreenshots(boolean allow){
        sConfigManager.setAllowScreenshots(allow);
    }

    public boolean allowScreenshots(){
        return sConfigManager.allowScreenshots();
    }

    /**
     * Delegates straight to the config manager, which may carry a value restored from the saved
     * config by checkReaderManagerAlive.
     */
    public boolean getUsePageDisplayName(){
        return sConfigManager.getUsePageDisplayName();
    }

    public boolean getUseSectionPageNumbering(){
        return sConfigManager.getUseSectionPageNumbering();
    }
}
