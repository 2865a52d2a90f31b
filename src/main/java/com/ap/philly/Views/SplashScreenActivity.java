package com.ap.philly.Views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Presenters.SplashScreenPresenter;
import com.ap.philly.R;
import com.ap.philly.databinding.ActivitySplashScreenBinding;

/**
 * Launcher screen: settles the subscription, loads the home feed, then opens the main screen.
 * Without a connection the downloaded newspaper can still be opened.
 */
public class SplashScreenActivity extends BaseAuth0Activity implements SplashScreenView, View.OnClickListener {

    private ActivitySplashScreenBinding binding;
    private SplashScreenPresenter presenter;
    /** True once the subscription check ran; a retry then only asks for the feed again. */
    private boolean subscriptionHandled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.retryButton.setOnClickListener(this);
        binding.viewNewspaperButton.setOnClickListener(this);
        binding.visitInquirerButton.setOnClickListener(this);

        FeatureFlagService flags = FeatureFlagService.getInstance();
        if (flags.isUnderMaintenance()) {
            displayError(flags.getFireBaseRemoteConfig().getString(FeatureFlagService.REMOTE_CONFIG.MAINTENANCE_MODE_MESSAGE));
            return;
        }
        if (flags.isNeededUpgrade()) {
            displayError(getString(R.string.app_update_required));
            binding.visitInquirerButton.setVisibility(View.VISIBLE);
            return;
        }

        presenter = new SplashScreenPresenter(this);
        presenter.bindView(this);
        start();
    }

    private void start() {
        if (!Utils.isInternetOn(this)) {
            displayRetryButton();
            return;
        }
        SharedPreferencesManager.getInstance().setOfflineMode(false);
        if (subscriptionHandled) {
            presenter.requestDataFeed();
        } else {
            subscriptionHandled = true;
            presenter.handleSubscription();
        }
    }

    private void displayError(String message) {
        binding.loadingIndicator.setVisibility(View.GONE);
        binding.layoutText.setVisibility(View.VISIBLE);
        binding.titleError.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            binding.descError.setText(message);
        }
        binding.descError.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayRetryButton() {
        displayError(getString(R.string.network_error_msg));
        binding.retryButton.setVisibility(View.VISIBLE);
        // The e-edition keeps downloaded papers, so they stay readable while the feed is not.
        binding.viewNewspaperButton.setVisibility(FeatureFlagService.getInstance().getEditionVisibility() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("from_eedition_link", getIntent().getBooleanExtra("from_eedition_link", false));
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retryButton) {
            binding.layoutText.setVisibility(View.GONE);
            binding.retryButton.setVisibility(View.GONE);
            binding.viewNewspaperButton.setVisibility(View.GONE);
            binding.loadingIndicator.setVisibility(View.VISIBLE);
            start();
        } else if (v.getId() == R.id.viewNewspaperButton) {
            // MainActivity opens only the e-edition tab in offline mode.
            SharedPreferencesManager.getInstance().setOfflineMode(true);
            startMainActivity();
        } else if (v.getId() == R.id.visitInquirerButton) {
            Utils.openPlayStoreFromApplication(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.unbindView();
        }
        super.onDestroy();
    }
}
