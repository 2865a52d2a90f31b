package com.ap.philly.Global;

public class ImageSizeCalculator {
    /**
     * The constant approximates two thirds, for a 3:2 width to height ratio.
     */
    private static final double ASPECT_RATIO_CONSTANT = 0.66666;
    /**
     * Images are treated as 3:2, so the height is derived from the width.
     * @param width
     * @return
     */
    public int determineImageHeight(int width) {
        // The result is rounded, so a width of 300 gives 200 and a width of 100 gives 67.
        return (int) Math.round(width * ASPECT_RATIO_CONSTANT);
    }
}
