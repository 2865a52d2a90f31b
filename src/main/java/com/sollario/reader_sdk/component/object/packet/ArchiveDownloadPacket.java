package com.sollario.reader_sdk.component.object.packet;

import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.IContent;

/**
 * What an archive row needs to show a download's progress: the edition, its row and holder,
 * and the listener it was started with.
 */
public class ArchiveDownloadPacket {
    private IContent mContent;
    private int mPosition;
    private RecyclerView.ViewHolder mViewHolder;
    private IContentManager.IContentProgressListener mProgressListener;

    public IContent getContent() { return mContent; }

    public void setContent(IContent content) { mContent = content; }

    public int getPosition() { return mPosition; }

    public void setPosition(int position) { mPosition = position; }

    public RecyclerView.ViewHolder getViewHolder() { return mViewHolder; }

    public void setViewHolder(RecyclerView.ViewHolder viewHolder) { mViewHolder = viewHolder; }

    public void setProgressListener(IContentManager.IContentProgressListener listener) { mProgressListener = listener; }
}
