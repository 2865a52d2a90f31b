/*
 * Shows a configurable election web page inside a WebView wrapped in a swipe-refresh layout. The
 * layout's spinner is used only as a loading indicator. ArticleWebViewClient tracks whether the
 * current load finished without errors. The view lifecycle uses that flag and the login state to
 * decide between restoring the saved WebView state and reloading. User taps on links leave the
 * WebView: mailto links go to email, URLs that Utils.isInquirerURL accepts are fetched as articles
 * through DataModelController with the presenter registered, and other http(s) URLs open in the
 * internal web view. openInAppArticle later starts ArticleDeeplinkActivity.
 */
package com.ap.philly.Views.Election;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ap.philly.Events.HideTopBarEvent;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.Presenters.ElectionPresenter;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDeeplinkActivity;
import com.ap.philly.Views.MainActivity;
import com.ap.philly.databinding.FragmentElectionBinding;
import com.ap.philly.model.DataModelController;
import com.chartbeat.ChartBeatTracker;
import com.squareup.otto.Bus;

import java.util.Set;

public class ElectionFragment extends Fragment implements ElectionView {

    /**
     * Set in onCreateView. Its swipefresh root is what the fragment returns as its view.
     */
    private FragmentElectionBinding binding;
    /**
     * Filled in onDestroyView or from the instance state. onCreateView reuses it only when
     * isDoneLoading is also true.
     */
    private Bundle webViewState;
    private Bus communicationBus;
    private ElectionPresenter presenter;
    /**
     * True only after a page callback arrives while hasLoadError is false. loadWebPage and both
     * error callbacks reset it.
     */
    private boolean isDoneLoading = false;
    /**
     * Set by onReceivedError and cleared at the start of each loadWebPage, so one failure spoils
     * only the current load.
     */
    private boolean hasLoadError = false;
    /**
     * Login state the current page was loaded under. It is compared with Utils.isLogin() to detect
     * a login or logout since then.
     */
    private boolean isLoggedIn = false;

    private final String WEBVIEW_STATE = "webview_state";
    private final String IS_DONE_LOADING = "is_done_loading";
    private final String IS_LOGGED_IN = "is_logged_in";

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView state is nested as its own Bundle under WEBVIEW_STATE so it can be pulled
        // out whole in onCreateView.
        if(binding.webview != null) {
            Bundle stateBundle = new Bundle();
            binding.webview.saveState(stateBundle);
            outState.putBundle(WEBVIEW_STATE, stateBundle);
        }
        outState.putBoolean(IS_DONE_LOADING,isDoneLoading);
        outState.putBoolean(IS_LOGGED_IN,isLoggedIn);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        communicationBus = PhillyApplication.eventBus;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentElectionBinding.inflate(getLayoutInflater(),container,false);
        // The fragment instance can outlive its view, so the presenter is created once and kept
        // across view recreation.
        if (presenter == null) {
            presenter = new ElectionPresenter();
        }
        binding.swipefresh.setColorSchemeResources(R.color.sports_now_red);
        // Pull-to-refresh is off; the layout only shows the spinner through setRefreshing in
        // loadWebPage and the page callbacks.
        binding.swipefresh.setEnabled(false);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setDomStorageEnabled(true);
        binding.webview.setWebViewClient(new ElectionFragment.ArticleWebViewClient());

        // Restores the flags written by onSaveInstanceState. Without a saved state the fields keep
        // their values from the earlier view of this same fragment instance.
        if(savedInstanceState != null) {
            webViewState = savedInstanceState.getBundle(WEBVIEW_STATE);
            isDoneLoading = savedInstanceState.getBoolean(IS_DONE_LOADING);
            isLoggedIn = savedInstanceState.getBoolean(IS_LOGGED_IN);
        }

        // A change in login state invalidates the saved page
        if(Utils.isLogin() != isLoggedIn) {
            isDoneLoading = false;
        }
        // Restoring needs both a saved state and a completed, error-free load. For example, a
        // state saved mid-load has isDoneLoading false, so the page is fetched again instead.
        if(webViewState != null && isDoneLoading) {
            binding.webview.restoreState(webViewState);
        }else {
            loadWebPage();
        }

        // The host must be a MainActivity, or the cast throws. The margin is the app bar height
        // plus bottom_bar_h; for example 150 px plus 147.0 px gives 297.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.swipefresh.getLayoutParams();
        int bottomMargin = ((MainActivity) getActivity()).getAppBarHeight() + Math.round(getResources().getDimension(R.dimen.bottom_bar_h));
        layoutParams.bottomMargin = bottomMargin;
        binding.swipefresh.setLayoutParams(layoutParams);
        return binding.swipefresh;
    }

    /**
     * Rebuilds the query from its distinct names, dropping every occurrence of key. Each kept name
     * is written once with its first value. For example, "p?outputType=amp&a=1&a=2" with key
     * outputType becomes "p?a=1". Path and fragment are kept.
     */
    private String removeUriParameter(String uri, String key) {
        final Uri sourceUri = Uri.parse(uri);
        final Set<String> keys = sourceUri.getQueryParameterNames();
        final Uri.Builder builder = sourceUri.buildUpon();
        builder.clearQuery();
        for (String currentKey : keys) {
            if (!currentKey.equals(key)) {
                builder.appendQueryParameter(currentKey, sourceUri.getQueryParameter(currentKey));
            }
        }
        return builder.build().toString();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Bound here and unbound in onPause, so the presenter holds this view only while the
        // fragment is resumed.
        presenter.bindView(this);
        communicationBus.post(new HideTopBarEvent(false));
        // Pairs with webview.onPause in onPause so the page's timers and media resume.
        binding.webview.onResume();

        // Catches a login or logout that happened while another screen was in front.
        if(Utils.isLogin() != isLoggedIn) {
            loadWebPage();
        }

        FAEventManager.getInstance().manualTrackScreen(getActivity(),"election");
        ChartBeatTracker.getInstance().trackView(getActivity(),"election");
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.webview.onPause();
        ChartBeatTracker.getInstance().pauseTracker();
        if(presenter != null) {
            presenter.unbindView();
        }
        // Undoes the registration made in handleOverrideUrlLoading, so an article request
        // finishing after pause is not routed through this presenter.
        DataModelController.getInstance().unregisterElectionPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops view tracking only when the activity is really closing, not when it is recreated
        // for a configuration change.
        if(getActivity() != null && getActivity().isFinishing()) {
            ChartBeatTracker.getInstance().stopTrackingView("election");
        }
    }

    /**
     * Clears both load flags before the new request, so callbacks from this load decide
     * isDoneLoading afresh. The URL comes from the feature flags with UTM fields added, then
     * outputType removed.
     */
    private void loadWebPage() {
        isDoneLoading = false;
        hasLoadError = false;
        isLoggedIn = Utils.isLogin();
        binding.swipefresh.setRefreshing(true);
        String newUrl = Utils.checkAndAddUtmFieldToUrl(FeatureFlagService.getInstance().getElectionUrl(),"","homefeed_inapp","",false);
        String cleanUrl = removeUriParameter(newUrl,"outputType");
        binding.webview.loadUrl(cleanUrl);
    }

    @Override
    public void onDestroyView() {
        // A fresh Bundle is saved here because the fragment can return from the back stack without
        // a savedInstanceState; onCreateView then finds this field set.
        webViewState = new Bundle();
        binding.webview.saveState(webViewState);
        super.onDestroyView();
    }

    /**
     * Keeps the loading flags in step with the page and diverts link taps away from the embedded
     * page.
     */
    private class ArticleWebViewClient extends WebViewClient {

        /**
         * Either callback may come first; both stop the spinner and mark the page as loaded unless
         * a load error was received.
         */
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            binding.swipefresh.setRefreshing(false);
            isDoneLoading = !hasLoadError;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            binding.swipefresh.setRefreshing(false);
            isDoneLoading = !hasLoadError;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (!Utils.isValidURL(url)) {
                return true;
            }
            // Redirects and non-user navigations stay inside this web view
            if (request.isRedirect() || !request.hasGesture()) {
                view.loadUrl(url);
                return false;
            }
            if (url.contains("mailto:"))
                Utils.sendEmail(getActivity(), url);
            else
                handleOverrideUrlLoading(url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!Utils.isValidURL(url)) {
                return true;
            }
            if (url.contains("mailto:"))
                Utils.sendEmail(getActivity(), url);
            else
                handleOverrideUrlLoading(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            hasLoadError = true;
            isDoneLoading = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            isDoneLoading = false;
        }
    }

    /**
     * Ignores anything that is not http or https. Article URLs show the loading dialog and
     * register the presenter before the request, so the result can come back through it.
     */
    private void handleOverrideUrlLoading(String url){
        if(URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)){
            if (Utils.isInquirerURL(url)) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity)getActivity()).displayLoadingDialog(true);
                }
                Uri uri = Uri.parse(url);

                DataModelController dataModelController = DataModelController.getInstance();
                dataModelController.registerElectionPresenter(presenter);
                dataModelController.requestSingleArticle(getContext(), uri, null, false, false,
                        "",false,"article_inapp");

            }else{
                openUrlInInternalWebView(url);
            }
        }
    }

    @Override
    public void openInAppArticle(String result, boolean isCustomWebView, String utmCampaign) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).displayLoadingDialog(false);
        }
        Intent i = new Intent(getActivity(), ArticleDeeplinkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromInAppLink", true);
        bundle.putBoolean("is_custom_web_view", isCustomWebView);
        bundle.putString("utm_campaign_tags", utmCampaign);
        i.putExtras(bundle);
        startActivity(i);
    }

    private void openUrlInInternalWebView(String url) {
        // Hides any loading dialog before handing the URL to the internal web view.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity)getActivity()).displayLoadingDialog(false);
        }
        Utils.openInternalWebView(getContext(), url, false);
    }
}
