/*
 * Shows a grid of dates that have a crossword puzzle, and opens a chosen puzzle in a details
 * activity for subscribers, while non-subscribers get a meter limit page instead. On resume the
 * list comes from the in-memory dates field if it is non-empty, otherwise from dates cached in
 * shared preferences when they include today, otherwise from a background task. That task probes
 * the server one day at a time going back from today and caches what it finds. The dates field is
 * shared between the UI thread and that task, and it is saved and restored with the grid's scroll
 * position across instance state. The fragment registers on the event bus when its view is created
 * and unregisters when the view is destroyed.
 */
package com.ap.philly.Views.e_edition;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.ap.philly.Global.PrefsDebugModeManager;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.Views.e_edition.adapters.CrosswordsAdapter;
import com.ap.philly.Views.iap.MeterLimitPage;
import com.ap.philly.databinding.FragmentCrosswordsLayoutBinding;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.parceler.Parcels;

public class CrossWordsFragment extends BaseFragment implements IActionListener, CrosswordsAdapter.ICrosswordsAdapterListener {

    public static final String TAG = "PS_" + "CrossWordsFragment";
    private FragmentCrosswordsLayoutBinding binding;
    private CrosswordsAdapter adapter;
    /**
     * Dates shown in the grid as yyyy-MM-dd strings; set by the task result or by state restore,
     * and used by getPastCrossword as its starting list.
     */
    private List<String> dates = new ArrayList<>();
    private Bus communicationBus = PhillyApplication.eventBus;

    /**
     * Kept as a field so onViewStateRestored can hand the saved scroll state back to the same
     * layout manager.
     */
    private GridLayoutManager llm;

    /**
     * The last meter page shown, kept so it can be dismissed before a new one replaces it.
     */
    private MeterLimitPage meterLimitPage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        // Registering here pairs with unregistering in onDestroyView, so the bus registration
        // follows the view's lifetime rather than the fragment's.
        communicationBus.register(this);
        binding = FragmentCrosswordsLayoutBinding.inflate(getLayoutInflater(), container, false);
        View view = binding.getRoot();

        // Get the display metrics
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Allows calculation of the number of columns
        int columnCount = updateColumnCount();

        adapter = new CrosswordsAdapter(this, columnCount);
        llm = new GridLayoutManager(getContext(), columnCount);
        binding.recyclerView.setLayoutManager(llm);

        // Every item takes exactly one span, so each row holds columnCount dates.
        llm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Posts a HideBottomBarEvent carrying false on every scroll callback, whatever the
                // direction or distance.
                communicationBus.post(new HideBottomBarEvent(false));
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The root view must be focusable and focused to receive the key events handled below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release so one back press is not handled twice, and returns
                // true for every release, even when the activity is finishing or the parent is not
                // an EditionFragment, so the key is always consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // handle back button's click listener
                    Fragment parent = getParentFragment();
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (parent instanceof EditionFragment) {
                            if (getActivity() instanceof MainActivity) {
                                getActivity().onBackPressed();
                            }

                            EditionFragment editionFragment = (EditionFragment) parent;
                            // After going back, the parent is told to show fragment 0 with page
                            // number -1, and then its header is refreshed.
                            editionFragment.setCurrentShowingFragment(0);
                            editionFragment.updatePageNumber(-1);
                            editionFragment.updateHeaderTitle();
                        }
                    }
                    return true;
                }

                return false;
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Wrapped with Parceler under "LIST"; onViewStateRestored unwraps it from the same key.
        outState.putParcelable("LIST", Parcels.wrap(dates));

        if (binding.recyclerView != null) {
            Parcelable recyclerViewState = binding.recyclerView.getLayoutManager().onSaveInstanceState();
            outState.putParcelable("bundle_recycler_layout", recyclerViewState);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Restore list state
            dates = Parcels.unwrap(savedInstanceState.getParcelable("LIST"));
            // Restore recycler view state
            Parcelable savedRecyclerLayoutState = savedInstanceState.getParcelable("bundle_recycler_layout");
            if (binding.recyclerView != null) {
                llm.onRestoreInstanceState(savedRecyclerLayoutState);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter is filled only while it holds no data, so returning to this fragment keeps
        // what it already shows.
        if (dates != null && dates.size() > 0) {
            if (adapter.getData().size() == 0) {
                adapter.setData(dates);
            }
            setVisibilityLoading(false);
        } else {
            List<String> cachedDates = SharedPreferencesManager.getInstance().getCrosswordsDate();
            // Same yyyy-MM-dd pattern as the stored dates, so contains is a plain string match;
            // the cache counts as fresh only if it already holds today.
            String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (!cachedDates.contains(currentDate)) {
                // The loading indicator is left as it is until onPostExecute hides it.
                new JsonTask().execute();
            } else {
                adapter.setData(cachedDates);
                adapter.notifyDataSetChanged();
                setVisibilityLoading(false);
            }
        }

        if (getActivity() instanceof MainActivity) {
            // When hosted in MainActivity the parent must be an EditionFragment, or this cast
            // throws.
            EditionFragment editionFragment = (EditionFragment) getParentFragment();
            editionFragment.setCurrentShowingFragment(3);
            ((MainActivity) getActivity()).displayEditionHeader(SharedPreferencesManager.getInstance().getEditionPubGuid(), "Past Crosswords");
            ((MainActivity) getActivity()).displayEditionPage("");
            ((MainActivity) getActivity()).updateSelectedEditionSection(-3);
        }
    }

    private int updateColumnCount() {
        // Screen width in dp
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width in dp is pixels divided by density; for example 1080 px at density 3.0 gives 360
        // dp and 2 columns, while 1600 px at density 2.0 gives 800 dp and 3 columns.
        float width = metrics.widthPixels / metrics.density;

        // Allows calculation of the number of columns
        int columnCount = 2;
        if (width < 600) {
            columnCount = 2;
        } else if (width >= 600 && width < 1200) {
            columnCount = 3;
        } else if (width >= 1200) {
            columnCount = 4;
        }

        return columnCount;
    }

    private void setVisibilityLoading(final boolean show) {
        if (getActivity() != null) {
            // Posting to the UI thread lets this be called from any thread; it does nothing while
            // the fragment is detached.
            getActivity().runOnUiThread(() -> binding.loadingDialogLayout.setVisibility(show ? View.VISIBLE : View.GONE));
        }
    }

    /**
     * doInBackground runs the network probes off the main thread, and onPostExecute runs on the
     * main thread to publish the result to both dates and the adapter.
     */
    private class JsonTask extends AsyncTask<Void, Void, List<String>> {

        @Override
        protected List<String> doInBackground(Void... params) {
            return getPastCrossword();
        }

        @Override
        protected void onPostExecute(List<String> result) {
            dates = result;
            adapter.setData(result);
            adapter.notifyDataSetChanged();
            setVisibilityLoading(false);
        }
    }

    @Override
    public boolean handleAction(Action action) {
        // Declines every action by returning false.
        return false;
    }

    @Override
    public void openCrosswordsPage(String puzzleUrl, String puzzleDate) {
        // Only subscribers reach the details activity; everyone else gets the meter page instead
        // of the puzzle.
        if (checkDisplayMeter()) {
            displayLimitMeter();
        } else {
            Intent intent = new Intent(getActivity(), CrossWordsDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("puzzleUrl", puzzleUrl);
            bundle.putString("puzzleDate", puzzleDate);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        communicationBus.unregister(this);
    }

    /**
     * Runs on the background thread and appends to a copy of the dates field, so results already
     * present count toward the six and are returned with the new ones.
     */
    private List<String> getPastCrossword() {
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
        Date currentDate = new Date();
        List<String> found = new ArrayList<>(dates);

        // Go back further
        int breakOut = 0;
        // Safeguard
        while (found.size() < 6 && breakOut <= 20) {
            // The loop ends at six dates or after 21 days probed (breakOut is checked at 0 through
            // 20), moving back one day each pass; if only three of those days have puzzles, the
            // result holds those three plus any dates already held.
            breakOut++;
            try {
                String currentDateString = curFormater.format(currentDate);
                // The debug-mode GraphQL base URL is prefixed to the crossword path, with the day
                // passed as the date query.
                String urlPuzzle = PrefsDebugModeManager.getInstance().getGraphQlUrlPreference(false) + "comics-puzzles/crossword?date=" + currentDateString;
                // A day is added only when its probe answers HTTP 200.
                if (doesURLExist(urlPuzzle)) {
                    found.add(currentDateString);
                }
            } catch (IOException e) {
                // An IO failure for one day is logged and that day skipped; the loop still steps
                // back to the previous day.
                Log.e("Philly", e.getLocalizedMessage());
            }

            // Calendar arithmetic steps back one day across month and year boundaries.
            Calendar cal = Calendar.getInstance();
            cal.setTime(currentDate);
            cal.add(Calendar.DATE, -1);

            currentDate = cal.getTime();
        }

        // The found list overwrites the cache even when it is empty; the next onResume uses it
        // only if it contains today.
        SharedPreferencesManager.getInstance().setCrosswordsDateList(found);
        return found;
    }

    private boolean doesURLExist(String url) throws IOException {
        // Wrapping the connection with Firebase Performance records this request.
        HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
        // This static setter changes the process-wide default for HttpURLConnection instances
        // created afterwards.
        HttpURLConnection.setFollowRedirects(false);
        urlConnection.setRequestMethod("GET");
        urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 6.0; en-US; rv:1.9.1.2) Gecko/20090729 Firefox/3.5.2 (.NET CLR 3.5.30729)");
        urlConnection.connect();
        // Any other status, including a redirect, counts as no puzzle for that day.
        return (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK);
    }

    private boolean checkDisplayMeter() {
        // For non-subscribers the meter page is shown right away, and true tells the caller not to
        // open the puzzle.
        if (!SharedPreferencesManager.getInstance().isSubscriber()) {
            displayLimitMeter();
            return true;
        }
        return false;
    }

    private void displayLimitMeter() {
        // Any earlier page is dismissed first, allowing state loss so this still works after
        // instance state has been saved.
        if (meterLimitPage != null) {
            meterLimitPage.dismissAllowingStateLoss();
        }

        meterLimitPage = new MeterLimitPage();
        meterLimitPage.setOfferLocation("e-edition");
        meterLimitPage.show(this.getFragmentManager(), MeterLimitPage.TAG);
    }

}
