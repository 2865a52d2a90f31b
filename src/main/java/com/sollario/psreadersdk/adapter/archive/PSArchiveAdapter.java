/*
 * Shows a list of ReaderEdition items as archive rows, each with a cover image, a title, a button
 * labelled from the edition's download state, and a progress bar. Pressing the button either
 * passes the row to the item click listener, when the edition is already downloaded, or starts a
 * download through the edition manager. Rebinding a row whose edition is still downloading
 * attaches to the running download instead of starting a new one. Three maps hold the shared
 * state: edition guid to listener, listener to ArchiveDownloadPacket (edition, position, holder),
 * and edition guid to last percent. The progress, completion and failure callbacks find their
 * packet through the listener that called them, and on completion or failure they clear all three
 * entries and rebind the row.
 */
package com.sollario.psreadersdk.adapter.archive;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.psreadersdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.adapter.BaseRecyclerViewAdapter;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.images.ImageOptions;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericView;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.packet.ArchiveDownloadPacket;
import com.sollario.reader_sdk.component.viewholders.BaseRecyclerViewVH;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.HashMap;
import java.util.List;

public class PSArchiveAdapter extends BaseRecyclerViewAdapter<ReaderEdition, PSArchiveAdapter.DemoViewHolder> {

    /**
     * Used as the source of every ContentException this class reports.
     */
    private static final String TAG = "PS_" + PSArchiveAdapter.class.getSimpleName();

    /**
     * Static so the static DemoViewHolder can read them in init. Zero means not configured and
     * leaves the layout's own colours. Because they are shared, the most recently constructed
     * adapter's archive settings apply to every instance.
     */
    protected static int mTextColor = 0;
    protected static int mButtonColor = 0;
    protected static int mButtonTextColor = 0;

    protected String mImageUrl;
    /**
     * Values are typed Object and are cast back to IContentProgressListener at use; holds the
     * first listener registered per edition guid.
     */
    protected HashMap<String, Object> mDownloadListeners;
    /**
     * Anonymous listeners do not override equals or hashCode, so lookups here match only the exact
     * listener object that was stored.
     */
    protected HashMap<Object, ArchiveDownloadPacket> mDownloadListenersMap;
    /**
     * Holds the last percent per guid, even while a row is off screen, so onBindViewHolder can
     * restore the bar when the row is rebound.
     */
    protected HashMap<String, Integer> mDownloadProgress;
    /**
     * The archive_height dimension as a pixel string, passed as the height argument of the cover
     * image endpoint.
     */
    private final String mHeight;


    /**
     * Items are set and the maps created before any binding can happen. Each level of the config
     * chain is null-checked; if any level is missing, the static colours keep whatever values they
     * already held.
     */
    public PSArchiveAdapter(List<ReaderEdition> contentList, View.OnClickListener listener) {
        super(listener);
        setItems(contentList);
        freshHashMaps();

        PSConfig config = mReaderManager.getConfigManager().getConfig();
        if(config!=null) {
            PSConfigGenericView archive = config.getArchive();
            if(archive!=null) {
                PSConfigGenericViewSettings settings = archive.getSettings();
                if(settings!=null) {
                    mTextColor = settings.textColor;
                    mButtonColor = settings.buttonColor;
                    mButtonTextColor = settings.buttonTextColor;
                }
            }
        }
        // getDimensionPixelSize rounds the dimension to whole pixels, so a 120px dimension becomes
        // the string "120".
        mHeight = Integer.toString(mReaderManager.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.archive_height));
    }

    /**
     * Every position reports type 1, so getLayout always returns item_demo_archive here; its
     * default branch is reached only if an override returns another type.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;
    }
    @Override
    public int getLayout(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.item_demo_archive;
            default:
                return R.layout.view_simple_text;
        }
    }

    /**
     * Views are looked up by id and may be null when a layout lacks them, so most uses check for
     * null first.
     */
    public static class DemoViewHolder extends BaseRecyclerViewVH {

        public ImageView mImageView;
        public TextView text;
        public int mPlaceholder;
        public Button mDownloadsBtn;
        public ProgressBar mProgressBar;

        public DemoViewHolder(View item) {
            super(item);
            init(item);
        }

        public  DemoViewHolder(View item, View.OnClickListener listener) {
            super(item, listener);
            init(item);
        }

        /**
         * Runs from both constructors after the base init. Exceptions are reported instead of
         * thrown, so a layout missing some views still yields a holder.
         */
        @Override
        protected void init(View item) {
            super.init(item);
            try {
                mImageView = item.findViewById(R.id.imageView);
                text = item.findViewById(R.id.textView);
                if (text != null) {
                    if (mPrimaryFont != null) {
                        text.setTypeface(mPrimaryFont);
                    }
                    if (mTextColor != 0) {
                        text.setTextColor(mTextColor);
                    }
                }
                mPlaceholder = R.drawable.cover_placeholder;
                mDownloadsBtn = item.findViewById(R.id.downloadBtn);
                if (mDownloadsBtn != null) {
                    if (mButtonTextColor != 0) {
                        mDownloadsBtn.setTextColor(mButtonTextColor);
                    }
                    // SRC_ATOP tints only the opaque pixels of the background drawable, so the
                    // button keeps its shape.
                    if (mButtonColor != 0 && mDownloadsBtn.getBackground() != null) {
                        mDownloadsBtn.getBackground().setColorFilter(mButtonColor, PorterDuff.Mode.SRC_ATOP);
                    }
                    // The label starts empty; onBindViewHolder sets the real text.
                    mDownloadsBtn.setText("");
                    mDownloadsBtn.setTextSize(14);
                }
                mProgressBar = item.findViewById(R.id.progressBar);
            } catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }

        /**
         * Clearing the position tag makes onHandleDownload ignore this holder and makes pending
         * progress posts for the old row skip it, because both read that tag.
         */
        @Override
        public void recycleViewHolder() {
            super.recycleViewHolder();
            try {
                itemView.setTag(R.id.tag_metaPosition, null);
                if (mImageView != null) {
                    mImageView.setTag(R.id.tag_imageUrl, null);
                    mImageView.setImageDrawable(null);
                    mImageView.setImageResource(mPlaceholder);
                    mImageView.setImageBitmap(null);
                }
                if (mProgressBar != null) {
                    mProgressBar.setProgress(0);
                }
            } catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
    }

    /**
     * Replaces all three maps with empty ones. Listeners already handed to the edition manager
     * still fire, but they find no packet, so they only log in debug mode.
     */
    public void freshHashMaps() {
        try {
            mDownloadListeners = new HashMap<>();
            mDownloadListenersMap = new HashMap<>();
            mDownloadProgress = new HashMap<>();
        } catch(Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * The button handler captures the holder rather than a position. The row is resolved from the
     * tag at click time, so a recycled holder acts on its current row.
     */
    @Override
    protected DemoViewHolder getViewHolder(View item, int viewType) {
        DemoViewHolder viewHolder = new DemoViewHolder(item, mItemClickListener);
        if(viewHolder.mDownloadsBtn!=null) {
            viewHolder.mDownloadsBtn.setOnClickListener(v ->
                onHandleDownload(viewHolder, true)
            );
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DemoViewHolder holder, int position) {
        try {
            // The position tag is set before the in-progress branch below, because
            // onHandleDownload reads it to find the edition.
            ReaderEdition edition = mList.get(position);
            String editionGuid = edition.getEditionGuid();
            holder.itemView.setTag(R.id.tag_metaPosition, position);
            if (holder.text != null) {
                holder.text.setText(edition.getName());
            }
            if (holder.mImageView != null) {
                // Requests the cover for page "1" at mHeight. The URL is also stored as a tag on
                // the image view, and the image is cached under the publication's "thumbnails"
                // temp directory.
                String imageUrl = mReaderManager.getEndpointManager().getImageByPnumEndpoint(edition.getId(), "1", mHeight).toString();
                holder.mImageView.setTag(R.id.tag_imageUrl, imageUrl);
                ImageOptions imageOptions =new ImageOptions();
                imageOptions.placeholderResource=R.drawable.cover_placeholder;
                imageOptions.requestedPath=
                        ReaderManager.getInstance().getPathManager().getTempDirFor(edition.getPublicationId(),"thumbnails");
                ReaderManager.getInstance().getImageManager().loadImage(holder.mImageView,imageUrl,imageOptions, new IContentManager.IContentListener<ByteContent>() {
                    @Override
                    public void deliverContent(ByteContent content) {
                        onImageDownloaded(content,holder);

                    }
                    @Override
                    public void failed(ContentException content) {
                        onImageFailed(content,holder);
                    }
                });
            }
            // Downloaded takes priority over in progress. A downloaded edition shows "Read", one
            // that is not downloaded but in progress shows "Downloading", and any other shows
            // "Download".
            if (holder.mDownloadsBtn != null) {
                String text = "Download";
                if (edition.isDownloaded()) {
                    text = "Read";
                } else if(ReaderManager.getInstance().getEditionManager().isInProgress(edition)) {
                    text = "Downloading";
                }
                holder.mDownloadsBtn.setText(text);
            }
            if (holder.mProgressBar != null) {
                // For a running download, the last known percent is restored first.
                // onHandleDownload is then called with onClick false, so it calls
                // addDownloadListener rather than starting a second download.
                if(ReaderManager.getInstance().getEditionManager().isInProgress(edition)) {
                    if(mDownloadProgress != null && mDownloadProgress.containsKey(editionGuid)) {
                        Integer progress = mDownloadProgress.get(editionGuid);
                        holder.mProgressBar.setProgress(progress);
                    }
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    onHandleDownload(holder, false);
                } else {
                    // INVISIBLE rather than GONE keeps the bar's space, so row heights do not
                    // change between states.
                    holder.mProgressBar.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * The delivered content is not read here; the method only makes the image view visible.
     */
    protected void onImageDownloaded(ByteContent result,RecyclerView.ViewHolder viewHolder ) {
        try {
            if (viewHolder instanceof DemoViewHolder) {
                DemoViewHolder holder = (DemoViewHolder) viewHolder;
                if(holder.mImageView!=null) {
                    holder.mImageView.setVisibility(View.VISIBLE);
                }
            }
        } catch(Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    protected void onImageFailed(ContentException exception, RecyclerView.ViewHolder viewHolder) {
        try {
            if (viewHolder instanceof DemoViewHolder) {
                DemoViewHolder holder = (DemoViewHolder) viewHolder;
            }
            // Failures are reported only while PSUtils.isDebug() is true, as a warning log and a
            // toast showing source and reason.
            if(PSUtils.isDebug()) {
                String message = "Source: " + exception.getSource() + System.lineSeparator() + exception.getReason().name();
                Log.w(TAG, message);
                PSUtils.displayToast(ReaderManager.getInstance().getApplicationContext(), message);
            }
        } catch(Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * The entry point for both button clicks (onClick true) and rebinds of in-progress rows
     * (onClick false).
     */
    protected void onHandleDownload(RecyclerView.ViewHolder viewHolder, boolean onClick) {
        try {
            if(viewHolder==null||viewHolder.itemView==null) {
                return;
            }
            // Anything other than an Integer tag, such as the null left by recycleViewHolder,
            // means the method does nothing.
            Object positionTag = viewHolder.itemView.getTag(R.id.tag_metaPosition);
            if(positionTag instanceof Integer) {
                Integer position = (Integer) positionTag;
                ReaderEdition edition = mList.get(position);
                String editionGuid = edition.getEditionGuid();
                // A click on a downloaded edition is forwarded to the item click listener with the
                // row view. Every other case builds or reuses a download listener.
                if(onClick&&edition.isDownloaded()) {
                    mItemClickListener.onClick(viewHolder.itemView);
                } else {

                    // Each callback passes this, so the handlers can find the packet keyed by this
                    // exact listener object.
                    IContentManager.IContentProgressListener listener =
                            new IContentManager.IContentProgressListener() {
                                @Override
                                public void deliverContent(IContent content) {
                                    onContentDownloaded(content,this);
                                }

                                @Override
                                public void failed(ContentException e) {
                                    onContentException(e,this) ;
                                }

                                @Override
                                public void progressUpdate(String r, int progress, PSEditionManager.PSDownloadState state) {
                                    onContentProgressed(r, progress,state,this);
                                }
                            };

                    // reuse the listener already registered for this edition, if any
                    IContentManager.IContentProgressListener registeredListener = (IContentManager.IContentProgressListener) mDownloadListeners.get(editionGuid);
                    // The first call for a guid registers the new listener. Later calls reuse it,
                    // so each edition keeps a single key in mDownloadListenersMap.
                    if(registeredListener==null){
                        mDownloadListeners.put(editionGuid,listener);
                        registeredListener = listener;
                    }
                    // The existing packet is reused and refreshed with the current position and
                    // holder, so progress goes to the holder most recently bound to this edition.
                    ArchiveDownloadPacket archiveDownloadPacket = mDownloadListenersMap.get(registeredListener);
                    if(archiveDownloadPacket==null) {
                        archiveDownloadPacket = new ArchiveDownloadPacket();
                    }
                    archiveDownloadPacket.setContent(edition);
                    archiveDownloadPacket.setPosition(position);
                    // This stores the freshly built listener, not registeredListener, so the packet's
                    // listener can differ from the key it is filed under when an earlier listener
                    // was reused.
                    archiveDownloadPacket.setProgressListener(listener);
                    archiveDownloadPacket.setViewHolder(viewHolder);
                    // The put overwrites any earlier packet under the same key.
                    mDownloadListenersMap.put(registeredListener, archiveDownloadPacket);

                    // Starts the download and switches the row straight to an indeterminate bar
                    // until the first progress update arrives.
                    if(onClick) {
                        // The edition manager is handed registeredListener, so progress and completion arrive
                        // on whichever listener was first registered for this guid.
                        ReaderManager.getInstance().getEditionManager().get(edition, registeredListener);
                        DemoViewHolder holder= (DemoViewHolder)viewHolder;
                        holder.mDownloadsBtn.setText("Downloading");
                        holder.mProgressBar.setVisibility(View.VISIBLE);
                        holder.mProgressBar.setIndeterminate(true);
                    } else {
                        // Attaches to a download that is already running for this guid.
                        ReaderManager.getInstance().getEditionManager().addDownloadListener(edition.getEditionGuid(), registeredListener);
                    }
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * An unknown listener, for example one from before freshHashMaps, skips the cleanup and only
     * logs. Otherwise all three entries are cleared and the row is rebound, so its label and bar
     * are recomputed from the edition manager.
     */
    public void onContentException(ContentException exception, IContentManager.IContentProgressListener listener) {
        try {
            if(mDownloadListenersMap!=null) {
                ArchiveDownloadPacket archiveDownloadPacket = mDownloadListenersMap.get(listener);
                if(archiveDownloadPacket!=null) {
                    ReaderEdition edition = (ReaderEdition)archiveDownloadPacket.getContent();
                    removeArchiveListeners(edition.getEditionGuid(),listener);
                    notifyItemChanged(archiveDownloadPacket.getPosition());
                }
            }
            if(PSUtils.isDebug()) {
                String message = "Source: " + exception.getSource() + System.lineSeparator() + exception.getReason().name();
                Log.w(TAG, message);
                PSUtils.displayToast(ReaderManager.getInstance().getApplicationContext(), message);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }


    /**
     * If the result is a ReaderEdition, it replaces the list entry at the packet's stored position
     * before rebinding, so the label reflects the delivered edition.
     */
    public void onContentDownloaded(IContent result, IContentManager.IContentProgressListener listener) {
        try {
            if(mDownloadListenersMap!=null) {
                ArchiveDownloadPacket archiveDownloadPacket = mDownloadListenersMap.get(listener);
                if(archiveDownloadPacket!=null) {
                    ReaderEdition edition = (ReaderEdition) archiveDownloadPacket.getContent();
                    removeArchiveListeners(edition.getEditionGuid(),listener);
                    if (result instanceof ReaderEdition ) {
                        mList.remove(archiveDownloadPacket.getPosition());
                        mList.add(archiveDownloadPacket.getPosition(), ((ReaderEdition) result));
                    }
                    notifyItemChanged(archiveDownloadPacket.getPosition());
                }
            }
            if(PSUtils.isDebug()) {
                Log.d(TAG, "Downloaded and unzipped: " + result.getUrl());
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * The percent is recorded before touching any view, so a row that is currently off screen
     * still shows it when rebound.
     */
    protected void onContentProgressed(String edition, int progress, PSEditionManager.PSDownloadState state, IContentManager.IContentProgressListener listener) {
        try {
            if(mDownloadListenersMap!=null) {
                ArchiveDownloadPacket archiveDownloadPacket = mDownloadListenersMap.get(listener);
                if(archiveDownloadPacket!=null) {
                    ReaderEdition currentEdition = (ReaderEdition)archiveDownloadPacket.getContent();
                    String guid = currentEdition.getEditionGuid();
                    if(mDownloadProgress != null){
                        mDownloadProgress.put(guid, progress);
                    }
                    RecyclerView.ViewHolder viewHolder = archiveDownloadPacket.getViewHolder();
                    if(viewHolder instanceof DemoViewHolder) {
                        DemoViewHolder holder = (DemoViewHolder) viewHolder;
                        if (holder.mProgressBar != null) {
                            final int packetPosition = archiveDownloadPacket.getPosition();
                            // post queues the update on the view's UI thread, so the bar is
                            // changed on the main thread whichever thread delivers progress.
                            holder.mProgressBar.post(() -> {
                                try {
                                    Object boundPosition = holder.itemView.getTag(R.id.tag_metaPosition);
                                    // The holder may have been rebound between the post and the
                                    // run. For example, if the packet position is 3 but the holder
                                    // is now tagged 7, the update is skipped so another row's bar
                                    // is left alone.
                                    if (!Integer.valueOf(packetPosition).equals(boundPosition)) {
                                        return;
                                    }
                                    if (holder.mProgressBar.getVisibility() != View.VISIBLE) {
                                        holder.mProgressBar.setVisibility(View.VISIBLE);
                                    }
                                    // QUEUED shows an indeterminate bar at 0. Any other state
                                    // shows a determinate bar at the reported percent. The
                                    // isIndeterminate checks avoid redundant mode switches.
                                    if(state==PSEditionManager.PSDownloadState.QUEUED) {
                                        if(!holder.mProgressBar.isIndeterminate()) {
                                            holder.mProgressBar.setIndeterminate(true);
                                        }
                                        holder.mProgressBar.setProgress(0);
                                    } else {
                                        if(holder.mProgressBar.isIndeterminate()) {
                                            holder.mProgressBar.setIndeterminate(false);
                                        }
                                        holder.mProgressBar.setProgress(progress);
                                    }
                                } catch(Exception e) {
                                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    ce.setInternalException(e);
                                    ReaderManager.reportError(ce);
                                }
                            });
                        }
                    }
                }
            }
            if(PSUtils.isDebug()) {
                // Uses the edition string supplied by the callback, not the packet's guid.
                Log.d(TAG, edition + ", Downloading: " + progress + "%");
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    /**
     * Clears progress, the guid's listener and that listener's packet, so a later click or rebind
     * registers a fresh listener. Nothing here detaches the listener from the edition manager.
     */
    private void removeArchiveListeners(String editionGuid, IContentManager.IContentProgressListener listener){
        try {
            if(mDownloadProgress != null){
                mDownloadProgress.remove(editionGuid);
            }

            if(mDownloadListeners != null){
                mDownloadListeners.remove(editionGuid);
            }
            if(mDownloadListenersMap != null){
                mDownloadListenersMap.remove(listener);
            }
        } catch(Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }

    }


}
