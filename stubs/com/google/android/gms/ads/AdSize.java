// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads-lite, not served). Written from its callers
// (ReaderContainerActivity, AdItemViewHolder, GalleryImageViewAdapter, ArticleDetailPresenter).
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize LEADERBOARD = new AdSize(728, 90);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /** Full width by automatic height. */
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    /** Sized by the ad itself. */
    public static final AdSize FLUID = new AdSize(-3, -4);
    public static final AdSize SEARCH = new AdSize(-3, 0);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
