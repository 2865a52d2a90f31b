package com.sollario.reader_sdk.component.object.content;

import android.os.Parcel;

import com.sollario.reader_sdk.component.downloads2.cache.CachedObject;

/**
 * Content that is one value (bytes, text ...) plus where it came from.
 */
public abstract class SimpleContent<T> extends BaseContent {

    protected T mContent;

    public SimpleContent() {
    }

    public SimpleContent(Parcel in) {
        super(in);
    }

    /** Takes the key, url, folder, file name and origin (cache or zip) of a cached download. */
    public SimpleContent(CachedObject object) {
        setKey(object.getKey());
        setUrl(object.getUrl());
        setContentDir(object.getDirPath());
        setFileName(object.getFilename());
        setContentType(object.getType());
        setIsFromCache(object.isFromCache());
        setIsFromZip(object.isFromZip());
    }

    public T getContent() {
        return mContent;
    }

    public void setContent(T content) {
        mContent = content;
    }
}
