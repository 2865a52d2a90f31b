/*
 * Shows a custom layout inside an indefinite Snackbar as an in-app toast or banner. Callers set
 * the content with setDialogInformation and then call showToast with an anchor view. The type
 * string decides the colours, which buttons show, whether the toast closes by itself and what each
 * button does. Every handled tap ends in dismissDialog, which also shows the top feed banner when
 * the last screen was "homefeed".
 */
package com.ap.philly.Views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.OnboardingActivity.OnboardingFeedActivity;
import com.ap.philly.databinding.ToastComponentLayoutBinding;
import com.google.android.material.snackbar.Snackbar;

public class CustomToastComponent implements View.OnClickListener {

    private Snackbar snackbar;
    private String toastType;
    /**
     * -1 means no tint. Any other value is multiplied over the rounded background drawable.
     */
    private int colorBackground = -1;
    private String message;
    private String titleOK;
    private String titleCancel;
    private boolean isShowIcon;
    private ToastComponentLayoutBinding binding;
    private View view;
    private Activity context;

    /**
     * Must be called before showToast, because the view is built from these fields.
     */
    public void setDialogInformation(String toastType, int colorBackground, String message, String titleOK, String titleCancel, boolean isShowIcon) {
        this.toastType = toastType;
        this.colorBackground = colorBackground;
        this.message = message;
        this.titleOK = titleOK;
        this.titleCancel = titleCancel;
        this.isShowIcon = isShowIcon;
    }

    public void showToast(Activity context, View view) {
        this.context = context;
        this.view = view;
        // The anchor is tagged with the toast type while it is shown. dismissDialog clears the
        // tag, except for the top feed banner.
        this.view.setTag(toastType);
        // Starts with empty text and indefinite duration. setDuration may shorten the duration
        // once the buttons are set up.
        snackbar = Snackbar.make(this.view, "", Snackbar.LENGTH_INDEFINITE);
        ViewGroup snackbarLayout = (ViewGroup) snackbar.getView();
        // Removes the default padding and puts the custom layout at index 0, ahead of the
        // snackbar's own views, at full width.
        snackbarLayout.setPadding(0, 0, 0, 0);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = ToastComponentLayoutBinding.inflate(inflater);
        initView(binding);
        snackbarLayout.addView(binding.getRoot(), 0);
        snackbarLayout.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        snackbarLayout.setRotation(180);
        this.view.setVisibility(View.VISIBLE);
        snackbar.show();
    }

    private void initView(ToastComponentLayoutBinding binding) {
        binding.btnOK.setOnClickListener(this);
        binding.btnNo.setOnClickListener(this);
        addDataItem();
    }

    private void addDataItem() {
        // With a tint, the message text turns grey. The type checks below run afterwards, so the
        // banner's white text overrides that grey.
        if (colorBackground != -1) {
            binding.message.setTextColor(snackbar.getContext().getResources().getColor(R.color.inqGrey));
            Drawable newDrawable = snackbar.getContext().getResources().getDrawable(R.drawable.border_4radius_no_stroke);
            newDrawable.setColorFilter(new PorterDuffColorFilter(colorBackground, PorterDuff.Mode.MULTIPLY));
            binding.layoutContainer.setBackground(newDrawable);
        }
        if (TextUtils.equals(toastType, TYPE.TOP_FEED_BANNER)) {
            binding.message.setTextColor(snackbar.getContext().getResources().getColor(R.color.inqWhite));
            binding.btnNo.setTextColor(snackbar.getContext().getResources().getColor(R.color.inqWhite75));
            binding.btnOK.setTextColor(snackbar.getContext().getResources().getColor(R.color.inqWhite));
        } else if (TextUtils.equals(toastType, TYPE.ERROR) || TextUtils.equals(toastType, TYPE.SUCCESS)) {
            binding.btnOK.setVisibility(View.GONE);
            if (TextUtils.equals(toastType, TYPE.ERROR)) {
                binding.icon.setImageResource(R.drawable.ic_error_black_24dp);
            }
        }
        if (!TextUtils.isEmpty(message)) {
            binding.message.setText(message);
        }
        // The cancel button appears only with a label. An empty OK label keeps the layout's
        // default text.
        if (!TextUtils.isEmpty(titleCancel)) {
            binding.btnNo.setVisibility(View.VISIBLE);
            binding.btnNo.setText(titleCancel);
            binding.btnNo.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(titleOK)) {
            binding.btnOK.setText(titleOK);
        }
        binding.icon.setVisibility(isShowIcon ? View.VISIBLE : View.GONE);
        setDuration();
    }

    private void setDuration() {
        // Sets auto-dismiss after 4000 ms only when neither button is visible. For example, a
        // SUCCESS toast without a cancel label closes itself, while a toast showing a button stays
        // until tapped.
        if (binding.btnOK.getVisibility() != View.VISIBLE && binding.btnNo.getVisibility() != View.VISIBLE) {
            snackbar.setDuration(4000);
        }
    }

    @Override
    public void onClick(View v) {
        if (Utils.isFasterTap()) {
            return;
        }
        // Only the two button ids are handled. Any other click is ignored without dismissing.
        switch (v.getId()) {
            case R.id.btnOK:
                handlePositiveClickButton(toastType);
                break;
            case R.id.btnNo:
                handleNegativeClickButton(toastType);
                break;
        }
    }

    private void handlePositiveClickButton(final String toastType) {
        // A positive billing tap records the fix event with the last screen, stores -1 as the last
        // tap time and opens a payment page in the internal web view.
        if (TextUtils.equals(toastType, TYPE.BILLING_ISSUE)) {
            FAEventManager.getInstance().recordBillingIssueFix(SharedPreferencesManager.getInstance().getLastScreen(), "modal");
            SharedPreferencesManager.getInstance().setLastTimeBillingIssueTap(-1);
            Utils.openInternalWebView(context, "https://pay.google.com/", false);
        } else if (TextUtils.equals(toastType, TYPE.TRYING_DARK_MODE)) {
            // If the dark mode preference is set, the app follows the system night mode. Otherwise
            // it is forced to light mode.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(PhillyApplication.getInstance());
            boolean darkModeStatus = sharedPreferences.getBoolean("dark_mode_enable_status", false);
            if (darkModeStatus) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        } else if (TextUtils.equals(toastType, TYPE.TOP_FEED_BANNER)) {
            SharedPreferencesManager.getInstance().setBannerNeverDisplay();
            FAEventManager.getInstance().recordCustomizeFeedBannerOpen();
            context.startActivity(new Intent(context, OnboardingFeedActivity.class));
        } else if (TextUtils.equals(toastType, TYPE.OPEN_NEWSPAPER_TAB)) {
            // Only a MainActivity host can open the newspaper tab. Other hosts just dismiss.
            if (context instanceof MainActivity) {
                ((MainActivity) context).openNewsPaperTab();
            }
        } else if (TextUtils.equals(toastType, TYPE.OFFLINE_STATE_RESTART)) {
            Utils.restartApp(context);
        }
        // Every positive path, including types with no action, ends by dismissing.
        dismissDialog();
    }

    private void handleNegativeClickButton(String toastType) {
        if (TextUtils.equals(toastType, TYPE.BILLING_ISSUE)) {
            // A negative tap stores the current time, whereas a positive tap stores -1.
            SharedPreferencesManager.getInstance().setLastTimeBillingIssueTap(System.currentTimeMillis());
        } else if (TextUtils.equals(toastType, TYPE.TOP_FEED_BANNER)) {
            SharedPreferencesManager.getInstance().setBannerNeverDisplay();
            FAEventManager.getInstance().recordCustomizeFeedBannerExit();
        } else if (TextUtils.equals(toastType, TYPE.OFFLINE_STATE_RESTART)) {
            // Declining the restart starts the application's restart-reminder countdown.
            PhillyApplication.getInstance().getCountDownNotifyRestartApp(context).start();
        }
        dismissDialog();
    }

    private void dismissDialog() {
        if (snackbar != null) {
            // The top feed banner keeps its tag on the anchor after it closes.
            if (!TextUtils.equals(toastType, TYPE.TOP_FEED_BANNER)) {
                view.setTag(null);
            }
            snackbar.dismiss();
        }
        // After any toast closes while the last screen is "homefeed", the top feed banner is
        // offered again.
        if (TextUtils.equals(SharedPreferencesManager.getInstance().getLastScreen(), "homefeed")) {
            Utils.displayTopFeedBanner(context, R.id.customDialog);
        }
    }

    /**
     * Type keys compared with TextUtils.equals. LINKED_ACCOUNT gets no special handling in this
     * class.
     */
    public static class TYPE {
        public static final String ERROR = "error";
        public static final String SUCCESS = "success";
        public static final String LINKED_ACCOUNT = "linked_account";
        public static final String BILLING_ISSUE = "billing_issue";
        public static final String TRYING_DARK_MODE = "trying_dark_mode";
        public static final String TOP_FEED_BANNER = "top_feed_banner";
        public static final String OPEN_NEWSPAPER_TAB = "open_newspaper_tab";
        public static final String OFFLINE_STATE_RESTART = "offline_state_restart";
    }
}
