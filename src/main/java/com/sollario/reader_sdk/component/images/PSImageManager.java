/*
 * Loads images into ImageViews and fetches raw image bytes for callers. Images come from an
 * in-memory bitmap LRU cache, the download cache, the content manager's fetch, or app drawable
 * resources named by the URL string. The public loadImage chain resolves the placeholder, fallback
 * and error drawables, picks a source on a worker thread, and hands bytes, a Bitmap or a Drawable
 * to the private loadImage, which sizes the request to the screen and starts Glide on the UI
 * thread. Each ImageView must carry its URL under R.id.tag_imageUrl; checkTag is consulted before
 * work starts and again just before binding, so a view rebound to another URL is left alone.
 * downloadImage follows the same source order without a view, and downloadImageResource fills the
 * placeholder, error and fallback drawable fields that the matching getters return.
 */
package com.sollario.reader_sdk.component.images;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;
import com.sollario.reader_sdk.component.downloads2.cache.ICacheManager;
import com.sollario.reader_sdk.component.encryption.PSEncryptionManager;
import com.sollario.reader_sdk.component.images.glide.GlideApp;
import com.sollario.reader_sdk.component.images.glide.GlideRequest;
import com.sollario.reader_sdk.component.images.glide.GlideRequests;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.threading.PSThreadManager;
import com.sollario.reader_sdk.util.PSUtils;
import com.sollario.utilities.DeviceUtils;

import java.io.ByteArrayOutputStream;

/**
 * Shared state is the LRU bitmap cache, the screen size used to cap decode sizes, and the three
 * downloaded placeholder, error and fallback drawables. Nearly every method catches its own
 * exceptions and reports them through ReaderManager.reportError instead of throwing to the caller.
 */
public class PSImageManager implements IImageManager {
    /**
     * Used as the log tag and as the source string of most ContentExceptions raised here; the
     * styling resource paths use "PSStylingManager" instead.
     */
    private static final String TAG = "PS_" + "PSImageManager";

    private final Application mApplication;
    private ReaderManager mReaderManager;
    /**
     * Screen width at index 0 and height at index 1, read once in the constructor; loads from
     * bytes never request a decode size larger than this box.
     */
    private int[] mScreenSize;
    /**
     * Sized in kilobytes. Keyed by image URL, or by the view's URL tag when filled from a Glide
     * result. Holds bitmaps only for loads whose ImageOptions.useMemCache is set.
     */
    private final LruCache<String, Bitmap> mMemCache;
    /**
     * Written only by downloadImageResource when a PLACEHOLDER download decodes; loadImage does
     * not read it and resolves its placeholder from ImageOptions instead.
     */
    protected Drawable mPlaceHolder;
    /**
     * The URL loadPlaceHolder downloads; if it is not a valid URL the load fails with a "No url
     * specified" error.
     */
    protected String mPlaceHolderUrl;

    /**
     * Written only by downloadImageResource for ERROR downloads, from the URL in mErrorUrl.
     */
    protected Drawable mError;
    protected String mErrorUrl;
    /**
     * Written by downloadImageResource for FALLBACK downloads, from the URL in mFallbackUrl.
     */
    protected Drawable mFallback;
    protected String mFallbackUrl;

    /**
     * Tells downloadImageResource which drawable field a decoded result goes into; any value other
     * than PLACEHOLDER or ERROR lands in mFallback.
     */
    protected enum RESOURCE_TYPE {
        PLACEHOLDER,
        FALLBACK,
        ERROR
    }

    /**
     * Base options for every Glide request built here: no disk cache, immediate priority, and
     * Glide's memory cache skipped. Reuse of decoded images therefore relies on mMemCache and the
     * reader's own download cache. Per-call options are layered on top of these.
     */
    private RequestOptions mDefaultRequestOptions;

    public PSImageManager(Application application) {
        mApplication = application;
        // maxMemory is in bytes; dividing by 1024 gives kilobytes, so the cache budget and sizeOf
        // use the same unit. Example: a 256 MB heap gives 262144 KB and a cacheSize of 32768 KB,
        // one eighth of the heap.
        long maxMemory = Runtime.getRuntime().maxMemory() / 1024;
        final int cacheSize = (int) (maxMemory / 8);

        mMemCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(final String key, final Bitmap bitmap) {
                try {
                    // Charges each entry by its byte count in KB, rounded down but never below 1,
                    // so tiny bitmaps still count toward the limit; a bitmap reporting 8,294,400
                    // bytes counts as 8100.
                    final int bitmapSize = bitmap.getByteCount() / 1024;
                    return bitmapSize == 0 ? 1 : bitmapSize;
                }catch (Exception e){
                    ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentException.setInternalException(e);
                    ReaderManager.reportError(contentException);
                    // A bitmap whose size cannot be read is charged zero and so pushes no other
                    // entry out.
                    return 0;
                }
            }
        };

        // Captures the screen size, the ReaderManager singleton and the default Glide options. If
        // this block throws, the error is reported and the fields it has not yet assigned stay
        // null.
        try {
            mScreenSize = DeviceUtils.getScreenSize(application);
            mReaderManager = ReaderManager.getInstance();
            mDefaultRequestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).priority(Priority.IMMEDIATE).skipMemoryCache(true);
        }catch (Exception e){
            ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Stores a bitmap under key only if none is cached yet, so the first bitmap for a key wins and
     * later ones are dropped until it is evicted. The lookup and put run under the cache's monitor
     * so two callers of this method cannot both see a miss and both insert.
     */
    public void addToMemCache(String key, Bitmap bitmap) {
        try {
            synchronized (mMemCache) {
                Bitmap exist = getBitmapFromMemCache(key);
                if (exist == null) {
                    mMemCache.put(key, bitmap);
                }
            }
        }catch (Exception e){
            ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Helper method to ensure that we have not been recycled inside a View
     */
    public boolean checkTag(View imageView, String imageUrl) {
        // Returns true only when the view's R.id.tag_imageUrl tag equals imageUrl. A missing tag,
        // a different URL, or an exception such as a null view all give false, and callers then
        // skip the load without calling any listener.
        try {
            Object tag = imageView.getTag(R.id.tag_imageUrl);
            if (tag != null) {
                if (tag.equals(imageUrl)) {
                    return true;
                } else {
                    Log.e(TAG, "Tag does not match: " + imageUrl);
                }
            } else {
                Log.e(TAG, "Missing tag on image, expected: " + imageUrl);
            }
        }catch (Exception e){
            ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return false;
    }

    /**
     * Returns null on a miss; a hit also moves the entry to most recently used in the LRU order.
     */
    public Bitmap getBitmapFromMemCache(String key) {
        return mMemCache.get(key);
    }

    @Override
    public void loadImage(final ImageView imageView, final String imageUrl) {
        // Uses a fresh ImageOptions with its default placeholder, fallback and error resources,
        // and no result listener.
        try {
            loadImage(imageView, imageUrl, new ImageOptions());
        }catch (Exception e){
            ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    public void loadImage(final ImageView imageView, final String imageUrl, final ImageOptions options) {
        try {
            // Delegates with a null listener, so success and failure are only visible in the view.
            loadImage(imageView, imageUrl, options, null);
        }catch (Exception e){
            ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    public void loadImage(ImageView imageView, String imageUrl, IContentManager.IContentListener<ByteContent> imageContentListener) {
        try {
            // Default ImageOptions with the caller's listener.
            loadImage(imageView, imageUrl, new ImageOptions(), imageContentListener);
        }catch (Exception e){
            ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Main load entry point. It returns at once, and all work runs on a PSThreadManager worker.
     * The order is: resolve the three state drawables, show the placeholder, try mMemCache, then
     * use either the download cache and content manager (valid URL) or a drawable resource whose
     * name is the url string. Results reach imageContentListener through fallbackListener, which
     * on failure also shows the fallback drawable. The caller must set the view's URL tag before
     * calling.
     */
    @Override
    public void loadImage(final ImageView iv, final String url, final ImageOptions options, final IContentManager.IContentListener<ByteContent> imageContentListener) {
        PSThreadManager.getInstance().submit(() -> {

            // A Drawable set on options takes precedence over its resource id; the id is resolved
            // against the application context.
            Drawable placeholder = options.placeholder != null ? options.placeholder : ContextCompat.getDrawable(mApplication, options.placeholderResource);
            Drawable fallback = options.fallback != null ? options.fallback : ContextCompat.getDrawable(mApplication, options.fallbackResource);
            Drawable error = options.error != null ? options.error : ContextCompat.getDrawable(mApplication, options.errorResource);

            // These options go with every Glide request for this call, so Glide shows the
            // placeholder while loading, the error drawable on failure and the fallback when the
            // model is null.
            RequestOptions ro = new RequestOptions().fallback(fallback).error(error).placeholder(placeholder);


            // Wraps the caller's listener. Successes pass straight through, while a failure first
            // queues a Glide load of the fallback drawable into the view and then forwards the
            // error. The failure paths below report through here.
            IContentManager.IContentListener<ByteContent> fallbackListener = new IContentManager.IContentListener<ByteContent>() {
                @Override
                public void deliverContent(ByteContent byteContent) {
                    try {
                        if (imageContentListener != null) {
                            imageContentListener.deliverContent(byteContent);
                        }
                    }catch (Exception e){
                        ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                }

                @Override
                public void failed(ContentException e) {
                    try {
                        // Goes through the private loadImage, so the fallback only appears if the
                        // view still carries this url tag and its context is alive.
                        loadImage(iv, url, ro, options, fallback, null);

                        if (imageContentListener != null) {
                            imageContentListener.failed(e);
                        }
                    }catch (Exception exception){
                        ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(exception);
                        ReaderManager.reportError(contentException);
                    }
                }
            };

            try {
                // If the view has been rebound to another URL or has no tag, the whole request is
                // dropped and neither the view nor the listener is told.
                if (checkTag(iv, url)) {
                    if (placeholder != null) {
                        // Queued first so the placeholder is visible while bytes are fetched; the
                        // later content request into the same view replaces it.
                        loadImage(iv, url, ro, options, placeholder, null);
                    }

                    Bitmap bitmap;

                    // With useMemCache off, the cache is neither read here nor written after the
                    // load.
                    if (options.useMemCache) {
                        bitmap = getBitmapFromMemCache(url);
                    }else{
                        bitmap = null;
                    }

                    if (bitmap == null) {
                        // Receives raw bytes from the download cache or the content manager and
                        // hands them to Glide. Null content or null bytes count as an invalid
                        // image and go to the fallback path.
                        IContentManager.IContentListener<ByteContent> contentListener = new IContentManager.IContentListener<ByteContent>() {
                            @Override
                            public void deliverContent(final ByteContent content) {
                                try {
                                    if (content != null) {
                                        final byte[] bytes = content.getContent();

                                        if (bytes != null) {
                                            // Attached to the Glide bitmap request for the fetched
                                            // bytes. It caches the decoded bitmap and reports
                                            // success only after Glide has produced it.
                                            RequestListener<Bitmap> listener = new RequestListener<Bitmap>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                                    try {
                                                        if (fallbackListener != null) {
                                                            fallbackListener.failed(new ContentException(ContentException.Reason.CONNECTION_ERROR, TAG, e));
                                                        }
                                                    }catch (Exception exception){
                                                        ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                                        contentException.setInternalException(exception);
                                                        ReaderManager.reportError(contentException);
                                                    }
                                                    // Returning false lets Glide go on to update the
                                                    // target itself, which shows the error drawable from
                                                    // ro.
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                                    try {
                                                        if ((target instanceof ViewTarget)) {
                                                            ViewTarget<?, ?> viewTarget = (ViewTarget<?, ?>) target;
                                                            View view = viewTarget.getView();

                                                            // The cache key is read back from the bound view's
                                                            // tag rather than taken from url, so the bitmap is
                                                            // filed under whatever URL the view is tagged with
                                                            // when Glide finishes.
                                                            String imageUrl = (String) view.getTag(R.id.tag_imageUrl);

                                                            // If the view has no tag, nothing is cached and the
                                                            // caller's listener is not called.
                                                            if (!TextUtils.isEmpty(imageUrl)) {
                                                                if (options.useMemCache) {
                                                                    // Stores the result of
                                                                    // Bitmap.createBitmap(resource), an immutable bitmap
                                                                    // that may be a copy of the one Glide delivered.
                                                                    addToMemCache(imageUrl, Bitmap.createBitmap(resource));
                                                                }

                                                                if (fallbackListener != null) {
                                                                    // The caller receives the original ByteContent, not
                                                                    // the decoded bitmap.
                                                                    fallbackListener.deliverContent(content);
                                                                }
                                                            }
                                                        }
                                                    }catch (Exception e){
                                                        ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                                        contentException.setInternalException(e);
                                                        ReaderManager.reportError(contentException);
                                                    }
                                                    // Returning false lets Glide set the bitmap into the
                                                    // view itself.
                                                    return false;
                                                }
                                            };
                                            // Size capping to the screen and optional decryption
                                            // happen inside the private loadImage.
                                            loadImage(iv, url, ro, options, bytes, listener);
                                        } else if (fallbackListener != null) {
                                            // Content arrived with no bytes.
                                            fallbackListener.failed(new ContentException(ContentException.Reason.INVALID_IMAGE, TAG));
                                        }
                                    } else {
                                        if (fallbackListener != null) {
                                            fallbackListener.failed(new ContentException(ContentException.Reason.INVALID_IMAGE, TAG));
                                        }
                                    }
                                }catch (Exception e) {
                                    // Any exception while handling delivered content is reported
                                    // and then passed to the caller as UNKNOWN through the
                                    // fallback path.
                                    ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    contentException.setInternalException(e);
                                    ReaderManager.reportError(contentException);
                                    if (fallbackListener != null) {
                                        fallbackListener.failed(new ContentException(ContentException.Reason.UNKNOWN, TAG));
                                    }
                                }
                            }

                            @Override
                            public void failed(final ContentException e) {
                                try {
                                    if (fallback != null) {
                                        // Sets the fallback straight away on the UI thread without
                                        // checking the tag; fallbackListener then also queues the
                                        // tag-checked Glide load of the same drawable.
                                        PSThreadManager.getInstance().submitOnUiThread(() -> {
                                            if (iv != null) {
                                                iv.setImageDrawable(fallback);
                                            }
                                        });
                                    }
                                    Log.e(TAG, "Failed to load image: " + url);
                                    if (fallbackListener != null) {
                                        // Forwarding to fallbackListener also passes the original
                                        // error to the caller.
                                        fallbackListener.failed(e);
                                    }
                                }catch (Exception exception){
                                    ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    contentException.setInternalException(exception);
                                    ReaderManager.reportError(contentException);
                                }
                            }
                        };

                        // Strings that PSUtils.isValidUrl rejects are treated as names of drawable
                        // resources in the app package.
                        if (PSUtils.isValidUrl(url)){
                            //Handle cached download of the image
                            if (options != null && options.checkForDownloaded){
                                ICacheManager.CacheDaoListener cacheDaoListener = new ICacheManager.CacheDaoListener() {
                                    @Override
                                    public void success(CachedObject cachedObject) {
                                        try {
                                            if (cachedObject != null) {
                                                // An expired entry is fetched again unless it came
                                                // from a zip; zip entries are used even when
                                                // expired.
                                                if (cachedObject.isExpired() && !cachedObject.isFromZip()) {
                                                    mReaderManager.getContentManager().getImage(url, new ContentOptions(options), contentListener);
                                                    return;
                                                }
                                                cachedObject.setIsFromCache(true);
                                                // Bytes already held by the entry are used first;
                                                // otherwise they are read from disk through the
                                                // entry's directory path. Either way, a hit returns
                                                // early and never reaches the fetch below.
                                                if (cachedObject.data != null) {
                                                    ByteContent byteContent = new ByteContent(cachedObject);
                                                    contentListener.deliverContent(byteContent);
                                                    return;
                                                } else if (!TextUtils.isEmpty(cachedObject.getDirPath())) {
                                                    //Ensure we load the byte array from the dir path
                                                    cachedObject.data = mReaderManager.getCacheManager().getCachedBytesFromDisk(cachedObject);
                                                    if (cachedObject.data != null) {
                                                        //We have the data
                                                        ByteContent byteContent = new ByteContent(cachedObject);
                                                        contentListener.deliverContent(byteContent);
                                                        return;
                                                    }
                                                }
                                            }
                                        }catch (Exception e){
                                            ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            contentException.setInternalException(e);
                                            ReaderManager.reportError(contentException);
                                        }

                                        // Reached when there is no entry, when the entry has
                                        // neither bytes nor readable bytes on disk, or when the
                                        // checks above threw; the image is then fetched through
                                        // the content manager.
                                        try {
                                            mReaderManager.getContentManager().getImage(url, new ContentOptions(options), contentListener);
                                        }catch (Exception e){
                                            ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            contentException.setInternalException(e);
                                            ReaderManager.reportError(contentException);
                                        }
                                    }

                                    @Override
                                    public void failure(String message) {
                                        // A failed cache lookup also falls back to the content
                                        // manager.
                                        try {
                                            mReaderManager.getContentManager().getImage(url, new ContentOptions(options), contentListener);
                                        }catch (Exception e){
                                            ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            contentException.setInternalException(e);
                                            ReaderManager.reportError(contentException);
                                        }
                                    }
                                };
                                // The lookup result arrives in cacheDaoListener; a success with a
                                // null entry also ends in a content manager fetch.
                                mReaderManager.getCacheManager().getCachedObjectByUrl(url, cacheDaoListener);
                            } else{
                                // Without checkForDownloaded, the content manager is asked
                                // directly, with ContentOptions built from the same ImageOptions.
                                mReaderManager.getContentManager().getImage(url, new ContentOptions(options), contentListener);
                            }
                        } else {
                            //Local Resource
                            Drawable drawable = getDrawable(iv.getContext(), url, fallbackListener);
                            // getDrawable has already reported INVALID_IMAGE through
                            // fallbackListener when the name matched no drawable or resolved to
                            // null.
                            if (drawable != null){
                                // The resource drawable is loaded at its original size; success is
                                // reported with null content because there are no bytes.
                                loadImage(iv, url, ro, options, drawable, new RequestListener<Drawable>(){
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        try {
                                            if ( fallbackListener != null) {
                                                fallbackListener.failed(new ContentException(ContentException.Reason.INVALID_IMAGE, TAG, e));
                                            }
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        try {
                                            if ( fallbackListener != null) {
                                                fallbackListener.deliverContent(null);
                                            }
                                        } catch (Exception e) {
                                            ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            contentException.setInternalException(e);
                                            ReaderManager.reportError(contentException);
                                        }
                                        return false;
                                    }
                                });
                            } else {
                                //Invalid Image Reference
                                fallbackListener.deliverContent(null);
                            }
                        }
                    } else {
                        // On a memory cache hit, the cached bitmap is loaded at its original size,
                        // skipping fetch and decoding, and success is reported with null content.
                        loadImage(iv, url, ro, options, bitmap, new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                try {
                                    if (fallbackListener != null) {
                                        fallbackListener.failed(new ContentException(ContentException.Reason.CONNECTION_ERROR, TAG, e));
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                try {
                                    if ( fallbackListener != null) {
                                        fallbackListener.deliverContent(null);
                                    }
                                } catch (Exception e) {
                                    ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    contentException.setInternalException(e);
                                    ReaderManager.reportError(contentException);
                                }
                                return false;
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // Any exception in the flow above is reported and then sent through
                // fallbackListener, so the fallback is shown and the caller is told.
                ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(e);
                ReaderManager.reportError(contentException);
                try {
                    fallbackListener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                }catch (Exception except){
                    ContentException contentException2  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentException2.setInternalException(except);
                    ReaderManager.reportError(contentException2);
                }
            }
        });
    }

    /**
     * Starts one Glide request for a byte array, a Bitmap or a Drawable. Any other content type, a
     * destroyed context, a stale tag or unmeasurable bytes start nothing and call no listener.
     * Requests use mDefaultRequestOptions with requestOptions applied over them. The listener is
     * cast to match content, so callers pass a Bitmap listener for bytes or a Bitmap and a
     * Drawable listener for a Drawable.
     */
    private void loadImage(final ImageView imageView, final String imageUrl, RequestOptions requestOptions, ImageOptions options, Object content, final RequestListener<?> listener) {
        try {
            Context c = imageView.getContext();

            // Checked here on the worker thread and again on the UI thread, because the view can
            // be rebound in between.
            if (!PSUtils.isDestroyed(c) && checkTag(imageView, imageUrl)) {
                GlideRequests requests = GlideApp.with(c).setDefaultRequestOptions(mDefaultRequestOptions).applyDefaultRequestOptions(requestOptions);

                GlideRequest glideRequest = null;

                if (content instanceof byte[]) {
                    byte[] bytes = (byte[]) content;

                    // Encrypted page images are decrypted with a key looked up from the guid
                    // PSEncryptionManager extracts from the URL; the decrypted bytes are what get
                    // measured and loaded.
                    if (options != null && options.isEncrypted) {
                        String guid = PSEncryptionManager.getPageGuidFromUri(imageUrl);
                        byte[] key = PSEncryptionManager.getDecryptionKey(guid);
                        bytes = mReaderManager.getEncryptionManager().decryptImage(bytes, key);
                    }

                    final BitmapFactory.Options opt = new BitmapFactory.Options();
                    // Reads only the image dimensions without allocating pixels; on a decode error
                    // BitmapFactory sets outWidth and outHeight to -1.
                    opt.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);

                    int width = opt.outWidth;
                    int height = opt.outHeight;
                    int screenWidth = mScreenSize[0];
                    int screenHeight = mScreenSize[1];

                    // Images at least as wide or as tall as the screen are scaled to fit inside
                    // it, keeping their aspect ratio by using the smaller ratio. On a 1080x1920
                    // screen, 2000x3000 gives ratios 0.54 and 0.64, so width is capped: 1080x1620.
                    // 500x4000 gives 2.16 and 0.48, so height is capped: round(1920*0.125)=240 by
                    // 1920. Smaller images keep their own size.
                    if (width >= screenWidth || height >= screenHeight) {
                        final float widthRatio = (float) screenWidth / width;
                        final float heightRatio = (float) screenHeight / height;

                        if (widthRatio <= heightRatio) {
                            height = (int) Math.round(screenWidth * ((double) height / (double) width));
                            width = screenWidth;
                        } else {
                            width = (int) Math.round(screenHeight * ((double) width / (double) height));
                            height = screenHeight;
                        }
                    }

                    // Bytes that could not be measured leave -1 for both sizes, so no request is
                    // made and only a log line records it.
                    if(width > 0 && height > 0) {
                        // override gives Glide this computed size as the target instead of waiting
                        // for the view to be measured.
                        glideRequest = requests.asBitmap().addListener((RequestListener<Bitmap>)listener).load(bytes).override(width, height);
                    }else{
                        Log.e(TAG, "loadImage - bitmap width: " + width + " height: " + height);
                    }
                } else if (content instanceof Bitmap) {
                    final Bitmap bitmap = (Bitmap) content;
                    // A recycled bitmap cannot be drawn, so it is skipped without a callback.
                    if (!bitmap.isRecycled()) {
                        // Target.SIZE_ORIGINAL asks Glide to keep the bitmap's own size.
                        glideRequest = requests.asBitmap().addListener((RequestListener<Bitmap>)listener).load(bitmap).override(Target.SIZE_ORIGINAL);
                    }
                }else if (content instanceof  Drawable) {
                    Drawable drawable = (Drawable) content;
                    glideRequest = requests.asDrawable().addListener((RequestListener<Drawable>)listener).load(drawable).override(Target.SIZE_ORIGINAL);
                }

                if (glideRequest != null) {
                    // FIT_CENTER downsampling and a fade-in transition apply to all three content
                    // types.
                    final GlideRequest glideRequestFinal = glideRequest.downsample(DownsampleStrategy.FIT_CENTER).transition(GenericTransitionOptions.with(android.R.anim.fade_in));
                    // Glide's into() must run on the main thread, hence the hop. The tag is
                    // checked again there so a view rebound in the meantime keeps its new image.
                    PSThreadManager.getInstance().submitOnUiThread(() -> {
                        try {
                            if (!PSUtils.isDestroyed(c) && checkTag(imageView, imageUrl)) {

                                glideRequestFinal.into(imageView);
                            }
                        }catch (Exception e){
                            ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            contentException.setInternalException(e);
                            ReaderManager.reportError(contentException);
                        }
                    });
                }
            }
        } catch (Exception e) {
            ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Looks up a drawable resource by name with no listener to notify.
     */
    @Override
    public Drawable getDrawable(Context context, String resourceIdString) {
        return getDrawable(context, resourceIdString, null);
    }

    /**
     * Resolves resourceIdString as the name of a drawable resource in the context's package.
     * Returns null when the name is unknown (getIdentifier gives 0), when the drawable resolves to
     * null, or on an exception; the listener hears INVALID_IMAGE in the first two cases only.
     */
    @Override
    public Drawable getDrawable(Context context, String resourceIdString, IContentManager.IContentListener<ByteContent> listener) {
        try {

            int resourceId = context.getResources().getIdentifier(resourceIdString, "drawable", context.getPackageName());
            if (resourceId > 0){
                Drawable drawable = ContextCompat.getDrawable(context, resourceId);
                if (drawable != null){
                    return drawable;
                }else if (listener != null) {
                    listener.failed(new ContentException(ContentException.Reason.INVALID_IMAGE, TAG));
                }
            }else if (listener != null) {
                listener.failed(new ContentException(ContentException.Reason.INVALID_IMAGE, TAG));
            }
        }catch (Exception e){
            ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return null;
    }

    /**
     * Fetches an image's bytes for imageContentListener without a view, using default
     * ImageOptions. It follows the same source order as loadImage, except that a string that is
     * not a valid URL fails with "Empty Image URL" instead of being treated as a resource name.
     * Work runs on a PSThreadManager worker and the method returns at once.
     */
    @Override
    public void downloadImage(Context context, String imageUrl, IContentManager.IContentListener<ByteContent> imageContentListener) {
        try {
            ImageOptions options = new ImageOptions();

            ContextCompat.getDrawable(mApplication, options.fallbackResource);

            IContentManager.IContentListener<ByteContent> fallbackListener = new IContentManager.IContentListener<ByteContent>() {
                @Override
                public void deliverContent(ByteContent byteContent) {
                    try {
                        if (imageContentListener != null) {
                            imageContentListener.deliverContent(byteContent);
                        }
                    }catch (Exception e){
                        ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                }

                @Override
                public void failed(ContentException e) {
                    try {
                        if (imageContentListener != null) {
                            imageContentListener.failed(e);
                        }
                    }catch (Exception exception){
                        ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(exception);
                        ReaderManager.reportError(contentException);
                    }
                }
            };

            PSThreadManager.getInstance().submit(() -> {
                try {
                    Bitmap bitmap;

                    // The default ImageOptions decide whether the memory cache is consulted.
                    if (options.useMemCache) {
                        bitmap = getBitmapFromMemCache(imageUrl);
                    }else{
                        bitmap = null;
                    }

                    if (bitmap == null) {
                        IContentManager.IContentListener<ByteContent> contentListener = new IContentManager.IContentListener<ByteContent>() {
                            @Override
                            public void deliverContent(final ByteContent content) {
                                try {
                                    if (content != null) {
                                        final byte[] bytes = content.getContent();

                                        // Bytes are passed on untouched; no decoding or size check
                                        // happens on this path.
                                        if (bytes != null) {
                                            if (imageContentListener != null) {
                                                imageContentListener.deliverContent(content);
                                            }
                                        } else if (imageContentListener != null) {
                                            imageContentListener.failed(new ContentException(ContentException.Reason.INVALID_IMAGE, TAG));
                                        }
                                    } else {
                                        if (imageContentListener != null) {
                                            imageContentListener.failed(new ContentException(ContentException.Reason.INVALID_IMAGE, TAG));
                                        }
                                    }
                                }catch (Exception e) {
                                    ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    contentException.setInternalException(e);
                                    ReaderManager.reportError(contentException);
                                    if (imageContentListener != null) {
                                        imageContentListener.failed(new ContentException(ContentException.Reason.UNKNOWN, TAG));
                                    }
                                }
                            }

                            @Override
                            public void failed(final ContentException e) {
                                try {
                                    Log.e(TAG, "Failed to load image: " + imageUrl);
                                    if (imageContentListener != null) {
                                        imageContentListener.failed(e);
                                    }
                                }catch (Exception exception){
                                    ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    contentException.setInternalException(exception);
                                    ReaderManager.reportError(contentException);
                                }
                            }
                        };

                        if (PSUtils.isValidUrl(imageUrl)){
                            //Handle cached download of the image
                            if (options != null && options.checkForDownloaded){
                                // Same cache rules as loadImage: expired entries not from a zip
                                // are fetched again, bytes held in memory or on disk are delivered
                                // directly, and anything else falls through to the content
                                // manager.
                                ICacheManager.CacheDaoListener cacheDaoListener = new ICacheManager.CacheDaoListener() {
                                    @Override
                                    public void success(CachedObject cachedObject) {
                                        try {
                                            if (cachedObject != null) {
                                                if (cachedObject.isExpired() && !cachedObject.isFromZip()) {
                                                    mReaderManager.getContentManager().getImage(imageUrl, new ContentOptions(options), contentListener);
                                                    return;
                                                }
                                                cachedObject.setIsFromCache(true);
                                                if (cachedObject.data != null) {
                                                    ByteContent byteContent = new ByteContent(cachedObject);
                                                    contentListener.deliverContent(byteContent);
                                                    return;
                                                } else if (!TextUtils.isEmpty(cachedObject.getDirPath())) {
                                                    //Ensure we load the byte array from the dir path
                                                    cachedObject.data = mReaderManager.getCacheManager().getCachedBytesFromDisk(cachedObject);
                                                    if (cachedObject.data != null) {
                                                        //We have the data
                                                        ByteContent byteContent = new ByteContent(cachedObject);
                                                        contentListener.deliverContent(byteContent);
                                                        return;
                                                    }
                                                }
                                            }
                                        }catch (Exception e){
                                            ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            contentException.setInternalException(e);
                                            ReaderManager.reportError(contentException);
                                            try {
                                                if (imageContentListener != null) {
                                                    imageContentListener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                                                }
                                            }catch (Exception e2){
                                                ContentException contentException2  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                                contentException2.setInternalException(e2);
                                                ReaderManager.reportError(contentException2);
                                            }
                                        }

                                        try {
                                            mReaderManager.getContentManager().getImage(imageUrl, new ContentOptions(options), contentListener);
                                        }catch (Exception e){
                                            ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            contentException.setInternalException(e);
                                            ReaderManager.reportError(contentException);
                                        }
                                    }

                                    @Override
                                    public void failure(String message) {
                                        try {
                                            mReaderManager.getContentManager().getImage(imageUrl, new ContentOptions(options), contentListener);
                                        }catch (Exception e){
                                            ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                            contentException.setInternalException(e);
                                            ReaderManager.reportError(contentException);
                                        }
                                    }
                                };
                                mReaderManager.getCacheManager().getCachedObjectByUrl(imageUrl, cacheDaoListener);
                            } else{
                                mReaderManager.getContentManager().getImage(imageUrl, new ContentOptions(options), contentListener);
                            }
                        } else {
                            if (imageContentListener != null) {
                                imageContentListener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, new Exception("Empty Image URL")));
                            }
                        }
                    } else {
                        // A memory cache hit is re-encoded as PNG, so the caller gets PNG bytes
                        // whatever format was first downloaded; PNG is lossless and ignores the
                        // quality value of 100.
                        if (bitmap != null) {
                            try {
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                byte[] bytes = stream.toByteArray();

                                ByteContent byteContent = new ByteContent();
                                byteContent.setContent(bytes);

                                if (imageContentListener != null) {
                                    imageContentListener.deliverContent(byteContent);
                                }
                            } catch (Exception e) {
                                ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                contentException.setInternalException(e);
                                ReaderManager.reportError(contentException);
                                if (imageContentListener != null) {
                                    imageContentListener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception on the worker is reported and passed to the caller as
                    // EXCEPTION.
                    ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    contentException.setInternalException(e);
                    ReaderManager.reportError(contentException);
                    if (imageContentListener != null) {
                        imageContentListener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
                    }
                }
            });
        }catch (Exception e){
            ContentException contentException  = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    public void tint(ImageView imageView, int tintColor) {

    }

    /**
     * Takes effect on the next loadPlaceHolder call; the current mPlaceHolder is not cleared.
     */
    @Override
    public void setPlaceHolderUrl(String placeHolderUrl) {
        mPlaceHolderUrl = placeHolderUrl;
    }

    @Override
    public String getPlaceHolderUrl() {
        return mPlaceHolderUrl;
    }

    @Override
    public Drawable getPlaceHolderDrawable() {
        return mPlaceHolder;
    }

    /**
     * Read by loadFallbackDrawable; the stored mFallback is not cleared.
     */
    @Override
    public void setFallbackUrl(String fallbackUrl) {
        mFallbackUrl = fallbackUrl;
    }

    @Override
    public String getFallbackUrl() {
        return mFallbackUrl;
    }

    /**
     * Downloads the fallback URL and stores the decoded drawable in mFallback. The listener gets
     * deliverContent(null) once the drawable is stored, or failed when the fetch or the decode
     * reports an error.
     */
    @Override
    public void loadFallbackDrawable(IContentManager.IContentListener<ByteContent> listener) {
        try {
            downloadImageResource(getFallbackUrl(), listener, RESOURCE_TYPE.FALLBACK);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null){
                listener.failed(new ContentException(ContentException.Reason.EXCEPTION, "PSStylingManager", e));
            }
        }
    }

    @Override
    public Drawable getFallbackDrawable() {
        return mFallback;
    }

    /**
     * Read by loadErrorDrawable; the stored mError is not cleared.
     */
    @Override
    public void setErrorUrl(String errorUrl) {
        mErrorUrl = errorUrl;
    }

    @Override
    public String getErrorUrl() {
        return mErrorUrl;
    }

    /**
     * Same as loadFallbackDrawable but for the error URL, filling mError.
     */
    @Override
    public void loadErrorDrawable(IContentManager.IContentListener<ByteContent> listener) {
        try {
            downloadImageResource(getErrorUrl(), listener, RESOURCE_TYPE.ERROR);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null){
                listener.failed(new ContentException(ContentException.Reason.EXCEPTION, "PSStylingManager", e));
            }
        }
    }

    @Override
    public Drawable getErrorDrawable() {
        return mError;
    }

    /**
     * Fetches url through the content manager and decodes the bytes with loadBytesAsDrawable. Once
     * Glide has the drawable, it is stored in the field chosen by type before
     * listener.deliverContent(null) is called. Fetch and decode failures are wrapped as EXCEPTION;
     * missing content or bytes give INVALID_IMAGE. The drawable reaches callers only through the
     * getters.
     */
    protected void downloadImageResource(final String url, final IContentManager.IContentListener<ByteContent> listener, final PSImageManager.RESOURCE_TYPE type) {
        try {
            if (PSUtils.isValidUrl(url)) {
                IContentManager.IContentListener<ByteContent> imageListener = new IContentManager.IContentListener<ByteContent>() {
                    @Override
                    public void deliverContent(ByteContent content) {
                        if (content != null) {
                            try {
                                byte[] bytes = content.getContent();
                                if (bytes != null) {
                                    // Empty RequestOptions add nothing to the defaults, so this
                                    // decode also skips Glide's caches.
                                    loadBytesAsDrawable(bytes, new RequestOptions(), new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            try {
                                                if (e != null) {
                                                    e.printStackTrace();
                                                } else {
                                                    Log.e(TAG, "Error loading placeholder");
                                                }
                                                if (listener != null){
                                                    listener.failed(new ContentException(ContentException.Reason.EXCEPTION, "PSStylingManager", e));
                                                }
                                            }catch (Exception ex){
                                                ex.printStackTrace();
                                            }
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            try {
                                                // The field is written inside Glide's listener, so
                                                // the getter returns the new drawable only after
                                                // this callback has run.
                                                if (type == RESOURCE_TYPE.PLACEHOLDER) {
                                                    mPlaceHolder = resource;
                                                }else if (type == RESOURCE_TYPE.ERROR) {
                                                    mError = resource;
                                                }else {
                                                    mFallback = resource;
                                                }

                                                if (listener != null){
                                                    listener.deliverContent(null);
                                                }
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }
                                            return false;
                                        }
                                    });
                                } else if (listener != null) {
                                    listener.failed(new ContentException(ContentException.Reason.INVALID_IMAGE, TAG));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (listener != null){
                                    listener.failed(new ContentException(ContentException.Reason.EXCEPTION, "PSStylingManager", e));
                                }
                            }
                        } else if (listener != null) {
                            listener.failed(new ContentException(ContentException.Reason.INVALID_IMAGE, TAG));
                        }
                    }

                    @Override
                    public void failed(ContentException e) {
                        e.printStackTrace();
                        if (listener != null){
                            listener.failed(new ContentException(ContentException.Reason.EXCEPTION, "PSStylingManager", e));
                        }
                    }
                };
                // Uses the two-argument getImage, without ContentOptions.
                mReaderManager.getContentManager().getImage(url, imageListener);
            }else{
                // A null or otherwise invalid URL fails straight away with a message saying no URL
                // was set.
                listener.failed(new ContentException(ContentException.Reason.EXCEPTION, "PSStylingManager", new Exception("No url specified; did you forget to set it?")));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Decodes bytes into a Drawable through Glide, capped to the screen size as in the private
     * loadImage. The request goes into a SimpleTarget that ignores the drawable, so callers
     * receive the result only through listener.onResourceReady. Null or unmeasurable bytes start
     * no request and call no listener.
     */
    @Override
    public void loadBytesAsDrawable(byte[] bytes, RequestOptions requestOptions, RequestListener<Drawable> listener) {
        try {
            // The application context scopes the request to the application rather than to any
            // view or activity.
            GlideRequests requests = GlideApp.with(mApplication).setDefaultRequestOptions(mDefaultRequestOptions).applyDefaultRequestOptions(requestOptions);

            GlideRequest glideRequest = null;

            if (bytes != null) {
                final BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opt);

                int width = opt.outWidth;
                int height = opt.outHeight;
                int screenWidth = mScreenSize[0];
                int screenHeight = mScreenSize[1];

                // Same fit-inside-the-screen rule as the private loadImage: a 1200x800 image on a
                // 1080x1920 screen gives ratios 0.9 and 2.4 and becomes 1080x720.
                if (width >= screenWidth || height >= screenHeight) {
                    final float widthRatio = (float) screenWidth / width;
                    final float heightRatio = (float) screenHeight / height;

                    if (widthRatio <= heightRatio) {
                        height = (int) Math.round(screenWidth * ((double) height / (double) width));
                        width = screenWidth;
                    } else {
                        width = (int) Math.round(screenHeight * ((double) width / (double) height));
                        height = screenHeight;
                    }
                }

                if(width > 0 && height > 0) {
                    glideRequest = requests.asDrawable().addListener(listener).load(bytes).override(width, height);

                    // Glide needs a target to start the request; this one discards the resource,
                    // leaving the listener as its only consumer.
                    glideRequest.into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        }
                    });
                }else{
                    Log.e(TAG, "loadImage - bitmap width: " + width + " height: " + height);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the placeholder URL into mPlaceHolder; downloadImageResource decides when the
     * listener is called.
     */
    @Override
    public void loadPlaceHolder(IContentManager.IContentListener<ByteContent> listener) {
        try {
            downloadImageResource(getPlaceHolderUrl(), listener, RESOURCE_TYPE.PLACEHOLDER);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null){
                listener.failed(new ContentException(ContentException.Reason.EXCEPTION, "PSStylingManager", e));
            }
        }
    }
}
