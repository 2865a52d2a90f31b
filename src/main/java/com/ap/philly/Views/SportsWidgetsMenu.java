/*
 * Shows a bottom sheet for one sport where the user picks a game state and sees matching
 * scoreboards. onCreate reads a bundled JSON asset once. Its top-level keys are lower-cased sport
 * titles, each holding named sample scoreboard lists. The status list then offers "Today",
 * "No-Game" and those names. Taps return through tapCallback: "No-Game" shows an empty set,
 * "Today" fetches live data through NetworkController, and any other name deserializes that list
 * from the JSON. Every path that produces data ends in showScoreBoardData, which hides the spinner
 * and reveals the scoreboard list.
 */
package com.ap.philly.Views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ap.philly.Networking.NetworkController;
import com.ap.philly.adapters.DemoSportWidgetStatusAdapter;
import com.ap.philly.adapters.ScoreBoardAdapter;
import com.ap.philly.databinding.DemoSportsWidgetsBinding;
import com.ap.philly.model.scoreboard.ScoreBoard;
import com.ap.philly.model.scoreboard.ScoreBoards;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SportsWidgetsMenu extends BottomSheetDialogFragment implements DemoSportWidgetStatusAdapter.ISportWidgetCallBack {
    public static final String TAG = "SportsWidgetsMenu";
    /**
     * Sport title read back from the arguments. Lower-cased, it selects the JSON key, the network
     * request and the label.
     */
    private String title;
    private Gson gson;
    private DemoSportsWidgetsBinding binding;
    private DemoSportWidgetStatusAdapter demoSportWidgetStatusAdapter;
    /**
     * Parsed asset, or null if reading or parsing failed, in which case onViewCreated leaves the
     * status list unfilled.
     */
    private JSONObject jsonFileObject;
    private ScoreBoardAdapter scoreBoardAdapter;

    /**
     * The title goes into the argument bundle rather than a field so a system-recreated sheet,
     * built with the no-arg constructor, still finds it in onCreate.
     */
    public SportsWidgetsMenu(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        setArguments(args);
    }

    /**
     * Used by the system to recreate the sheet; the title comes back from the arguments.
     */
    public SportsWidgetsMenu() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the sheet was created without arguments.
        title = requireArguments().getString("title");
        gson = new Gson();
        // The asset is read synchronously here, before any view exists, so both onViewCreated and
        // tapCallback can use the parsed object.
        jsonFileObject = getJsonData();
        demoSportWidgetStatusAdapter = new DemoSportWidgetStatusAdapter(requireContext(), this);
        scoreBoardAdapter = new ScoreBoardAdapter("", "", "");
        scoreBoardAdapter.setTextSizeChange(100);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DemoSportsWidgetsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.widgetTitle.setText(title);
        // Hidden until the first selection; showScoreBoardData makes it visible.
        binding.rvScoreboards.setVisibility(View.GONE);
        binding.rvGameStatus.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvGameStatus.setAdapter(demoSportWidgetStatusAdapter);
        binding.rvScoreboards.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvScoreboards.setAdapter(scoreBoardAdapter);

        if (jsonFileObject != null) {
            ArrayList<String> list = new ArrayList<>();
            try {
                // A missing sport key makes get throw JSONException, which is caught, so the list
                // then holds only the two fixed entries.
                Iterator<String> keys = ((JSONObject) jsonFileObject.get(title.toLowerCase())).keys();
                while (keys.hasNext()) {
                    list.add(keys.next());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both are inserted at index 0, so the later insert lands first: keys [a, b] become
            // [Today, No-Game, a, b].
            list.add(0, "No-Game");
            list.add(0, "Today");
            demoSportWidgetStatusAdapter.setList(list);
        }
    }

    @Override
    public void tapCallback(String data) {
        if (TextUtils.equals(data, "No-Game")) {
            showScoreBoardData(new ScoreBoards());
        } else if (TextUtils.equals(data, "Today")) {
            requestScoreBoardToday(title);
        } else {
            try {
                // Looks up the same sport object whose keys filled the status list, so data names
                // one of its entries.
                JSONObject object = (JSONObject) jsonFileObject.get(title.toLowerCase());
                //noinspection unchecked
                Type listType = new TypeToken<List<ScoreBoard>>() {
                }.getType();
                // The JSON array is turned back into text because Gson parses strings, not
                // org.json objects.
                List<ScoreBoard> dummyData = gson.fromJson(object.get(data).toString(), listType);

                ScoreBoards scoreBoards = new ScoreBoards();
                // Gson materializes a List type as an ArrayList, which this cast relies on.
                scoreBoards.setScoreBoards((ArrayList<ScoreBoard>) dummyData, getLabel());
                showScoreBoardData(scoreBoards);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void requestScoreBoardToday(String title) {
        // The spinner stays up until showScoreBoardData runs on success or onFailure hides it.
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        // Each case calls a different NetworkController request and tags the result with the same
        // label getLabel returns for that sport, so live and sample data are labelled alike.
        switch (title.toLowerCase()) {
            case "baseball":
                NetworkController.getInstance().requestBaseball(new Callback<List<ScoreBoard>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ScoreBoard>> call, @NonNull Response<List<ScoreBoard>> response) {
                        // The callbacks run after the request completes and touch binding, so they
                        // assume the view still exists.
                        if (response.isSuccessful()) {
                            ScoreBoards scoreBoards = new ScoreBoards();
                            scoreBoards.setScoreBoards((ArrayList<ScoreBoard>) response.body(), "Phillies/MLB");
                            showScoreBoardData(scoreBoards);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ScoreBoard>> call, @NonNull Throwable t) {
                        binding.loadingIndicator.setVisibility(View.GONE);
                    }
                });
                break;
            case "hockey":
                NetworkController.getInstance().requestHockey(new Callback<List<ScoreBoard>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ScoreBoard>> call, @NonNull Response<List<ScoreBoard>> response) {
                        if (response.isSuccessful()) {
                            ScoreBoards scoreBoards = new ScoreBoards();
                            scoreBoards.setScoreBoards((ArrayList<ScoreBoard>) response.body(), "Flyers/NHL");
                            showScoreBoardData(scoreBoards);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ScoreBoard>> call, @NonNull Throwable t) {
                        binding.loadingIndicator.setVisibility(View.GONE);
                    }
                });
                break;
            case "basketball":
                NetworkController.getInstance().requestBasketball(new Callback<List<ScoreBoard>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ScoreBoard>> call, @NonNull Response<List<ScoreBoard>> response) {
                        if (response.isSuccessful()) {
                            ScoreBoards scoreBoards = new ScoreBoards();
                            scoreBoards.setScoreBoards((ArrayList<ScoreBoard>) response.body(), "Sixers/NBA");
                            showScoreBoardData(scoreBoards);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ScoreBoard>> call, @NonNull Throwable t) {
                        binding.loadingIndicator.setVisibility(View.GONE);
                    }
                });
                break;
            case "football":
                NetworkController.getInstance().requestFootball(new Callback<List<ScoreBoard>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ScoreBoard>> call, @NonNull Response<List<ScoreBoard>> response) {
                        if (response.isSuccessful()) {
                            ScoreBoards scoreBoards = new ScoreBoards();
                            scoreBoards.setScoreBoards((ArrayList<ScoreBoard>) response.body(), "Eagles/NFL");
                            showScoreBoardData(scoreBoards);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ScoreBoard>> call, @NonNull Throwable t) {
                        binding.loadingIndicator.setVisibility(View.GONE);
                    }
                });
                break;
            case "soccer":
                NetworkController.getInstance().requestSoccer(new Callback<List<ScoreBoard>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<ScoreBoard>> call, @NonNull Response<List<ScoreBoard>> response) {
                        if (response.isSuccessful()) {
                            ScoreBoards scoreBoards = new ScoreBoards();
                            scoreBoards.setScoreBoards((ArrayList<ScoreBoard>) response.body(), "Union/MLS");
                            showScoreBoardData(scoreBoards);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<ScoreBoard>> call, @NonNull Throwable t) {
                        binding.loadingIndicator.setVisibility(View.GONE);
                    }
                });
                break;
        }

    }

    private void showScoreBoardData(ScoreBoards scoreBoards) {
        // Hides the spinner here so every data path, live or sample, clears it.
        binding.loadingIndicator.setVisibility(View.GONE);
        scoreBoardAdapter.setScoreBoards(scoreBoards.getScoreBoards());
        // A full refresh, since the adapter's whole list was replaced.
        scoreBoardAdapter.notifyDataSetChanged();
        binding.rvScoreboards.setVisibility(View.VISIBLE);
        // Scrolls back to the top so a newly chosen set starts from its first board.
        binding.container.scrollTo(0, 0);
    }

    /**
     * Reads the whole asset into a buffer sized by available(), decodes it as UTF-8 and parses it.
     * Returns null on an I/O or JSON error. It uses getContext(), so it must run while the
     * fragment is attached, as it does from onCreate.
     */
    private JSONObject getJsonData() {
        String json;
        try {
            InputStream is = getContext().getAssets().open("sportWidgetDummy.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps the lower-cased title to the label attached to sample scoreboards. Any unlisted title
     * gives an empty string.
     */
    private String getLabel() {
        switch (title.toLowerCase()) {
            case "hockey":
                return "Flyers/NHL";
            case "baseball":
                return "Phillies/MLB";
            case "basketball":
                return "Sixers/NBA";
            case "football":
                return "Eagles/NFL";
            case "soccer":
                return "Union/MLS";
        }
        return "";
    }
}
