/*
 * Stores a thumbnail's resized image URL strings, filled by Gson from the @SerializedName keys and
 * packed into Parcels by ThumbnailUrls$$Parcelable, which reads and writes these private fields by
 * name. Accessors are plain pass-throughs, so a URL stays null when its JSON key is missing.
 */
package com.ap.philly.model.ContentElements;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Marked for Parceler; its wrapper calls the no-argument constructor on read, and renaming a field
 * here breaks the name strings in that wrapper at run time.
 */
@Parcel
public class ThumbnailUrls
{

    @Expose
    @SerializedName("resizedUrl")
    private String resizedUrl;

    @Expose
    @SerializedName("resizedUrlRatio1x1")
    private String resizedUrlRatio1x1;

    @Expose
    @SerializedName("resizedUrlRatio3x2")
    private String resizedUrlRatio3x2;

    @Expose
    @SerializedName("resizedUrlRatio2x1")
    private String resizedUrlRatio2x1;

    @Expose
    @SerializedName("resizedUrlFlexRatio")
    private String resizedUrlFlexRatio;

    public String getResizedUrl()
    {
        return resizedUrl;
    }

    public void setResizedUrl(String resizedUrl)
    {
        this.resizedUrl = resizedUrl;
    }

    public String getResizedUrlRatio1x1()
    {
        return resizedUrlRatio1x1;
    }

    public void setResizedUrlRatio1x1(String resizedUrlRatio1x1)
    {
        this.resizedUrlRatio1x1 = resizedUrlRatio1x1;
    }

    public String getResizedUrlRatio3x2()
    {
        return resizedUrlRatio3x2;
    }

    public void setResizedUrlRatio3x2(String resizedUrlRatio3x2)
    {
        this.resizedUrlRatio3x2 = resizedUrlRatio3x2;
    }

    public String getResizedUrlRatio2x1()
    {
        return resizedUrlRatio2x1;
    }

    public void setResizedUrlRatio2x1(String resizedUrlRatio2x1)
    {
        this.resizedUrlRatio2x1 = resizedUrlRatio2x1;
    }

    public String getResizedUrlFlexRatio()
    {
        return resizedUrlFlexRatio;
    }

    public void setResizedUrlFlexRatio(String resizedUrlFlexRatio)
    {
        this.resizedUrlFlexRatio = resizedUrlFlexRatio;
    }

}
