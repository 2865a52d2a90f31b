package com.ap.philly.Views.e_edition;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.databinding.PsEditionLayoutBinding;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.content.PSDataHolder;
import com.sollario.reader_sdk.component.downloads2.PSEndpointManager;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;
import com.sollario.reader_sdk.component.object.content.ReaderSection;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.fragment.reader.PSPopupsReader;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The e-edition tab: starts the reader SDK (its API key is checked with the vendor), then shows
 * today's paper of the chosen publication. Past issues, crosswords and the page navigator open
 * over it as child screens.
 */
public class EditionFragment extends Fragment implements IActionListener {

    public static final String TAG = "EditionFragment";
    private static final String READER_API_KEY = "YOUR_SOLLARIO_API_KEY";
    private static final String READER_TAG = "EditionReader";

    /** Child screen shown: 0 reader, 1 page navigator, 2 past issues, 3 crosswords. */
    private int currentShowingFragment;
    private int currentPage = 1;
    private ReaderEdition edition;
    private PsEditionLayoutBinding binding;

    public static EditionFragment newInstance(Fragment.SavedState savedState) {
        EditionFragment fragment = new EditionFragment();
        fragment.setInitialSavedState(savedState);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PsEditionLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLoading(true);
        binding.img.setVisibility(View.GONE);
        ReaderManager.init(requireActivity().getApplication(), READER_API_KEY, success -> runOnUi(() -> {
            if (success) {
                loadTodayEdition();
            } else {
                showError(R.string.error_apiinvalid);
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The tab is rebuilt from this state when it is selected again.
        if (isAdded()) {
            PhillyApplication.getInstance().setFragmentSavedState(TAG, getParentFragmentManager().saveFragmentInstanceState(this));
        }
    }

    private void runOnUi(Runnable runnable) {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isFinishing()) activity.runOnUiThread(() -> {
            if (binding != null) runnable.run();
        });
    }

    private void setLoading(boolean visible) {
        binding.loadingDialogLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showError(int message) {
        setLoading(false);
        binding.img.setVisibility(View.VISIBLE);
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    private void loadTodayEdition() {
        // The reader's config (bars, menus, the publication's guid) is the host's to ask for first.
        ReaderManager reader = ReaderManager.getInstance();
        // An article tapped on a page opens in the app's article screen (ArticlePagerPresenter takes the edition's article).
        reader.getClassManager().setPopupClass(ArticleDetailActivity.class);
        // The reader's page changes (a swipe) move the toolbar's page number; unregistered in onDestroyView.
        reader.getActionManager().addObserver(this);
        reader.getContentManager().getConfig(PSEndpointManager.BASE_URL + "/config", new IContentManager.IContentListener<PSConfig>() {
            @Override
            public void deliverContent(PSConfig config) {
                reader.getConfigManager().setConfig(config);
                loadPublication();
            }

            @Override
            public void failed(ContentException e) {
                runOnUi(() -> showError(R.string.error_unknown));
            }
        });
    }

    private void loadPublication() {
        ContentOptions options = PSUtils.createDefaultPublicationContentOptions(Utils.getEditionGuID(getActivity()));
        ReaderManager.getInstance().getContentManager().getPublication(options, new IContentManager.IContentListener<ReaderPublication>() {
            @Override
            public void deliverContent(ReaderPublication publication) {
                runOnUi(() -> {
                    if (publication == null || publication.getEditions() == null || publication.getEditions().isEmpty()) {
                        showError(R.string.error_search_noEdition);
                    } else {
                        reloadFragment(publication.getEditions().get(0));
                    }
                });
            }

            @Override
            public void failed(ContentException e) {
                runOnUi(() -> showError(R.string.error_unknown));
            }
        });
    }

    /** Shows the given issue from its first page; a publication's list holds only its summary, so the issue is fetched whole. */
    public void reloadFragment(ReaderEdition summary) {
        setLoading(true);
        ReaderManager.getInstance().getContentManager().getEdition(summary.getEditionGuid(), "normal", new IContentManager.IContentListener<PageCollection>() {
            @Override
            public void deliverContent(PageCollection whole) {
                runOnUi(() -> showEdition((ReaderEdition) whole));
            }

            @Override
            public void failed(ContentException e) {
                runOnUi(() -> showError(R.string.error_unknown));
            }
        });
    }

    private void showEdition(ReaderEdition readerEdition) {
        edition = readerEdition;
        currentPage = 1;
        setLoading(false);
        getChildFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The page reader (the SDK's default for editions); its article pop-ups open in the class registered above.
        PSPopupsReader reader = new PSPopupsReader();
        Bundle args = new Bundle();
        args.putString("arg_page_type", "normal");
        reader.setArguments(args);
        reader.setPageCollection(readerEdition);
        reader.setContentOptions(new ContentOptions());
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, reader, READER_TAG)
                .addToBackStack(READER_TAG)
                .commitAllowingStateLoss();
        setCurrentShowingFragment(0);
        if (getActivity() instanceof MainActivity) {
            List<ReaderSection> sections = readerEdition.getSections() != null ? new ArrayList<>(readerEdition.getSections()) : new ArrayList<>();
            ((MainActivity) getActivity()).showEditionSection(sections);
            ((MainActivity) getActivity()).updateSelectedEditionSection(0);
        }
        updatePageNumber(-1);
        updateHeaderTitle();
    }

    /** Moves the reader of the current issue to a page (1-based). */
    public void reloadFragment(int pageNumber) {
        Fragment reader = getChildFragmentManager().findFragmentByTag(READER_TAG);
        if (edition == null || !(reader instanceof PSPopupsReader)) return;
        ContentOptions options = new ContentOptions();
        options.pageNum = pageNumber;
        ((PSPopupsReader) reader).updateCollection(edition, options);
        setCurrentShowingFragment(0);
        updatePageNumber(pageNumber);
    }

    public void setCurrentShowingFragment(int currentShowingFragment) {
        this.currentShowingFragment = currentShowingFragment;
    }

    /** Shows the page number in the toolbar while the reader is shown; -1 keeps the page. */
    public void updatePageNumber(int pageNumber) {
        if (pageNumber > 0) currentPage = pageNumber;
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).displayEditionPage(edition != null && currentShowingFragment == 0 ? String.valueOf(currentPage) : "");
        }
    }

    public void updateHeaderTitle() {
        if (getActivity() instanceof MainActivity && edition != null) {
            String date = edition.getDate();
            ((MainActivity) getActivity()).displayEditionHeader(SharedPreferencesManager.getInstance().getEditionPubGuid(),
                    TextUtils.isEmpty(date) ? "" : date);
        }
    }

    private void showChild(Fragment fragment, String tag, int showing) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
        setCurrentShowingFragment(showing);
    }

    public void displayPageNavigator() {
        if (edition == null) return;
        // PagesFragment takes its pages from the data holder under its TAG on a fresh start.
        PSDataHolder.getInstance().saveData(PagesFragment.TAG, edition.getPages());
        PagesFragment pages = new PagesFragment();
        pages.setCurrentPage(currentPage);
        showChild(pages, PagesFragment.TAG, 1);
        updatePageNumber(-1);
    }

    public void displayArchivePage() {
        showChild(new ArchiveFragment(), ArchiveFragment.TAG, 2);
    }

    public void displayCrosswordsPage() {
        if (edition == null) return;
        showChild(new CrossWordsFragment(), CrossWordsFragment.TAG, 3);
    }

    /** The drawer (NavigationMenuAdapter) reports a section by its start page. */
    public void displaySectionPage(int startPage) {
        if (edition == null || edition.getSections() == null) return;
        for (int position = 0; position < edition.getSections().size(); position++) {
            if (edition.getSections().get(position).startPage != startPage) continue;
            reloadFragment(Math.max(1, startPage));
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).updateSelectedEditionSection(position);
            }
            return;
        }
    }

    /** Loads the chosen publication's newest issue. */
    public void loadNewPublication() {
        edition = null;
        setLoading(true);
        loadTodayEdition();
    }

    /** Saves the whole issue for reading offline; the footer shows the progress. */
    public void downloadEdition() {
        if (edition == null) return;
        MainActivity activity = getActivity() instanceof MainActivity ? (MainActivity) getActivity() : null;
        ReaderManager.getInstance().getEditionManager().get(edition, new IContentManager.IContentProgressListener() {
            @Override
            public void progressUpdate(String guid, int numbersCompleted, com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager.PSDownloadState downloadState) {
                if (activity != null) activity.runOnUiThread(() -> activity.updateProgressBar(numbersCompleted));
            }

            @Override
            public void deliverContent(com.sollario.reader_sdk.component.object.content.IContent content) {
                if (activity != null) activity.displayDownloadStatus(content instanceof PageCollection);
            }

            @Override
            public void failed(ContentException e) {
                if (activity != null) activity.displayDownloadStatus(false);
            }
        });
    }

    @Override
    public boolean handleAction(Action action) {
        if (action.getName() != Action.ActionName.PAGE_CHANGED) return false;
        updatePageNumber((int) action.getParam(Action.ActionParam.PAGE_NUM));
        return true;
    }

    @Override
    public void onDestroyView() {
        if (ReaderManager.getInstance() != null) ReaderManager.getInstance().getActionManager().removeObserver(this);
        binding = null;
        super.onDestroyView();
    }
}
