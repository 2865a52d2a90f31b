/*
 * Shows page thumbnails in a horizontal RecyclerView backed by ImageCarouselAdapter. init creates
 * the adapter, a LinearLayoutManager whose checkLayoutParams sets every item's width from the
 * view's height-to-screen ratio under a maximum, item spacing, and a scroll listener. The listener
 * tracks drag, settle and idle states in shared flags, tells the adapter whether to delay, and
 * after each scroll reports a current page to the main-image listener, with whether the user
 * caused it. Most setters store a value and forward it to the adapter, and scrollToSelectedChild
 * moves the list so the target item sits at the start edge.
 */
package com.sollario.reader_sdk.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.adapter.ImageCarouselAdapter;
import com.sollario.reader_sdk.component.images.ImageOptions;
import com.sollario.reader_sdk.component.listener.OnClickedIndexListener;
import com.sollario.reader_sdk.component.listener.OnMainImageChangedListener;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.PageBrowserPage;
import com.sollario.reader_sdk.util.PSUtils;
import com.sollario.utilities.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageCarouselView extends RecyclerView {

    private static final String TAG = "ImageCarouselView";

    private ImageCarouselAdapter mImageCarouselAdapter;
    private LinearLayoutManager mLayoutManager;
    private int mDividerMargin;
    /**
     * -1 means not yet computed. While mAutoWidth is true it is recomputed on every layout check;
     * setMaxImageWidth fixes it instead.
     */
    private int mMaxImageWidth = -1;
    private boolean mAutoWidth;
    /**
     * Set by setCurrentPage and used only to tell whether a click moves to a different page.
     */
    private int mCurrentPage = -1;
    private OnMainImageChangedListener mOnMainImageChangedListener;
    /**
     * These three flags are shared between the scroll listener, the click wrapper and
     * scrollToSelectedChild; the idle state clears them all.
     */
    private boolean mIsScrollerMoving;
    private boolean mIsUserScrolling;
    private boolean mIsPopup = false;
    private boolean mIsUserClick;
    private ImageOptions mImageOptions;
    private boolean mUsePageDisplayName = false;

    private RecyclerView.SmoothScroller smoothScroller;

    public ImageCarouselView(Context context) {
        super(context);
        init(context);
    }

    public ImageCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.image_carousel_view, this, true);

            mAutoWidth = true;
            // mImageOptions is still null here because init runs from the constructor;
            // setImageOptions forwards the real options later.
            mImageCarouselAdapter = new ImageCarouselAdapter(mImageOptions);
            mImageCarouselAdapter.setUsePageDisplayName(mUsePageDisplayName);
            // Base spacing in pixels; the item decoration uses it once between items and four
            // times at the outer edges and bottom.
            mDividerMargin = context.getResources().getDimensionPixelOffset(R.dimen.offset);

            setHasFixedSize(true);
            setAdapter(mImageCarouselAdapter);

            mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

                @Override
                public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                    try {
                        int[] screenSize = DeviceUtils.getScreenSize(context);
                        int screenHeight = screenSize[1];

                        // Example: if the resource gives 40 and the view is 1000 px wide, the cap
                        // becomes 400 px.
                        if (mMaxImageWidth == -1 || mAutoWidth) {
                            //Maximum width as a percentage of the recyclerview width
                            double percentage = context.getResources().getInteger(R.integer.page_browser_image_width_max_percentage) / 100.0;
                            mMaxImageWidth = (int) (getWidth() * percentage);
                        }

                        //Ratio of recyclerview height to screen height
                        double realRatio = ((double) getHeight() / screenHeight);

                        //Increase image size to account for the optional page number text
                        double textHeightIncrease = 0;
                        if (!DeviceUtils.isXLargeTablet(context) && mImageCarouselAdapter.isShowPageNumbers()) { //dont need for tablet
                            // Adds 38 dp in total, for two 4 dp paddings and two 15 dp text lines,
                            // on phones only when page numbers are shown.
                            textHeightIncrease = (PSUtils.dpToPx(4) * 2.0) + (PSUtils.dpToPx(15) * 2.0);
                        }

                        // Width scaled by the height ratio, capped at the maximum width
                        int realWidth = (int) ((getWidth() * realRatio) + textHeightIncrease);

                        // Example: a 1000 px wide, 300 px tall view on a 2000 px tall screen gives
                        // a ratio of 0.15 and a width of 150 px plus any text increase, below a
                        // 400 px cap, so 150 px is used.
                        if (realWidth < mMaxImageWidth) {
                            lp.width = realWidth;
                        } else {
                            lp.width = mMaxImageWidth;
                        }
                    } catch (Exception e) {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                    // Always accepting the params keeps the width just written, so this check
                    // serves as the point where every item is sized.
                    return true;
                }

                @Override
                protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
                    extraLayoutSpace[0] = mMaxImageWidth;
                    extraLayoutSpace[1] = mMaxImageWidth;
                    super.calculateExtraLayoutSpace(state, extraLayoutSpace);
                }
            };

            smoothScroller = new LinearSmoothScroller(context) {
                @Override protected int getHorizontalSnapPreference() {
                    // Snaps the target item's start to the start of the list when a smooth scroll
                    // ends.
                    return LinearSmoothScroller.SNAP_TO_START;
                }
            };

            setLayoutManager(mLayoutManager);

            addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    //The user has scrolled the recycler view manually.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        mIsUserScrolling = true;
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Idle ends any drag, settle or click, so the next programmatic scroll is
                        // not reported as user-driven.
                        mIsScrollerMoving = false;
                        mIsUserScrolling = false;
                        mIsUserClick = false;
                    } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        mIsScrollerMoving = true;
                    }
                    // A fling after a drag keeps mIsUserScrolling set, so the adapter's delay is
                    // only on while a scroll the user did not start settles.
                    mImageCarouselAdapter.mAddDelay = (mIsScrollerMoving && !mIsUserScrolling);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    try {
                        int firstItem = mLayoutManager.findFirstVisibleItemPosition();
                        int lastItem = mLayoutManager.findLastVisibleItemPosition();

                        int currentPage;
                        // Example with 20 items: if 19 is visible it is the page; if item 0 is
                        // visible, or the last visible is 0 or 1, page 0 is chosen; with 4 to 7
                        // visible, round(5.5) gives 6. On an empty list both positions are -1,
                        // which matches itemCount - 1, so -1 is chosen and nothing is reported.
                        if (lastItem == mImageCarouselAdapter.getItemCount() - 1) {
                            currentPage = lastItem;
                        } else if (lastItem <= 1 || firstItem == 0) {
                            currentPage = 0;
                        } else {
                            currentPage = Math.round((((float) firstItem + lastItem) / 2));
                        }

                        if (currentPage > -1 && mOnMainImageChangedListener != null) {
                            // The second argument tells the listener whether a drag or a click to
                            // another page caused the change.
                            mOnMainImageChangedListener.onMainImageChanged(currentPage, (mIsUserScrolling || mIsUserClick));
                        }

                    } catch (Exception e) {
                        ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        contentException.setInternalException(e);
                        ReaderManager.reportError(contentException);
                    }
                }
            });

            //Add margins around the items, wider at the start and end of the list
            addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    if (parent != null && view != null) {
                        try {
                            int itemPosition = parent.getChildAdapterPosition(view);
                            int itemCount = parent.getAdapter().getItemCount();

                            // Every item gets four times the spacing below it.
                            outRect.bottom = mDividerMargin * 4;

                            int left = mDividerMargin;
                            int right = mDividerMargin;

                            // With a single item, position 0 takes the first branch, so only its
                            // left side is widened.
                            if (itemPosition == 0) {
                                left = mDividerMargin * 4;
                            } else if (itemPosition == itemCount - 1) {
                                right = mDividerMargin * 4;
                            }

                            outRect.left = left;
                            outRect.right = right;

                        } catch (Exception e) {
                            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            contentException.setInternalException(e);
                            ReaderManager.reportError(contentException);
                        }
                    }
                }
            });
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /*
     * Methods
     */
    public List<PageBrowserPage> getImageUrls() {
        try {
            if (mImageCarouselAdapter != null) {
                // Returns the adapter's own list; without an adapter a new empty list is returned.
                return mImageCarouselAdapter.getItems();
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return new ArrayList<>();
    }

    public void setItems(List<PageBrowserPage> browserPages) {
        try {
            if (mImageCarouselAdapter != null) {
                mImageCarouselAdapter.setItems(browserPages);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    public void setImageClickListener(final OnClickedIndexListener onClickListener) {
        try {
            if (mImageCarouselAdapter != null) {
                OnClickedIndexListener onClickedIndexListener = new OnClickedIndexListener() {
                    @Override
                    public void onClick(View view, int index) {
                        // A click on a page other than the current one marks the coming scroll as
                        // user-driven until the scroll goes idle.
                        if (index != mCurrentPage) {
                            mIsUserClick = true;
                        }

                        onClickListener.onClick(view, index);
                    }
                };

                mImageCarouselAdapter.setItemClickListener(onClickedIndexListener);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    public void setOnMainImageChangedListener(OnMainImageChangedListener onMainImageChangedListener) {
        this.mOnMainImageChangedListener = onMainImageChangedListener;
    }

    public void setCurrentPage(int currentPage) {
        try {
            this.mCurrentPage = currentPage;

            if (mImageCarouselAdapter != null) {
                // The adapter is told too, so it can mark the selected page.
                mImageCarouselAdapter.setSelectedPage(currentPage);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    public boolean isShowPageNumbers() {
        try {
            if (mImageCarouselAdapter != null) {
                return mImageCarouselAdapter.isShowPageNumbers();
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
        return false;
    }

    public void setShowPageNumbers(boolean showPageNumbers) {
        try {
            if (mImageCarouselAdapter != null) {
                mImageCarouselAdapter.setShowPageNumbers(showPageNumbers);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    public int getMaxImageWidth() {
        return this.mMaxImageWidth;

    }

    public void setMaxImageWidth(int maxImageWidth) {
        // Turns off the automatic recompute in checkLayoutParams. Nothing here requests a layout,
        // so the new cap applies on the next layout pass.
        mAutoWidth = false;
        mMaxImageWidth = maxImageWidth;
    }

    public boolean isPopup() {
        return mIsPopup;
    }

    public void setPopup(boolean popup) {
        try {
            mIsPopup = popup;

            if (mImageCarouselAdapter != null) {
                mImageCarouselAdapter.setPopup(mIsPopup);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    public void scrollToSelectedChild(int index, boolean animate) {
        scrollToSelectedChild(index, animate, false);
    }

    public void scrollToSelectedChild(int index, boolean animate, boolean resetScrollFlags) {
        try {
            if (mLayoutManager != null) {
                // Clearing the flags makes the scroll that follows report as not user-driven.
                if (resetScrollFlags) {
                    mIsUserScrolling = false;
                    mIsUserClick = false;
                }

                // Without animation, or without a smooth scroller, the list jumps so the item's
                // start sits at offset 0, matching the snap-to-start of the animated path.
                if (animate) {
                    if (smoothScroller != null) {
                        smoothScroller.setTargetPosition(index);
                        mLayoutManager.startSmoothScroll(smoothScroller);
                    } else {
                        mLayoutManager.scrollToPositionWithOffset(index, 0);
                    }
                } else {
                    mLayoutManager.scrollToPositionWithOffset(index, 0);
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    public void setImageOptions(ImageOptions imageOptions) {
        try {
            mImageOptions = imageOptions;

            if (mImageCarouselAdapter != null) {
                mImageCarouselAdapter.setImageOptions(mImageOptions);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    public void setUsePageDisplayName(boolean usePageDisplayName) {
        try {
            mUsePageDisplayName = usePageDisplayName;

            if (mImageCarouselAdapter != null) {
                mImageCarouselAdapter.setUsePageDisplayName(usePageDisplayName);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    public boolean isScrolling() {
        // True during a drag or any settling, whoever started it.
        return mIsScrollerMoving || mIsUserScrolling;
    }
}
