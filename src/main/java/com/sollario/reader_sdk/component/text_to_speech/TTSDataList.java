/*
 * Wraps a list of TTSData so it can be passed wherever an IContent is expected. Only the list
 * carries data: every IContent method returns null or false, so callers must read the entries
 * through getTtsData.
 */
package com.sollario.reader_sdk.component.text_to_speech;

import com.sollario.reader_sdk.component.object.content.IContent;

import java.util.List;

public class TTSDataList implements IContent {
    /**
     * Null until setTtsData is called; the list is stored as given.
     */
    List<TTSData> ttsData;

    public List<TTSData> getTtsData() {
        return ttsData;
    }

    public void setTtsData(List<TTSData> ttsData) {
        this.ttsData = ttsData;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getParentId() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    /**
     * Returns false even when the list has entries, so content checks through IContent treat this
     * object as empty.
     */
    @Override
    public boolean hasContent() {
        return false;
    }

    @Override
    public boolean isFromCache() {
        return false;
    }

    @Override
    public boolean isDownloaded() {
        return false;
    }

    @Override
    public String getPageType() {
        return null;
    }

    @Override
    public String getContentDir() {
        return null;
    }

    @Override
    public String getFullPath() {
        return null;
    }

    @Override
    public String getFileName() {
        return null;
    }

    @Override
    public String getContentType() {
        return null;
    }

    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public boolean addContent(IContent content) {
        return false;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public boolean isBookmarked() {
        return false;
    }

    @Override
    public boolean isEncrypted() {
        return false;
    }

    @Override
    public boolean isFromZip() {
        return false;
    }
}
