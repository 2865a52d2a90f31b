/*
 * Adds spacing around RecyclerView items and works out each side from the layout manager in use.
 * Grid and staggered-grid layouts share getGridItemOffsets, which spreads the horizontal gap
 * across columns so that every column keeps the same width. Linear layouts get a fixed margin on
 * both sides. With includeEdge the outer edges are padded as well; without it, only the gaps
 * between items are.
 */
package com.sollario.psreadersdk.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

    private static final String TAG = "ItemOffsetDecoration";

    private int mHorizontalSpacing = 0;
    private int mVerticalSpacing = 0;
    private boolean mIncludeEdge = false;
    /**
     * When set, grid positions after 0 are counted one lower, e.g. position 5 with 3 spans becomes
     * 4, which is column 1.
     */
    private boolean mMultiSpanItems = false;

    public ItemOffsetDecoration(int horizontaSpacing, int verticalSpacing, boolean includeEdge) {
        this.mHorizontalSpacing = horizontaSpacing;
        this.mVerticalSpacing = verticalSpacing;
        this.mIncludeEdge = includeEdge;
    }

    public ItemOffsetDecoration(int horizontaSpacing, int verticalSpacing, boolean includeEdge, boolean multiSpanItems) {
        this.mHorizontalSpacing = horizontaSpacing;
        this.mVerticalSpacing = verticalSpacing;
        this.mIncludeEdge = includeEdge;
        this.mMultiSpanItems = multiSpanItems;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so any side not set below stays 0.
        super.getItemOffsets(outRect, view, parent, state);

        try{

            int pos = parent.getChildAdapterPosition(view);
            // GridLayoutManager extends LinearLayoutManager, so it must be tested before the
            // linear branch, or grids would get list spacing.
            if(parent.getLayoutManager() instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                int col = pos % spanCount;

                // With multi-span items, every position after the first is shifted back by one
                if(mMultiSpanItems && pos > 0){
                    pos = pos -1;
                    col = pos % spanCount;
                }
                getGridItemOffsets(outRect, pos, col, spanCount);
            } else  if(parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();

                final StaggeredGridLayoutManager.LayoutParams sglp =
                        (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Staggered items take their column from the span index in their layout params,
                // not from the position.
                int col = sglp.getSpanIndex();
                getGridItemOffsets(outRect, pos, col, spanCount);
            } else if(parent.getLayoutManager() instanceof LinearLayoutManager) {
                outRect.left = mHorizontalSpacing;
                outRect.right = mHorizontalSpacing;

                // With edges, the first item gets top spacing and every item gets bottom spacing;
                // without them, each item but the first gets top spacing only, so spacing sits
                // only between items.
                if (mIncludeEdge) {
                    if (pos == 0) {
                        outRect.top = mVerticalSpacing;
                    }
                    outRect.bottom = mVerticalSpacing; // item bottom
                } else {
                    if (pos > 0) {
                        outRect.top = mVerticalSpacing; // item top
                    }
                }
            }

        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    
    private void getGridItemOffsets(Rect outRect, int pos, int col, int spanCount) {
        try{
            // Each column's left and right shares add up to the full spacing, so gaps and widths
            // match. For example, spacing 30 with 3 spans gives (left, right) of (30,10), (20,20)
            // and (10,30), and each inner gap is 10+20 = 30.
            if (mIncludeEdge) {
                outRect.left = mHorizontalSpacing * (spanCount - col) / spanCount;
                outRect.right = mHorizontalSpacing * (col + 1) / spanCount;

                // Positions below spanCount fill the first row, which is the only row that gets
                // top spacing.
                if (pos < spanCount) { // top edge
                    outRect.top = mVerticalSpacing;
                }
                outRect.bottom = mVerticalSpacing; // item bottom
            } else {
                // Without edges the outer sides get 0: spacing 30 with 3 spans gives (0,20),
                // (10,10) and (20,0), again 30 between neighbours, and integer division drops any
                // fractions.
                outRect.left = mHorizontalSpacing * col / spanCount;
                outRect.right = mHorizontalSpacing * (spanCount - 1 - col) / spanCount;
                if (pos >= spanCount) {
                    outRect.top = mVerticalSpacing; // item top
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }
}
