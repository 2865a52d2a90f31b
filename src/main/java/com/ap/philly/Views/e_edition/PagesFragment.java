/*
 * Shows reader pages in a horizontal list scrolled to the current page, and asks the parent
 * EditionFragment to reload at a chosen page before trimming the parent's back stack. When the
 * fragment is recreated, the page list comes from saved state. Otherwise it comes from
 * PSDataHolder under this class's TAG, provided the reader manager has a courier manager. onCreate
 * works out the column count from the screen width in dp, and onCreateView passes that count and
 * the current page to the adapter, so onCreate must run first.
 */
package com.ap.philly.Views.e_edition;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ap.philly.Global.Utils;
import com.ap.philly.Views.e_edition.adapters.PagesAdapter;
import com.ap.philly.databinding.PagesFragmentLayoutBinding;
import com.sollario.reader_sdk.component.content.PSDataHolder;
import com.sollario.reader_sdk.component.object.content.ReaderPage;

import java.util.List;

import org.parceler.Parcels;

public class PagesFragment extends BaseFragment<ReaderPage> implements PagesAdapter.IPageAdapterListener {

    public static final String TAG = "PagesFragment";
    private PagesFragmentLayoutBinding binding;
    /**
     * A 1-based page number: setUpView scrolls to mCurrentPage - 1, so page 1 is adapter position
     * 0.
     */
    int mCurrentPage = 1;
    int columnConstant = 1;

    /**
     * setUpView reads this value once, so it affects the starting page only if set before the view
     * is created.
     */
    public void setCurrentPage(int mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
    }

    @Override
    public void updatePageNumber(int pageNumber) {
        Fragment parent = getParentFragment();

        if (parent instanceof EditionFragment) {
            ((EditionFragment) parent).reloadFragment(pageNumber);
            if (getParentFragmentManager().getBackStackEntryCount() > 1) {
                Handler handler = new Handler();
                // After a 350 ms delay, pops every back stack entry from index 1 up, leaving only
                // the first; the count is read again when the delay runs, and nothing is popped
                // once this list has left its parent.
                handler.postDelayed(() -> {
                    if (isAdded() && getParentFragmentManager().getBackStackEntryCount() > 1) {
                        getParentFragmentManager().popBackStack(getParentFragmentManager().getBackStackEntryAt(1).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }, 350);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentPage", mCurrentPage);
        // mContents is wrapped with Parceler under "LIST", and onCreate unwraps it from the same
        // key.
        outState.putParcelable("LIST", Parcels.wrap(mContents));
        if (binding != null) {
            Parcelable recyclerViewState = binding.recyclerView.getLayoutManager().onSaveInstanceState();
            outState.putParcelable("bundle_recycler_layout", recyclerViewState);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCurrentPage = savedInstanceState.getInt("currentPage");
            mContents = Parcels.unwrap(savedInstanceState.getParcelable("LIST"));
            Parcelable savedRecyclerLayoutState = savedInstanceState.getParcelable("bundle_recycler_layout");
            if (binding != null) {
                binding.recyclerView.getLayoutManager().onRestoreInstanceState(savedRecyclerLayoutState);
            }
        } else {
            // On a fresh start the list is replaced only when a courier manager exists and the
            // holder's value is a List; otherwise mContents is left unchanged.
            if (mReaderManager.getCourierManager() != null) {
                Object object = PSDataHolder.getInstance().getData(TAG);
                if (object instanceof List<?>) {
                    // An unchecked cast: the element type is not checked here.
                    mContents = (List<ReaderPage>) object;
                }
            }
        }

        // Screen width in dp decides the column count
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width in dp is pixels divided by density; for example 1080 px at density 2.75 gives
        // about 392.7 dp, which Utils maps to a column count.
        columnConstant = Utils.updateColumnCount(metrics.widthPixels / metrics.density);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PagesFragmentLayoutBinding.inflate(getLayoutInflater(), container, false);
        View view = binding.getRoot();
        setUpView(view);
        return binding.getRoot();
    }

    private void setUpView(View rootView) {
        // The list itself scrolls horizontally in one line; the column count goes only to the
        // adapter.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter receives the page number and column count as they stand at this moment, and
        // later changes to either field do not reach it.
        PagesAdapter adapter = new PagesAdapter(mCurrentPage, columnConstant, this);
        adapter.setData(mContents);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.scrollToPosition(mCurrentPage - 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
