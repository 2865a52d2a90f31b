/*
 * Records display metrics into PhillyApplication, locks small and normal screens to portrait, and
 * shows modal custom dialogs that survive recreation. Both displayDialog variants copy their texts
 * into fields and keep the dialog in mDialog. onSaveInstanceState writes those fields and whether
 * the dialog is showing, and onCreate rebuilds the matching variant from them. One variant shows a
 * single button that can close the screen; the other is a discard confirmation with cancel and OK.
 * Subclasses assign mProgressBar to use the loading indicator and may override the empty
 * requestFocusOnChild and network hooks.
 */
package com.ap.philly.Views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatDelegate;

import com.ap.philly.Global.Constants;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.R;
import com.ap.philly.Views.Topics.ManagingTopicsActivity;
import com.ap.philly.databinding.CustomDialogBinding;

public class BaseAuth0Activity extends BaseActivity {

    /**
     * Bundle keys for the dialog state written in onSaveInstanceState and read back in onCreate.
     */
    private final String IS_DIALOG_DISPLAY = "is_dialog_display";
    private final String TITLE = "title";
    private final String MESSAGE = "message";
    private final String BUTTON = "button";
    private final String IS_DISCARD_DIALOG = "is_discard_dialog";

    /**
     * Texts and kind of the most recently built dialog, kept only so they can be saved and the
     * dialog recreated.
     */
    private String title;
    private String message;
    private String button;
    private boolean isDiscardDialog;

    protected ProgressBar mProgressBar;

    private Dialog mDialog;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is saved if no dialog was ever built, and a dismissed dialog saves false for the
        // showing flag, so onCreate does not rebuild it.
        if (mDialog != null) {
            outState.putBoolean(IS_DIALOG_DISPLAY, mDialog.isShowing());
            outState.putString(TITLE, title);
            outState.putString(MESSAGE, message);
            outState.putString(BUTTON, button);
            outState.putBoolean(IS_DISCARD_DIALOG, isDiscardDialog);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // These values are written after super.onCreate, so BaseActivity's swipe thresholds in
        // this same call use the previously stored width. The dp values divide pixels by density;
        // for example, 1080 px at density 2.5 gives 432 dp.
        PhillyApplication.SCREEN_HEIGHT_DP = displayMetrics.heightPixels / displayMetrics.density;
        PhillyApplication.SCREEN_WIDTH_DP = displayMetrics.widthPixels / displayMetrics.density;
        PhillyApplication.SCREEN_HEIGHT = displayMetrics.heightPixels;
        PhillyApplication.SCREEN_WIDTH = displayMetrics.widthPixels;

        // Masking keeps only the size bits of screenLayout; large and extra-large screens are left
        // free to rotate.
        int screenLayout = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (screenLayout) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;

            default:
                Log.d("Philly", "Screen size not classified");
        }

        // Only a dialog that was showing when state was saved is rebuilt, and missing strings fall
        // back to empty.
        if (savedInstanceState != null) {
            boolean isDialogDisplay = savedInstanceState.getBoolean(IS_DIALOG_DISPLAY, false);
            if (isDialogDisplay) {
                title = savedInstanceState.getString(TITLE, "");
                message = savedInstanceState.getString(MESSAGE, "");
                button = savedInstanceState.getString(BUTTON, "");
                // A restored single-button dialog is always rebuilt with isCloseActivity false, so after a
                // rotation its button no longer closes the screen even if the first dialog would
                // have.
                if (savedInstanceState.getBoolean(IS_DISCARD_DIALOG, false)) {
                    displayDialog(this, title, message, button);
                } else {
                    displayDialog(title, message, button, false);
                }
            }
        }
    }


    /**
     * The title view is shown only for a non-empty title, while the message and button text are
     * always set.
     */
    protected void displayDialog(String title, String message, String button, boolean isCloseActivity) {


        this.title = title;
        this.message = message;
        this.button = button;
        this.isDiscardDialog = false;

        mDialog = new Dialog(this);
        // The listener captures this local rather than mDialog, so it dismisses its own dialog
        // even after a later call replaces mDialog.
        Dialog dialog = mDialog;
        // The dialog is not cancelable, so back presses and outside taps cannot close it; only its
        // buttons can.
        mDialog.setCancelable(false);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        CustomDialogBinding binding = CustomDialogBinding.inflate(mDialog.getLayoutInflater());
        mDialog.setContentView(binding.getRoot());

        if (!TextUtils.isEmpty(title)) {
            binding.dialogTitle.setVisibility(View.VISIBLE);
            binding.dialogTitle.setText(title);
        }

        binding.dialogMessage.setText(message);
        binding.btnOK.setText(button);
        binding.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // When the button text equals the try-again string, the requestFocusOnChild hook
                // also runs; it does nothing unless a subclass overrides it.
                if (TextUtils.equals(button, getString(R.string.try_again_btn))) {
                    requestFocusOnChild();
                }

                // finish runs after dismiss, so the dialog window is closed before the activity
                // goes away.
                if (isCloseActivity) {
                    finish();
                }

            }
        });

        mDialog.show();
    }

    /**
     * The activity argument is used only to check for ManagingTopicsActivity when deciding whether
     * to record analytics; the dialog itself is built on this activity, and its title is always
     * shown.
     */
    protected void displayDialog(Activity activity, String title, String message, String button) {
        this.title = title;
        this.message = message;
        this.button = button;
        this.isDiscardDialog = true;


        mDialog = new Dialog(this);
        Dialog dialog = mDialog;
        mDialog.setCancelable(false);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        CustomDialogBinding binding = CustomDialogBinding.inflate(mDialog.getLayoutInflater());
        mDialog.setContentView(binding.getRoot());

        binding.dialogTitle.setVisibility(View.VISIBLE);
        binding.dialogTitle.setText(title);
        binding.dialogMessage.setText(message);
        binding.btnOK.setText(button);
        binding.btnCancel.setVisibility(View.VISIBLE);
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses the dialog, recording CANCEL_DISCARD when on the topic
                // screen.
                if (activity instanceof ManagingTopicsActivity) {
                    FAEventManager.getInstance().recordCustomizeTopicAction(false,
                            Constants.CustomizeFeedAction.CANCEL_DISCARD, "", "");
                }
                dialog.dismiss();
            }
        });
        binding.btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK records DISCARD_CHANGES when on the topic screen, then dismisses the dialog
                // and finishes the activity.
                if (activity instanceof ManagingTopicsActivity) {
                    FAEventManager.getInstance().recordCustomizeTopicAction(false,
                            Constants.CustomizeFeedAction.DISCARD_CHANGES, "", "");
                }
                dialog.dismiss();
                finish();
            }
        });

        mDialog.show();
    }

    /**
     * Empty hook that runs after the try-again button is tapped.
     */
    protected void requestFocusOnChild() {

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; it does not place the call itself.
     */
    protected void callCustomerService() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:+1800-555-0100"));
        startActivity(intent);
    }

    protected void showLoadingIndicator() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
            // FLAG_NOT_TOUCHABLE makes the window ignore touches while loading, and
            // hideLoadingIndicator clears it; both methods do nothing while mProgressBar is null.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    protected void hideLoadingIndicator() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    /**
     * Empty defaults for BaseActivity's abstract callbacks, so subclasses override only the ones
     * they need.
     */
    protected void onNetworkConnected() {

    }

    protected void onNetworkDisconnected() {

    }
}
