/*
 * Full-screen pager over an article's photo gallery. onCreate reads the tapped index, feed
 * position and gallery list, from intent extras on a fresh start or from saved state on
 * recreation. It then builds a GalleryPagerPresenter from the index and list. The presenter is
 * attached only between onResume and onPause, and it calls back to fill the pager, jump to a page
 * and set or toggle the caption. A page-change listener, created in initialize, sets up the
 * selected PhotoFragment and updates the "n/total" counter.
 */
package com.ap.philly.Views.PhotoGalleryActivity;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.ap.philly.Presenters.GalleryPagerPresenter;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.CustomViewPager;
import com.ap.philly.Views.BaseActivity;
import com.ap.philly.adapters.GalleryFragmentAdapter;
import com.ap.philly.databinding.ActivityPhotoSliderBinding;
import com.ap.philly.model.feedItems.ArticleGalleryDetail;
import com.chartbeat.ChartBeatTracker;

import java.util.ArrayList;

import org.parceler.Parcels;

public class GalleryDetailActivity extends BaseActivity implements GalleryDetailView {

    /**
     * Key for saved state only; a launching intent passes the list under "galleryListKey" instead.
     */
    private final static String ARTICLE_GALLERY_LIST = "articleGalleryList";
    private GalleryPagerPresenter mGalleryPagerPresenter;
    private GalleryFragmentAdapter mPagerAdapter;
    /**
     * Stays 0 when no start index is supplied; saved state with no index also yields 0.
     */
    private int galleryPosition = 0; //default value
    private ArrayList<ArticleGalleryDetail> articleGallery;
    /**
     * Handed to each PhotoFragment as its page is selected.
     */
    private int feedPosition;
    private ViewPager.SimpleOnPageChangeListener pageListener;
    private PhotoFragment currentFragment;

    private ActivityPhotoSliderBinding binding;

    /**
     * The current page is saved under the same "cardPosition" key the intent uses. This lets
     * onCreate restore to the page that was showing.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ARTICLE_GALLERY_LIST, Parcels.wrap(articleGallery));
        outState.putInt("cardPosition", binding.photoPager.getCurrentItem());
        outState.putInt("feedPosition", feedPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title feature must be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        binding = ActivityPhotoSliderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();

            if (extras != null) {
                // get the position of the gallery card that was tapped
                if (extras.containsKey("cardPosition")) {
                    galleryPosition = extras.getInt("cardPosition");
                }
                if (extras.containsKey("feedPosition")) {
                    feedPosition = extras.getInt("feedPosition");
                }
                if (extras.containsKey("galleryListKey")) {
                    Parcelable parcelableGallery = extras.getParcelable("galleryListKey");
                    // If the intent lacks this key, articleGallery is left null.
                    articleGallery = (ArrayList<ArticleGalleryDetail>) Parcels.unwrap(parcelableGallery);
                }
            }
        } else {
            galleryPosition = savedInstanceState.getInt("cardPosition");
            feedPosition = savedInstanceState.getInt("feedPosition");
            articleGallery = (ArrayList<ArticleGalleryDetail>) Parcels.unwrap(savedInstanceState.getParcelable(ARTICLE_GALLERY_LIST));
        }

        // Created again on every onCreate, with the starting page and the list; it is not bound to
        // this view yet.
        mGalleryPagerPresenter = new GalleryPagerPresenter(galleryPosition, articleGallery);
        initialize();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume re-attaches this activity as the presenter's view.
        mGalleryPagerPresenter.bindView(this);
        // pageListener is created in initialize, so it is non-null here. It is added on every
        // resume and removed again in onPause.
        binding.photoPager.addOnPageChangeListener(pageListener);

        // With a single image the counter is hidden, since "1/1" adds nothing.
        if (articleGallery.size() == 1) {
            binding.countText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The page showing now is handed to the presenter before it is detached.
        mGalleryPagerPresenter.updateStartingPosition(binding.photoPager.getCurrentItem());
        mGalleryPagerPresenter.unbindView();
        binding.photoPager.removeOnPageChangeListener(pageListener);
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter reference before the activity is torn down.
        mGalleryPagerPresenter = null;
        super.onDestroy();
    }

    private void initialize() {
        // photo slider
        leftSwipeContainer = findViewById(R.id.leftSwipeContainer);

        binding.exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitGallery();
            }
        });

        mPagerAdapter = new GalleryFragmentAdapter(getSupportFragmentManager());
        binding.photoPager.setAdapter(mPagerAdapter);
        // Swiping down on the pager closes the gallery, like the exit button.
        binding.photoPager.setOnSwipeOutListener(new CustomViewPager.OnSwipeDownListener() {
            @Override
            public void onSwipeDown() {
                finish();
            }
        });

        // Example: selecting index 2 in a 5-image gallery shows "3/5". The cast assumes every page
        // the adapter creates is a PhotoFragment.
        pageListener = new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentFragment = (PhotoFragment) mPagerAdapter.instantiateItem(binding.photoPager, position);
                currentFragment.setFeedPosition(feedPosition);
                currentFragment.fragmentBecameVisible(false);
                binding.countText.setText(position + 1 + "/" + articleGallery.size());
            }
        };
    }

    @Override
    public void showDescription() {
        binding.hiddableContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideDescription() {
        binding.hiddableContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setDescription(String header, String description) {
        binding.pictureCredits.setText(header);
        binding.pictureCaption.setText(description);
    }

    @Override
    public void showImages(ArrayList<ArticleGalleryDetail> resultExpressions) {
        // The new list replaces the adapter's images, and the pager redraws all pages.
        mPagerAdapter.updateImages(resultExpressions);
        mPagerAdapter.notifyDataSetChanged();
        // The page already showing gets no page-selected callback. The listener is therefore run
        // by hand after the pager has laid out, so the first page gets the same fragment setup and
        // counter as a swiped-to page.
        binding.photoPager.post(new Runnable() {
            @Override
            public void run() {
                pageListener.onPageSelected(binding.photoPager.getCurrentItem());
            }
        });
    }

    @Override
    public void setCurrentImage(int position) {
        binding.photoPager.setCurrentItem(position);
    }

    public void photoTap() {
        // Taps on a photo are passed to the presenter, which calls back to show or hide the
        // caption.
        mGalleryPagerPresenter.photoTapped();
    }

    public void exitGallery() {
        finish();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        ChartBeatTracker.getInstance().userInteracted();
    }

    /**
     * Network changes do not affect this screen.
     */
    @Override
    protected void onNetworkConnected() {

    }

    @Override
    protected void onNetworkDisconnected() {

    }
}
