// Stand-in for the Amazon Publisher Services SDK (com.amazon.android:aps-sdk 9.x, not served). Written from its
// callers (AdItemViewHolder, GalleryImageViewAdapter).
package com.amazon.device.ads;

public class DTBAdSize {
    private final int width;
    private final int height;
    private final String slotUuid;

    public DTBAdSize(int width, int height, String slotUuid) {
        this.width = width;
        this.height = height;
        this.slotUuid = slotUuid;
    }

    @Override
    public String toString() {
        return width + "x" + height + "/" + slotUuid;
    }
}
