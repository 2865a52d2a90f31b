/*
 * Drives the SDK's lifecycle and WebView scanning from one entry class. initialize admits callers
 * one at a time through a fair one-permit semaphore, parks the new instance as pending, checks
 * runtime compatibility and starts a remote configuration fetch through ConfigFetchCompletion.
 * applyConfig swaps the resolved configuration under instanceLock and turns the difference between
 * the old and new configuration into hook, integration-script and update-timer actions reported to
 * an OperationTracker. For each page, getWebViewScript draws a sampling and scanning decision and
 * returns either an HTML script injection or none. Native ads are read by reflection and loaded
 * into a hidden WebView, their one-off result is matched back to the caller by WebView key, and
 * reports travel as encoded Werror uploads on a worker pool.
 */
package com.lorvemex.sdk

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.WebView
import com.lorvemex.sdk.bridge.BridgeScript
import com.lorvemex.sdk.bridge.ConfigCdnFormat
import com.lorvemex.sdk.bridge.ConfigFetchCompletion
import com.lorvemex.sdk.bridge.ConfigSelection
import com.lorvemex.sdk.bridge.ConfigTemplate
import com.lorvemex.sdk.bridge.DownloadScriptCallback
import com.lorvemex.sdk.bridge.InstallHooksCallback
import com.lorvemex.sdk.bridge.InjectionMethod
import com.lorvemex.sdk.bridge.IntegrationScriptApi
import com.lorvemex.sdk.bridge.MainThread
import com.lorvemex.sdk.bridge.OperationTracker
import com.lorvemex.sdk.bridge.ResolvedConfig
import com.lorvemex.sdk.bridge.SamplingResult
import com.lorvemex.sdk.bridge.ScanOptions
import com.lorvemex.sdk.bridge.ScanResult
import com.lorvemex.sdk.bridge.ScannableDecision
import com.lorvemex.sdk.bridge.ScanningResult
import com.lorvemex.sdk.bridge.RemoveScriptCallback
import com.lorvemex.sdk.bridge.StartTimerCallback
import com.lorvemex.sdk.bridge.StopTimerCallback
import com.lorvemex.sdk.bridge.TrackerCompletion
import com.lorvemex.sdk.bridge.UninstallHooksCallback
import com.lorvemex.sdk.bridge.UpdateRunnable
import com.lorvemex.sdk.bridge.WebViewHolder
import com.lorvemex.sdk.bridge.WebViewHooks
import java.lang.reflect.Method
import java.net.MalformedURLException
import java.net.URISyntaxException
import java.net.URL
import java.util.Random
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * The constructor is private, so instances come only from initialize. Each instance holds one
 * resolved configuration plus the hook, timer and WebView bookkeeping that its methods share under
 * instanceLock.
 */
@LorvemexAPI
public class Lorvemex private constructor(private val settings: Settings) {
    @LorvemexAPI
    public companion object {
        /**
         * Read under holderLock in this code. A non-null value makes initialize fail with
         * LorvemexAlreadyInitialized, and submitNativeAdData needs it to be non-null.
         */
        internal var activeInstance: InstanceHolder? = null
        /**
         * Instance created by initialize while its configuration is still being fetched. A
         * non-null value makes another initialize fail with LorvemexIsAlreadyBeingInitialized.
         */
        internal var pendingInstance: InstanceHolder? = null
        /**
         * Drawn once when the companion loads, so every ResolvedConfig built in this process gets
         * the same value in [0, 1).
         */
        private val samplingRandom = Random().nextDouble()
        /**
         * Also fixed for the process lifetime. It is logged at initialization and copied into
         * every sampled report that createDecision builds.
         */
        internal val configRandom = Random().nextDouble()
        /**
         * Captured once. It feeds both the environment log line and each Sampled report.
         */
        internal val environment = Runtime.Environment.current()

        internal val mainHandler = Handler(Looper.getMainLooper())
        /**
         * A single thread, so configuration and integration-script downloads run strictly one
         * after another, in submission order.
         */
        private val singleThreadExecutor = Executors.newSingleThreadExecutor()
        /**
         * Two threads for Werror uploads, kept apart from the download thread so uploads do not
         * queue behind downloads.
         */
        private val workerExecutor = Executors.newFixedThreadPool(2)
        /**
         * One fair permit: concurrent initialize calls are admitted in arrival order and block
         * while it is held. initialize gives it back itself only on the already-initialized,
         * already-pending and incompatible paths.
         */
        internal val initSemaphore = Semaphore(1, true)
        /**
         * Guards activeInstance and pendingInstance. It is separate from each instance's
         * instanceLock.
         */
        internal val holderLock = ReentrantLock()
        private val configCdnFormat = ConfigCdnFormat()
        private val integrationScriptApi = IntegrationScriptApi()

        /**
         * Returns a snapshot taken under holderLock. The field may change as soon as the lock is
         * dropped.
         */
        internal fun pendingHolder(): InstanceHolder? {
            holderLock.lock()
            val holder = pendingInstance
            holderLock.unlock()
            return holder
        }

        fun getActiveInstance(): InstanceHolder? = activeHolder()

        fun getMainHandler(): Handler = mainHandler

        /**
         * Same snapshot pattern as pendingHolder, applied to the active instance.
         */
        internal fun activeHolder(): InstanceHolder? {
            holderLock.lock()
            val holder = activeInstance
            holderLock.unlock()
            return holder
        }

        /**
         * The completion is called from this method only on failure. When compatibility passes,
         * the completion is wrapped in InitResultCompletion and handed to the config fetch, so any
         * later result comes from there. A null completion makes failures silent.
         */
        @JvmStatic
        @LorvemexAPI
        public fun initialize(settings: Settings, completion: Completion<Result<Lorvemex, LorvemexError>>?) {
            val result: Result<Nothing, LorvemexError> = try {
                // An interruption while waiting is captured as a value rather than thrown. On that
                // path the permit was never obtained, so it is not released.
                val interruption: Throwable? = try {
                    initSemaphore.acquire()
                    null
                } catch (exception: InterruptedException) {
                    exception
                }

                if (interruption == null) {
                    holderLock.lock()
                    val active = activeInstance
                    holderLock.unlock()
                    if (active != null) {
                        // These early exits return the permit so the next waiting initialize can
                        // proceed.
                        initSemaphore.release()
                        Result.Failure(LorvemexError.LorvemexAlreadyInitialized)
                    } else {
                        holderLock.lock()
                        val pending = pendingInstance
                        holderLock.unlock()
                        // Only a call made with no active and no pending instance creates one. For
                        // example, a repeat call made after the fetch has started lands in the
                        // else branch below.
                        if (pending == null) {
                            val runtimeEnvironment = environment
                            val environmentAndroid = runtimeEnvironment.android

                            // The SDK version may be null and is printed as "none". All other
                            // fields are printed as they are.
                            Log.d("Lorvemex", "Environment: " +
                                    "sdkVersionString <${runtimeEnvironment.sdkVersionString ?: "none"}>, " +
                                    "android.manufacturer <${environmentAndroid.manufacturer}>, " +
                                    "android.model <${environmentAndroid.model}>, " +
                                    "android.versionCodename <${environmentAndroid.versionCodename}>, " +
                                    "android.versionIncremental <${environmentAndroid.versionIncremental}>, " +
                                    "android.versionSDKInt <${environmentAndroid.versionSDKInt}>, " +
                                    "android.versionRelease <${environmentAndroid.versionRelease}>, " +
                                    "android.utsSysname <${environmentAndroid.utsSysname}>, " +
                                    "android.utsMachine <${environmentAndroid.utsMachine}>, " +
                                    "android.utsRelease <${environmentAndroid.utsRelease}>, " +
                                    "android.utsVersion <${environmentAndroid.utsVersion}>")
                            Log.d("Lorvemex", "Additional Configs Random: <$configRandom>")
                            // The instance is published as pending before the compatibility check
                            // and the fetch, so pendingHolder can see it while the download runs.
                            val lorvemex = Lorvemex(settings)
                            val pendingHolder = InstanceHolder(lorvemex)
                            holderLock.lock()
                            pendingInstance = pendingHolder
                            holderLock.unlock()
                            // On success the permit stays held, because this method does not
                            // release it on that path. Only the failure branch returns it here.
                            when (val runtimeResult = Runtime.checkCompatibility()) {
                                is Result.Success -> {
                                    lorvemex.fetchInitialConfig(InitResultCompletion(lorvemex, completion))
                                    // Success here means only that the fetch was started; no
                                    // completion is called in this method for it.
                                    Result.Success(Nothing)
                                }
                                is Result.Failure -> {
                                    initSemaphore.release()
                                    Result.Failure(runtimeResult.error)
                                }
                            }
                        } else {
                            initSemaphore.release()
                            Result.Failure(LorvemexError.LorvemexIsAlreadyBeingInitialized)
                        }
                    }
                } else {
                    // localizedMessage may be null, hence the empty-string fallback.
                    Result.Failure(LorvemexError.InitializationInterrupted(interruption.localizedMessage ?: ""))
                }
            } catch (throwable: Throwable) {
                // Any unexpected throwable becomes UnexpectedError, so a non-null completion still
                // hears about it.
                Log.e("Lorvemex", "Unexpected error $throwable")
                Result.Failure(LorvemexError.UnexpectedError(throwable))
            }
            if (result is Result.Failure && completion != null) {
                completion.done(Result.Failure(result.error))
            }
        }

        @JvmStatic
        @LorvemexAPI
        public fun submitNativeAd(
            nativeAd: NativeAd,
            context: Context,
            completion: Completion<Result<Boolean, LorvemexError>>,
        ) {
            val result: Result<Nothing, LorvemexError> = try {
                // The labelled run lets each failing step return@run its Result.Failure early
                // instead of nesting every later step.
                run<Result<Nothing, LorvemexError>> {
                    when (nativeAd) {
                        is NativeAd.GMA -> {
                            val nativeAdClassResult: Result<Class<*>, LorvemexError> = try {
                                // Looked up by name, so the class only needs to exist at runtime.
                                // When it is absent the lookup throws, and that becomes
                                // SubmitNativeAdGC.
                                val nativeAdNormalClass = Class.forName("com.google.android.gms.ads.nativead.NativeAd")
                                Result.Success(nativeAdNormalClass)
                            } catch (throwable: Throwable) {
                                Result.Failure(LorvemexError.SubmitNativeAdGC(throwable.message ?: ""))
                            }
                            val nativeAdNormalClass = when (nativeAdClassResult) {
                                is Result.Success -> nativeAdClassResult.value
                                is Result.Failure -> return@run Result.Failure(nativeAdClassResult.error)
                            }

                            val ad = nativeAd.nativeAdObject
                            val currentAdClass = ad.javaClass
                            // isAssignableFrom accepts the class itself or any subclass. Any other
                            // class fails with SubmitNativeAdUC, which the failure block below
                            // also reports as a Werror.
                            if (!nativeAdNormalClass.isAssignableFrom(currentAdClass)) {
                                return@run Result.Failure(LorvemexError.SubmitNativeAdUC(currentAdClass, nativeAdNormalClass))
                            }

                            val declaredMethodsResult: Result<Array<Method>, LorvemexError> = try {
                                // declaredMethods lists only methods declared on the runtime class
                                // itself, not inherited ones. A getter defined only in a
                                // superclass is therefore not found and ends as a missing-method
                                // error below.
                                Result.Success(currentAdClass.declaredMethods)
                            } catch (throwable: Throwable) {
                                Result.Failure(LorvemexError.SubmitNativeAdLM(throwable.message ?: ""))
                            }
                            val declaredMethods = when (declaredMethodsResult) {
                                is Result.Success -> declaredMethodsResult.value
                                is Result.Failure -> return@run Result.Failure(declaredMethodsResult.error)
                            }

                            var getImagesMethod: Method? = null
                            var getBodyMethod: Method? = null
                            var getHeadlineMethod: Method? = null
                            var getAdvertiserMethod: Method? = null
                            var getCallToActionMethod: Method? = null

                            // A second declared method with one of the five names, such as an
                            // overload, stops the scan with SubmitNativeAdMM rather than picking
                            // one of them.
                            var duplicateError: LorvemexError? = null
                            for (method in declaredMethods) {
                                when (method.name) {
                                    "getCallToAction" -> if (getCallToActionMethod == null) {
                                        getCallToActionMethod = method
                                    } else {
                                        duplicateError = LorvemexError.SubmitNativeAdMM(currentAdClass, "getCallToAction")
                                        break
                                    }
                                    "getAdvertiser" -> if (getAdvertiserMethod == null) {
                                        getAdvertiserMethod = method
                                    } else {
                                        duplicateError = LorvemexError.SubmitNativeAdMM(currentAdClass, "getAdvertiser")
                                        break
                                    }
                                    "getBody" -> if (getBodyMethod == null) {
                                        getBodyMethod = method
                                    } else {
                                        duplicateError = LorvemexError.SubmitNativeAdMM(currentAdClass, "getBody")
                                        break
                                    }
                                    "getImages" -> if (getImagesMethod == null) {
                                        getImagesMethod = method
                                    } else {
                                        duplicateError = LorvemexError.SubmitNativeAdMM(currentAdClass, "getImages")
                                        break
                                    }
                                    "getHeadline" -> if (getHeadlineMethod == null) {
                                        getHeadlineMethod = method
                                    } else {
                                        duplicateError = LorvemexError.SubmitNativeAdMM(currentAdClass, "getHeadline")
                                        break
                                    }
                                }
                            }
                            if (duplicateError != null) {
                                return@run Result.Failure(duplicateError)
                            }

                            // Absent getters are checked in this fixed order, so only the first
                            // missing one is reported.
                            val getBody = getBodyMethod
                                ?: return@run Result.Failure(LorvemexError.SubmitNativeAdMS(currentAdClass, "GBM"))
                            val getHeadline = getHeadlineMethod
                                ?: return@run Result.Failure(LorvemexError.SubmitNativeAdMS(currentAdClass, "GHM"))
                            val getCallToAction = getCallToActionMethod
                                ?: return@run Result.Failure(LorvemexError.SubmitNativeAdMS(currentAdClass, "GCTAM"))
                            val getAdvertiser = getAdvertiserMethod
                                ?: return@run Result.Failure(LorvemexError.SubmitNativeAdMS(currentAdClass, "GAM"))
                            val getImages = getImagesMethod
                                ?: return@run Result.Failure(LorvemexError.SubmitNativeAdMS(currentAdClass, "GIM"))

                            // All five getters are invoked before any result is examined, with
                            // failures kept as values. The when blocks below then report the first
                            // failure in the order body, headline, call to action, advertiser,
                            // images.
                            val bodyResult: Result<String?, LorvemexError> = try {
                                // A null return is accepted as an absent text field. Any
                                // non-String return is a type error carrying the returned value.
                                when (val value = getBody.invoke(ad)) {
                                    null -> Result.Success(null)
                                    is String -> Result.Success(value)
                                    else -> Result.Failure(LorvemexError.SubmitNativeAdOT(currentAdClass, value, "GBM"))
                                }
                            } catch (throwable: Throwable) {
                                Result.Failure(LorvemexError.SubmitNativeAdMC(currentAdClass, "GBM", throwable.message ?: ""))
                            }
                            val headlineResult: Result<String?, LorvemexError> = try {
                                when (val value = getHeadline.invoke(ad)) {
                                    null -> Result.Success(null)
                                    is String -> Result.Success(value)
                                    else -> Result.Failure(LorvemexError.SubmitNativeAdOT(currentAdClass, value, "GHM"))
                                }
                            } catch (throwable: Throwable) {
                                Result.Failure(LorvemexError.SubmitNativeAdMC(currentAdClass, "GHM", throwable.message ?: ""))
                            }
                            val callToActionResult: Result<String?, LorvemexError> = try {
                                when (val value = getCallToAction.invoke(ad)) {
                                    null -> Result.Success(null)
                                    is String -> Result.Success(value)
                                    else -> Result.Failure(LorvemexError.SubmitNativeAdOT(currentAdClass, value, "GCTAM"))
                                }
                            } catch (throwable: Throwable) {
                                Result.Failure(LorvemexError.SubmitNativeAdMC(currentAdClass, "GCTAM", throwable.message ?: ""))
                            }
                            val advertiserResult: Result<String?, LorvemexError> = try {
                                when (val value = getAdvertiser.invoke(ad)) {
                                    null -> Result.Success(null)
                                    is String -> Result.Success(value)
                                    else -> Result.Failure(LorvemexError.SubmitNativeAdOT(currentAdClass, value, "GAM"))
                                }
                            } catch (throwable: Throwable) {
                                Result.Failure(LorvemexError.SubmitNativeAdMC(currentAdClass, "GAM", throwable.message ?: ""))
                            }
                            val imagesObjectResult: Result<List<*>?, LorvemexError> = try {
                                // Images must come back as a List. A null return counts as no
                                // images.
                                when (val value = getImages.invoke(ad)) {
                                    null -> Result.Success(null)
                                    is List<*> -> Result.Success(value)
                                    else -> Result.Failure(LorvemexError.SubmitNativeAdOT(currentAdClass, value, "GIM"))
                                }
                            } catch (throwable: Throwable) {
                                Result.Failure(LorvemexError.SubmitNativeAdMC(currentAdClass, "GIM", throwable.message ?: ""))
                            }

                            val body = when (bodyResult) {
                                is Result.Success -> bodyResult.value
                                is Result.Failure -> return@run Result.Failure(bodyResult.error)
                            }
                            val headline = when (headlineResult) {
                                is Result.Success -> headlineResult.value
                                is Result.Failure -> return@run Result.Failure(headlineResult.error)
                            }
                            val callToAction = when (callToActionResult) {
                                is Result.Success -> callToActionResult.value
                                is Result.Failure -> return@run Result.Failure(callToActionResult.error)
                            }
                            val advertiser = when (advertiserResult) {
                                is Result.Success -> advertiserResult.value
                                is Result.Failure -> return@run Result.Failure(advertiserResult.error)
                            }
                            val imageObjects = when (imagesObjectResult) {
                                is Result.Success -> imagesObjectResult.value
                                is Result.Failure -> return@run Result.Failure(imagesObjectResult.error)
                            }

                            // A null list gives an empty image list. Otherwise entries are
                            // processed in order, and the first error stops the loop and fails the
                            // whole submission.
                            val imagesResult: Result<List<String>, LorvemexError> = if (imageObjects != null) {
                                val images = ArrayList<String>()
                                var imageError: LorvemexError? = null
                                for (imageObject in imageObjects) {
                                    // Null entries are skipped without error.
                                    if (imageObject == null) {
                                        continue
                                    }
                                    val imageMethodsResult: Result<Array<Method>, LorvemexError> = try {
                                        // Methods are looked up on each image's own runtime class,
                                        // so list entries of different classes are each resolved
                                        // separately.
                                        Result.Success(imageObject.javaClass.declaredMethods)
                                    } catch (throwable: Throwable) {
                                        Result.Failure(LorvemexError.SubmitNativeAdILM(currentAdClass, imageObject, throwable.message ?: ""))
                                    }
                                    val imageMethods = when (imageMethodsResult) {
                                        is Result.Success -> imageMethodsResult.value
                                        is Result.Failure -> {
                                            imageError = imageMethodsResult.error
                                            break
                                        }
                                    }
                                    // The first declared method named getUri is taken, with no
                                    // check for duplicates here, unlike the ad getters above.
                                    val getUriMethod = imageMethods.firstOrNull { it.name == "getUri" }
                                    if (getUriMethod == null) {
                                        imageError = LorvemexError.SubmitNativeAdIMS(currentAdClass, imageObject)
                                        break
                                    }
                                    val uriResult: Result<Any?, LorvemexError> = try {
                                        Result.Success(getUriMethod.invoke(imageObject))
                                    } catch (throwable: Throwable) {
                                        Result.Failure(LorvemexError.SubmitNativeAdIMC(currentAdClass, imageObject, throwable.message ?: ""))
                                    }
                                    val uri = when (uriResult) {
                                        is Result.Success -> uriResult.value
                                        is Result.Failure -> {
                                            imageError = uriResult.error
                                            break
                                        }
                                    }
                                    // A null URI is skipped. For example, images with URIs [a,
                                    // null, b] yield the two strings for a and b.
                                    if (uri == null) {
                                        continue
                                    }
                                    // Only android.net.Uri values are accepted, stored through
                                    // toString. Any other type fails with SubmitNativeAdIOT.
                                    if (uri is Uri) {
                                        images.add(uri.toString())
                                        continue
                                    }
                                    imageError = LorvemexError.SubmitNativeAdIOT(currentAdClass, imageObject, uri)
                                    break
                                }
                                val error = imageError
                                if (error == null) Result.Success(images) else Result.Failure(error)
                            } else {
                                Result.Success(emptyList())
                            }

                            when (imagesResult) {
                                is Result.Success -> {
                                    // From here submitNativeAdData owns the completion and calls
                                    // it on its own failures.
                                    submitNativeAdData(
                                        NativeAdData(body, headline, callToAction, advertiser, imagesResult.value),
                                        context,
                                        BooleanResultCompletion(completion),
                                    )
                                    Result.Success(Nothing)
                                }
                                is Result.Failure -> Result.Failure(imagesResult.error)
                            }
                        }
                    }
                }
            } catch (throwable: Throwable) {
                Log.e("Lorvemex", "Unexpected error $throwable")
                Result.Failure(LorvemexError.UnexpectedError(throwable))
            }

            // Failures reach the completion here exactly once. The success path never calls it in
            // this method.
            if (result is Result.Failure) {
                val error = result.error
                try {
                    // An unexpected ad class is also reported to the active instance's werror
                    // endpoint, when one exists. Errors while reporting are only logged and never
                    // replace the original error passed to the completion.
                    if (error is LorvemexError.SubmitNativeAdUC) {
                        holderLock.lock()
                        val lorvemex = activeInstance?.instance
                        holderLock.unlock()
                        if (lorvemex != null) {
                            val werror = Werror.buildUnexpectedClassWerror(lorvemex.config.propertyId, error.firstClass)
                            sendWerror(werror, lorvemex.config)
                        }
                    }
                } catch (throwable: Throwable) {
                    Log.e("Lorvemex", "Unexpected error $throwable")
                }
                completion.done(Result.Failure(error))
            }
        }

        /** Downloads the given URL with an added cache-breaking query parameter. */
        internal fun fetchWithCacheBreaker(url: URL, completion: ConfigFetchCompletion) {
            // Adds a cb query parameter with a random value from 0 to 99999999 and keeps any
            // existing parameters. For example, a URL ending in ?v=2 becomes ?v=2&cb=<n>.
            val uri = Uri.parse(url.toString())
            val result: Result<URL, LorvemexError> = if (uri == null) {
                Result.Failure(LorvemexError.CacheBreakerDecompositionError(url))
            } else {
                val builder = uri.buildUpon()
                builder.appendQueryParameter("cb", Random().nextInt(100000000).toString())
                val modifiedURI = builder.build().toString()
                try {
                    Result.Success(URL(modifiedURI))
                } catch (exception: MalformedURLException) {
                    // A URL that cannot be rebuilt is reported with both the original URL and the
                    // modified text.
                    Result.Failure(LorvemexError.CacheBreakerCompositionError(url, modifiedURI))
                }
            }
            when (result) {
                is Result.Success -> {
                    // The handler is given the original URL, not the cache-broken one.
                    val handler = ConfigDownloadHandler(completion, url)
                    singleThreadExecutor.execute(DownloadTask(result.value, handler))
                }
                is Result.Failure -> {
                    // Failures are delivered through MainThread.dispatch instead of on the
                    // caller's thread, so the completion is not called from inside this method on
                    // either path.
                    MainThread.dispatch(ConfigUrlFailure(completion, url, result))
                }
            }
        }

        internal fun fetchIntegrationScript(url: URL, completion: TrackerCompletion) {
            // Script downloads share the single download thread with config fetches, so they start
            // only after any download queued before them.
            val handler = ScriptDownloadHandler(url, completion)
            singleThreadExecutor.execute(DownloadTask(url, handler))
        }

        /**
         * One-off scans bypass the exclusion lists entirely. Otherwise, mode ordinal 0 scans by
         * default and a blocked-list match turns scanning off, while ordinal 1 skips by default
         * and an allowed-list match turns it on. A match on the other list cancels the flip.
         * Example with ordinal 0: a URL only on the blocked list flips true to false, giving Skip.
         * A URL on both lists stays true, giving Scan.
         */
        internal fun buildScanResult(decision: ScannableDecision, config: ResolvedConfig): ScanResult {
            val scanning = decision.scanning
            return when (scanning) {
                is ScanningResult.Scanned -> {
                    if (scanning.isOneOff) {
                        ScanResult.Scan(ScanOptions.create(true))
                    } else {
                        val url = scanning.url
                        val primary: Exclusion.EnvironmentMatching
                        val secondary: Exclusion.EnvironmentMatching
                        var shouldScan: Boolean
                        // Only the first two ordinals are handled; any other ordinal throws
                        // NoWhenBranchMatchedException.
                        when (config.exclusionMode.ordinal) {
                            0 -> {
                                primary = config.blockedEnvironments
                                secondary = config.allowedEnvironments
                                shouldScan = true
                            }
                            1 -> {
                                primary = config.allowedEnvironments
                                secondary = config.blockedEnvironments
                                shouldScan = false
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // A match of the primary list that the secondary list does not override flips the default
                        if (primary.matchesUrl(url) && !secondary.matchesUrl(url)) {
                            shouldScan = !shouldScan
                        }
                        if (shouldScan) {
                            // The flag false marks a regular scan; the one-off branch above passes
                            // true.
                            ScanResult.Scan(ScanOptions.create(false))
                        } else {
                            ScanResult.Skip
                        }
                    }
                }
                is ScanningResult.NotScanned -> ScanResult.Skip
            }
        }

        /**
         * Produces an HTML script only for a Scan result that has a payload transformer and
         * successful script parameters for its options. Every other case, including a null from
         * replaceSettings, yields NoHtmlMethod.
         */
        internal fun buildScriptInjection(
            scanResult: ScanResult,
            config: ResolvedConfig,
            payloadTransformer: ConfigTemplate?,
        ): InjectionMethod {
            return when (scanResult) {
                is ScanResult.Scan -> {
                    if (payloadTransformer == null) {
                        InjectionMethod.NoHtmlMethod
                    } else {
                        val script = when (val parameters = config.scriptParameters(scanResult.options)) {
                            is Result.Success -> payloadTransformer.replaceSettings(parameters.value)
                            is Result.Failure -> null
                        }
                        if (script == null) {
                            InjectionMethod.NoHtmlMethod
                        } else {
                            InjectionMethod.HtmlMethod(BridgeScript(script))
                        }
                    }
                }
                is ScanResult.Skip -> InjectionMethod.NoHtmlMethod
            }
        }

        /**
         * With monitoring off, the decision is neither sampled nor scanned. Otherwise each call
         * makes a fresh sampling draw. nextDouble is in [0, 1), so a rate of 0 never samples and a
         * rate of 1 or more always does; for example, rate 0.25 and draw 0.1 samples. Scanning
         * depends on isScanEnabled alone, independent of sampling.
         */
        internal fun createDecision(config: ResolvedConfig, url: URL?, isOneOff: Boolean): ScannableDecision {
            return if (config.isMonitoringEnabled) {
                val isSampled = Random().nextDouble() < config.samplingRate
                val isScanEnabled = config.isScanEnabled
                val sampling = if (isSampled) {
                    // A sampled decision carries the page URL, the one-off flag, the format and
                    // API values, the process-wide configRandom, the additional configs and the
                    // environment, for the report built later.
                    SamplingResult.SampledResult(
                        Sampled.create(
                            url,
                            isOneOff,
                            configCdnFormat.value,
                            integrationScriptApi.value,
                            configRandom,
                            config.additionalConfigs,
                            environment,
                        )
                    )
                } else {
                    SamplingResult.NotSampled
                }
                val scanning = if (isScanEnabled) ScanningResult.Scanned(url, isOneOff) else ScanningResult.NotScanned
                ScannableDecision(sampling, scanning)
            } else {
                ScannableDecision(SamplingResult.NotSampled, ScanningResult.NotScanned)
            }
        }

        /**
         * Requires an active instance. It encodes the ad data to JSON, then to bytes and back to
         * text, and embeds it as a script in a fresh WebView. The completion stays registered
         * under that WebView until submitOneOffScanResult removes it, while synchronous failures
         * complete at once.
         */
        private fun submitNativeAdData(
            adData: NativeAdData,
            context: Context,
            completion: BooleanResultCompletion,
        ) {
            holderLock.lock()
            val lorvemex = activeInstance?.instance
            holderLock.unlock()
            val result: Result<Nothing, LorvemexError> = if (lorvemex == null) {
                Result.Failure(LorvemexError.SubmitNativeAdData(LorvemexError.LorvemexNotInitialized.description))
            } else {
                val encoded: Result<ByteArray, LorvemexError> = try {
                    // The JSON passes through encodeString and then decodeBytes below. Either step
                    // can fail with its own error before any WebView is created.
                    when (val bytes = ScanParser.encodeString(ScanParser.format().encodeToString(adData))) {
                        is Result.Success -> Result.Success(bytes.value)
                        is Result.Failure -> Result.Failure(LorvemexError.ParserEncodingError(bytes.error.description))
                    }
                } catch (throwable: Throwable) {
                    Result.Failure(LorvemexError.ParserEncodingError(throwable.message ?: ""))
                }

                when (encoded) {
                    is Result.Success -> {
                        when (val script = ScanParser.decodeBytes(encoded.value)) {
                            is Result.Success -> {
                                // A new WebView per submission gives each ad its own key in
                                // pendingCompletions.
                                val webView = WebView(context)
                                // The completion is registered before the page loads, so a result
                                // that comes back from the page finds it.
                                lorvemex.instanceLock.lock()
                                lorvemex.pendingCompletions[webView] = completion
                                lorvemex.instanceLock.unlock()
                                // The encoded ad data is assigned to a script variable in an
                                // otherwise empty page, loaded with a fixed base URL and no
                                // history URL.
                                webView.loadDataWithBaseURL(
                                    "https://protected-by.sdk.example",
                                    "<html><head></head><body><script>var a = ${script.value}</script></body></html>",
                                    "text/html",
                                    "UTF-8",
                                    null,
                                )
                                Result.Success(Nothing)
                            }
                            is Result.Failure -> Result.Failure(script.error)
                        }
                    }
                    is Result.Failure -> {
                        Result.Failure(LorvemexError.SubmitNativeAdData(encoded.error.message ?: ""))
                    }
                }
            }
            if (result is Result.Failure) {
                completion.done(Result.Failure(result.error))
            }
        }

        /** Send Werror report to URL */
        internal fun sendWerror(werror: Werror, config: ResolvedConfig) {
            // The report goes to JSON, then bytes, then encodeBytes for transport. A failure at
            // any stage drops the report silently, with no callback or log.
            val encoded: Result<ByteArray, LorvemexError> = try {
                when (val bytes = ScanParser.encodeString(ScanParser.format().encodeToString(werror))) {
                    is Result.Success -> Result.Success(bytes.value)
                    is Result.Failure -> Result.Failure(LorvemexError.ParserEncodingError(bytes.error.description))
                }
            } catch (throwable: Throwable) {
                Result.Failure(LorvemexError.ParserEncodingError(throwable.message ?: ""))
            }
            if (encoded is Result.Success) {
                val data = ScanParser.encodeBytes(encoded.value)
                if (data is Result.Success) {
                    // The upload runs on the two-thread worker pool, and the caller does not wait
                    // for it.
                    workerExecutor.execute(UploadTask(config.werrorUrl, data.value))
                }
            }
        }
    }

    /**
     * While this is null, buildScriptInjection returns NoHtmlMethod for every page.
     */
    internal var payloadTransformer: ConfigTemplate? = null
    /**
     * Update timer executor. applyConfig shuts down the executor stored here when the interval is
     * removed or changed.
     */
    internal var timer: ScheduledExecutorService? = null
    /**
     * Hook installation info, read under instanceLock by applyConfig and activeHooksValue.
     */
    internal var adSession: WebViewHolder? = null

    /**
     * Completions of native-ad WebViews that are still waiting for a one-off result, guarded by
     * instanceLock. getWebViewScript treats any WebView found here as one-off.
     */
    internal val pendingCompletions = mutableMapOf<WebView, Completion<Result<Boolean, LorvemexError>>>()
    /**
     * WebViews that delivered a one-off result within roughly the last second, guarded by
     * instanceLock.
     */
    internal val loadedWebViews = mutableSetOf<WebView>()
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Held briefly around reads and writes of config, adSession, payloadTransformer and the two
     * WebView collections. Downloads and callbacks run without it.
     */
    internal val instanceLock = ReentrantLock()
    /**
     * Built from settings alone, with a null selection, until applyConfig replaces it.
     */
    internal var config: ResolvedConfig = ResolvedConfig.Factory.create(settings, null, samplingRandom)

    /**
     * Returns the hook value only when a hook session exists and its status is Active; otherwise
     * it returns null.
     */
    public fun activeHooksValue(): Long? {
        instanceLock.lock()
        val adSession = this.adSession
        instanceLock.unlock()
        if (adSession != null) {
            val status = adSession.swizzleInfo.status
            if (status is Runtime.HooksStatus.Active) {
                return status.value
            }
        }
        return null
    }

    /**
     * Same fetch as fetchInitialConfig, but with the initial flag false and no completion. The URL
     * is read under the lock, and the download runs without it.
     */
    internal fun updateConfig() {
        instanceLock.lock()
        val url = config.configUrl(configCdnFormat)
        instanceLock.unlock()
        fetchWithCacheBreaker(url, ConfigFetchCompletion(this, false, null))
    }

    internal fun fetchInitialConfig(completion: InitResultCompletion) {
        instanceLock.lock()
        val url = config.configUrl(configCdnFormat)
        instanceLock.unlock()
        fetchWithCacheBreaker(url, ConfigFetchCompletion(this, true, completion))
    }

    /**
     * Builds the configuration from selection, swaps it in, then derives up to six actions. On the
     * initial call every wanted action runs, and nothing is stopped or removed. Later calls act
     * only on differences; for example, an interval changing from 60 s to 120 s sets both
     * stopTimer and startTimer, while 60 s to 60 s sets neither. URI and URL conversion may throw,
     * as declared.
     */
    @Throws(MalformedURLException::class, URISyntaxException::class)
    internal fun applyConfig(
        selection: ConfigSelection,
        isInitial: Boolean,
        completion: Completion<Result<Nothing, LorvemexError>>?,
    ) {
        // Each callback wraps this instance, so tracker notifications can update its fields. The
        // caller's completion is handed to the tracker as well.
        val tracker = OperationTracker(
            UninstallHooksCallback(this),
            InstallHooksCallback(this),
            RemoveScriptCallback(this),
            DownloadScriptCallback(this),
            StopTimerCallback(this),
            StartTimerCallback(this),
            completion,
        )
        Log.d("Lorvemex", "Additional Configs Selected: <${selection.additionalConfigs}>")
        val newConfig = ResolvedConfig.Factory.create(settings, selection, samplingRandom)
        // The old config and the hook session are read in the same locked step as the swap, so the
        // diff below compares against exactly the configuration that was replaced.
        instanceLock.lock()
        val oldConfig = config
        val hooks = adSession
        config = newConfig
        instanceLock.unlock()

        // Compared as URIs below. URI equality is textual, unlike URL.equals, which can involve
        // host resolution.
        val integrationScriptURINew = newConfig.integrationScriptUrl(integrationScriptApi).toURI()
        val updateInterval = newConfig.updateInterval
        val isEnabled = newConfig.isEnabled
        val isScriptEnabled = newConfig.isIntegrationScriptEnabled
        val hasHooksRate = newConfig.hooksRate > 0.0

        // These are the targets for the new config alone. The script needs enabled plus the script
        // flag, the timer needs a nonzero interval, and hooks need the script flag or a positive
        // hooks rate.
        var removeHooks = false
        var loadScript = isEnabled && isScriptEnabled
        var startTimer = isEnabled && updateInterval.seconds != 0.0
        var installHooks = isEnabled && (isScriptEnabled || hasHooksRate)
        val stopTimer: Boolean
        val removeScript: Boolean
        if (isInitial) {
            stopTimer = false
            removeScript = false
        } else {
            // Only the differences against the previous configuration are applied
            val wasEnabled = oldConfig.isEnabled
            val wasScriptEnabled = oldConfig.isIntegrationScriptEnabled
            val hadHooksRate = oldConfig.hooksRate > 0.0
            val integrationScriptURIOld = oldConfig.integrationScriptUrl(integrationScriptApi).toURI()
            val oldUpdateInterval = oldConfig.updateInterval

            // The script is removed when it was running and is no longer wanted. It is loaded when
            // newly wanted or when its URI changed; for example, unchanged flags with a new URI
            // give removeScript false and loadScript true.
            val hadScript = wasEnabled && wasScriptEnabled
            removeScript = hadScript && !loadScript
            loadScript = loadScript && (!hadScript || integrationScriptURIOld != integrationScriptURINew)

            val hadTimer = wasEnabled && oldUpdateInterval.seconds != 0.0
            stopTimer = hadTimer && (!startTimer || oldUpdateInterval.seconds != updateInterval.seconds)
            startTimer = startTimer && (!hadTimer || oldUpdateInterval.seconds != updateInterval.seconds)

            // Hooks already present stay as they are. They are installed only when absent before
            // and removed only when no longer wanted.
            val hadHooks = wasEnabled && (wasScriptEnabled || hadHooksRate)
            removeHooks = hadHooks && !installHooks
            installHooks = !hadHooks && installHooks
        }

        if (removeHooks) {
            // With no recorded session there is nothing to undo, so removal is reported as
            // success.
            if (hooks == null) {
                tracker.notifyUninstallHooks(Result.Success(Nothing))
            } else {
                val uninstallResult = WebViewHooks.uninstall(hooks.swizzleInfo)
                if (uninstallResult is Result.Success) {
                    tracker.notifyUninstallHooks(Result.Success(Nothing))
                } else if (uninstallResult is Result.Failure) {
                    tracker.notifyUninstallHooks(Result.Failure(uninstallResult.error))
                }
            }
        }
        if (installHooks) {
            // The swizzle info is wrapped into a WebViewHolder only when installation succeeds. A
            // failure passes its error to the tracker instead.
            val installation = WebViewHooks.install()
            val installResult = installation.result
            if (installResult is Result.Success) {
                tracker.notifyInstallHooks(Result.Success(WebViewHolder(installation.swizzleInfo)))
            } else if (installResult is Result.Failure) {
                tracker.notifyInstallHooks(Result.Failure(installResult.error))
            }
        }
        if (removeScript) {
            // Removing the script needs no work here beyond notifying the tracker.
            tracker.notifyRemoveIntegrationScript(Result.Success(Nothing))
        }
        if (loadScript) {
            // acquire is called before the asynchronous download starts. The download's outcome
            // reaches the tracker later through TrackerCompletion, after completeIfIdle below has
            // run.
            tracker.acquire()
            val url = integrationScriptURINew.toURL()
            fetchIntegrationScript(url, TrackerCompletion(tracker))
        }
        if (stopTimer) {
            // Shuts down the executor currently stored in the field, if any. Under the default
            // policy of a scheduled executor, periodic runs stop after shutdown.
            timer?.shutdown()
            tracker.notifyStopUpdateTimer(Result.Success(Nothing))
        }
        if (startTimer) {
            // The delay is the interval truncated to whole seconds and used both as the first
            // delay and between runs; for example, 90.7 s runs every 90 s. The new executor is
            // passed to the tracker rather than stored here.
            val timer = Executors.newScheduledThreadPool(1)
            val delay = updateInterval.seconds.toLong()
            timer.scheduleWithFixedDelay(UpdateRunnable(this), delay, delay, TimeUnit.SECONDS)
            tracker.notifyStartUpdateTimer(Result.Success(timer))
        }
        // Called last, after every synchronous notification above.
        tracker.completeIfIdle()
    }

    /**
     * Returns NoHtmlMethod when the configuration is disabled. Otherwise it parses the given url,
     * or else the WebView's current URL, using null when the URL is missing or malformed. A
     * WebView with a pending native-ad completion is treated as one-off, which skips the exclusion
     * lists. A sampled decision also sends a report.
     */
    public fun getWebViewScript(webView: WebView, url: String?): InjectionMethod {
        instanceLock.lock()
        val config = this.config
        val payloadTransformer = this.payloadTransformer
        val completed = pendingCompletions.containsKey(webView)
        instanceLock.unlock()
        return if (config.isEnabled) {
            val urlString = url ?: webView.url
            val pageUrl = if (urlString != null) {
                try {
                    URL(urlString)
                } catch (exception: MalformedURLException) {
                    null
                }
            } else {
                null
            }
            // completed is true only for WebViews created by submitNativeAdData whose result has
            // not arrived yet.
            val decision = createDecision(config, pageUrl, completed)

            val sampling = decision.sampling
            if (sampling is SamplingResult.SampledResult) {
                // Reporting is a side effect of sampling only; the injection result below is the
                // same whether or not the decision was sampled.
                sendWerror(Werror.buildSampledWerror(this.config.propertyId, sampling.sampled), config)
            }
            buildScriptInjection(buildScanResult(decision, config), config, payloadTransformer)
        } else {
            InjectionMethod.NoHtmlMethod
        }
    }

    /**
     * Sends exactly one report per call: either the Werror decoded from payload, or a
     * submission-failed Werror carrying the raw payload and the decoding error.
     */
    public fun scanWebView(webView: WebView, payload: String) {
        // Decoding runs payload to bytes, bytes to text, then JSON to Werror. A failure at any
        // stage yields the fallback report.
        val werror = when (val decoded = ScanParser.decode(payload)) {
            is Result.Success -> {
                val parsed: Result<Werror, LorvemexError> = when (val text = ScanParser.decodeBytes(decoded.value)) {
                    is Result.Success -> {
                        try {
                            Result.Success(ScanParser.format().decodeFromString<Werror>(text.value))
                        } catch (throwable: Throwable) {
                            Result.Failure(LorvemexError.ParserDecodingError(throwable.message ?: ""))
                        }
                    }
                    is Result.Failure -> Result.Failure(LorvemexError.ParserDecodingError(text.error.description))
                }
                when (parsed) {
                    is Result.Success -> parsed.value
                    is Result.Failure -> Werror.buildSubmissionFailedWerror(
                        config.propertyId,
                        payload,
                        LorvemexError.WerrorSubmissionFailed(payload, parsed.error.description),
                    )
                }
            }
            is Result.Failure -> Werror.buildSubmissionFailedWerror(
                config.propertyId,
                payload,
                LorvemexError.WerrorSubmissionFailed(payload, decoded.error.description),
            )
        }

        sendWerror(werror, config)
    }

    /**
     * Takes the completion for webView out of the map under the lock, so a second result for the
     * same WebView finds none and is reported as unexpected. The completion receives isPassed, or
     * OneOffScanResultSubmissionFailed when the payload cannot be decoded.
     */
    public fun submitOneOffScanResult(webView: WebView, payload: String) {
        instanceLock.lock()
        loadedWebViews.add(webView)
        val completion = pendingCompletions.remove(webView)
        instanceLock.unlock()
        // Forget the WebView again after one second
        uiHandler.postDelayed({
            // The removal runs on the main looper, and an exception there is only logged.
            try {
                instanceLock.lock()
                loadedWebViews.remove(webView)
                instanceLock.unlock()
            } catch (throwable: Throwable) {
                Log.e("Lorvemex", "Unexpected error $throwable")
            }
        }, 1000L)
        // No completion means no native-ad submission is waiting on this WebView, so the payload
        // is reported instead of delivered.
        if (completion == null) {
            sendWerror(Werror.buildUnexpectedScanWerror(config.propertyId, payload), config)
        } else {
            // Uses the same decode chain as scanWebView, except that a failure of the first decode
            // step keeps its own error unchanged.
            val decoded: Result<OneOffScanResult, LorvemexError> = when (val bytes = ScanParser.decode(payload)) {
                is Result.Success -> {
                    when (val text = ScanParser.decodeBytes(bytes.value)) {
                        is Result.Success -> {
                            try {
                                Result.Success(ScanParser.format().decodeFromString<OneOffScanResult>(text.value))
                            } catch (throwable: Throwable) {
                                Result.Failure(LorvemexError.ParserDecodingError(throwable.message ?: ""))
                            }
                        }
                        is Result.Failure -> Result.Failure(LorvemexError.ParserDecodingError(text.error.description))
                    }
                }
                is Result.Failure -> Result.Failure(bytes.error)
            }

            when (decoded) {
                is Result.Failure -> {
                    completion.done(
                        Result.Failure(LorvemexError.OneOffScanResultSubmissionFailed(payload, decoded.error.description))
                    )
                }
                is Result.Success -> {
                    completion.done(Result.Success(decoded.value.isPassed))
                }
            }
        }
    }

    /**
     * Wrapper stored in activeInstance and pendingInstance and returned by the accessors above.
     */
    public class InstanceHolder(public val instance: Lorvemex)
}
