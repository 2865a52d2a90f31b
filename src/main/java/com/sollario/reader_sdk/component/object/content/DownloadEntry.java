package com.sollario.reader_sdk.component.object.content;

import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager.PSDownloadState;

/**
 * The download record of one edition: its state, when it changed, the options it was
 * downloaded with and where its zip is.
 */
public class DownloadEntry implements Cloneable {

    private String mEditionGuid;
    private PSDownloadState mState;
    private long mTimestamp;
    private ContentOptions mContentOptions;
    private String mZipLocation;

    public String getEditionGuid() { return mEditionGuid; }

    public void setEditionGuid(String editionGuid) { mEditionGuid = editionGuid; }

    public PSDownloadState getState() { return mState; }

    public void setState(PSDownloadState state) { mState = state; }

    public long getTimestamp() { return mTimestamp; }

    public void setTimestamp(long timestamp) { mTimestamp = timestamp; }

    public ContentOptions getContentOptions() { return mContentOptions; }

    public void setContentOptions(ContentOptions contentOptions) { mContentOptions = contentOptions; }

    public String getZipLocation() { return mZipLocation; }

    public void setZipLocation(String zipLocation) { mZipLocation = zipLocation; }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
