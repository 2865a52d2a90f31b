/*
 * Fragment that shows a grid of past issues for the current publication, nested inside an
 * EditionFragment. onResume picks the data source. It reuses mContents when already loaded or
 * restored, and otherwise fetches editions from the reader SDK's publication endpoint, or from its
 * local database in offline mode. Results are posted to the UI thread before the adapter is
 * filled. Choosing an issue (updateEdition) or pressing Back hands control to the parent
 * EditionFragment, which resets its page and header. The fragment registers on the shared Otto bus
 * in onCreateView and unregisters in onDestroyView.
 */
package com.ap.philly.Views.e_edition;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Events.HideBottomBarEvent;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.e_edition.adapters.ArchiveAdapter;
import com.ap.philly.databinding.ArchiveFragmentLayoutBinding;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;
import com.sollario.reader_sdk.util.PSUtils;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ArchiveFragment extends BaseFragment<ReaderEdition> implements IActionListener, ArchiveAdapter.IArchiveAdapterListener {

    /**
     * Log tag built from the class name with a "PS_" prefix.
     */
    public static final String TAG = "PS_" + ArchiveFragment.class.getSimpleName();

    private ArchiveFragmentLayoutBinding binding;
    private ArchiveAdapter adapter;
    private GridLayoutManager llm;

    /**
     * Shared application-wide Otto bus, used to post HideBottomBarEvent while the grid scrolls.
     */
    private Bus communicationBus = PhillyApplication.eventBus;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens per view creation and is paired with the unregister in
        // onDestroyView, so each view lifecycle registers exactly once.
        communicationBus.register(this);
        binding = ArchiveFragmentLayoutBinding.inflate(getLayoutInflater(), container, false);
        View view = binding.getRoot();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Column count comes from the screen width in dp, so the grid has 2, 3 or 4 columns
        // depending on device size.
        int columnCount = updateColumnCount();
        adapter = new ArchiveAdapter(this);
        llm = new GridLayoutManager(getContext(), columnCount);
        binding.recyclerView.setLayoutManager(llm);
        // Every cell spans one column, so items fill the grid evenly whatever the column count.
        llm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return  1;
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                // Each scroll step posts HideBottomBarEvent(false) before the default handling.
                communicationBus.post(new HideBottomBarEvent(false));
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The root view must be focusable and focused, or the key listener below would not receive
        // the Back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_UP of Back does any work; the down event returns false and falls
                // through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        Fragment parentFragment = getParentFragment();
                        // The parent is reset only when the activity is alive and the parent is an
                        // EditionFragment; it is told to show fragment 0, page -1 and a refreshed
                        // header.
                        if (getActivity() != null && !getActivity().isFinishing() && parentFragment instanceof EditionFragment) {
                            if(getActivity() instanceof MainActivity){
                                // The activity's own back handling runs first when hosted in
                                // MainActivity, before the parent is reset.
                                getActivity().onBackPressed();
                            }
                            EditionFragment editionFragment = (EditionFragment) parentFragment;
                            editionFragment.setCurrentShowingFragment(0);
                            editionFragment.updatePageNumber(-1);
                            editionFragment.updateHeaderTitle();
                        }

                        // The Back release is consumed whether or not a parent reset happened.
                        return true;
                    }

                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The loaded editions are wrapped with Parceler so they survive recreation, together with
        // the grid's scroll state.
        outState.putParcelable("LIST", Parcels.wrap(mContents));
        Parcelable listState = binding.recyclerView.getLayoutManager().onSaveInstanceState();
        outState.putParcelable("bundle_recycler_layout", listState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // This runs after onCreateView, so llm already exists, and before onResume, so the
            // restored list lets onResume skip a network fetch.
            mContents = Parcels.unwrap(savedInstanceState.getParcelable("LIST"));
            Parcelable listState = savedInstanceState.getParcelable("bundle_recycler_layout");
            llm.onRestoreInstanceState(listState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached or restored editions are pushed to the adapter only if it is still empty, which
        // avoids resetting data already shown.
        if (mContents != null && mContents.size() > 0) {
            if(adapter.getData().size() == 0)
                adapter.setData(mContents);
            setVisibilityLoading(false);
        } else {
            // With no cached data, the source depends on the offline flag: the remote publication
            // when online, the downloaded editions otherwise.
            if (!SharedPreferencesManager.getInstance().isOfflineMode())
                setupArchiveContent();
            else
                setupDownloadedContent();
        }
        if (getActivity() instanceof MainActivity) {
            ((EditionFragment) getParentFragment()).setCurrentShowingFragment(2);
            if (SharedPreferencesManager.getInstance().isOfflineMode())
                ((MainActivity) getActivity()).displayEditionHeader(getResources().getString(R.string.past_issues), getResources().getString(R.string.downloaded));
            else {
                ((MainActivity) getActivity()).displayEditionHeader(SharedPreferencesManager.getInstance().getEditionPubGuid(),
                        getResources().getString(R.string.past_issues));
            }
            ((MainActivity) getActivity()).displayEditionPage("");
            ((MainActivity) getActivity()).updateSelectedEditionSection(-2);
        }
    }

    private int updateColumnCount() {
        int columnCount = 2;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Pixels divided by density gives width in dp; for example, 1080 px at density 2.625 is
        // about 411 dp, giving 2 columns, and 1600 px at density 2 is 800 dp, giving 3.
        float widthDpi = displayMetrics.widthPixels / displayMetrics.density;
        if (widthDpi < 600)
            columnCount = 2;
        else if (widthDpi >= 600 && widthDpi < 1200)
            columnCount = 3;
        else if (widthDpi >= 1200)
            columnCount = 4;
        return columnCount;
    }

    private void setupArchiveContent() {
        try {
            // The manager is fetched again here, so this path does not depend on the base class's
            // onCreate having run.
            mReaderManager = ReaderManager.getInstance();
            String pguID = Utils.getEditionGuID(getActivity());
            // Nothing is requested when the edition GUID is empty, leaving the loading layout
            // visible.
            if (!TextUtils.isEmpty(pguID)) {
                ContentOptions contentOptions = PSUtils.createDefaultPublicationContentOptions(pguID);
                // The default options' date is overwritten before the publication is requested.
                contentOptions.date = "";
                mReaderManager.getContentManager().getPublication(contentOptions, new IContentManager.IContentListener<ReaderPublication>() {
                    @Override
                    public void deliverContent(ReaderPublication readerPublication) {
                        onArchiveDataObtained(readerPublication);
                    }

                    @Override
                    public void failed(ContentException e) {
                        // A failed fetch is only logged, and the loading layout stays visible.
                        Log.e("Philly", e.getLocalizedMessage());
                    }
                });
            }

        }catch(Exception e){
            e.printStackTrace();
        }

    }

    private void onArchiveDataObtained(ReaderPublication readerPublication) {
        try {
            if ((readerPublication != null) && (readerPublication.getEditions() != null)) {
                mContents = readerPublication.getEditions();
                // The adapter and loading layout are touched only inside runOnUiThread;
                // getActivity() may be null if the fragment has detached, and the surrounding
                // catch absorbs that.
                getActivity().runOnUiThread(() -> {
                    adapter.setData(mContents);
                    adapter.notifyDataSetChanged();
                    setVisibilityLoading(false);
                });
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void setVisibilityLoading(boolean Visible) {
        if (getActivity() != null) {
            // Visibility changes are posted to the UI thread and skipped entirely once the
            // fragment has no activity.
            getActivity().runOnUiThread(() -> binding.loadingDialogLayout.setVisibility(Visible ? View.VISIBLE : View.GONE));
        }
    }

    @Override
    public void updateEdition(ReaderEdition readerEdition) {
        Fragment parentFragment = getParentFragment();
        if(parentFragment instanceof EditionFragment){
            // The archive is popped off the parent's back stack before the parent reloads with the
            // chosen edition and resets to fragment 0, page -1 and a fresh header.
            getParentFragmentManager().popBackStack();
            EditionFragment editionFragment = (EditionFragment) parentFragment;
            editionFragment.reloadFragment(readerEdition);
            editionFragment.setCurrentShowingFragment(0);
            editionFragment.updatePageNumber(-1);
            editionFragment.updateHeaderTitle();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unregister is paired with the register in onCreateView; without it the bus would
        // keep a reference to this fragment after its view is gone.
        communicationBus.unregister(this);
    }

    private void setupDownloadedContent() {
        try {
            // The true argument is passed through to the SDK's database edition query.
            ReaderManager.getInstance().getContentManager().getEditionListFromDb(true, new IContentManager.IContentListListener<List<PageCollection>>() {
                @Override
                public void deliverContent(List<PageCollection> pageCollections) {
                    onDownloadedDataObtained(pageCollections);
                }

                @Override
                public void failed(ContentException e) {
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    private void onDownloadedDataObtained(List<PageCollection> pageCollections) {
        try {
            if (pageCollections != null && pageCollections.size() > 0) {
                List<ReaderEdition> readerEditionList = new ArrayList<>();
                // Only entries that are ReaderEdition instances are kept, since the adapter takes
                // editions and the database may return other PageCollection types.
                for (PageCollection data : pageCollections) {
                    if (data instanceof ReaderEdition)
                        readerEditionList.add((ReaderEdition) data);
                }
                try {
                    getActivity().runOnUiThread(() -> {
                        // Downloaded editions go only to the adapter; mContents is left as it was.
                        adapter.setData(readerEditionList);
                        adapter.notifyDataSetChanged();
                        setVisibilityLoading(false);
                    });
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleAction(Action action) {
        // Returns false for every action, so this fragment handles none of the reader SDK's
        // actions itself.
        return false;
    }
}
