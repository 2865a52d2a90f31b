/*
 * A bottom sheet with four help actions: log in, restore a purchase, contact support and open a
 * fixed page for print subscribers. Each tap is forwarded to the listener the host set before
 * showing the sheet, then the sheet dismisses itself. The login row is hidden for logged-in users
 * and rechecked on every resume. After its first layout the sheet opens fully expanded.
 */
package com.ap.philly.Views.iap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.databinding.IapNeedHelpLayoutBinding;
import com.chartbeat.ChartBeatTracker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class NeedHelpDialogBottom extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = "NeedHelpDialogBottom";
    private IapNeedHelpLayoutBinding binding;
    /**
     * This field and onOpenScreen may be left null. Each tap checks them, so an action without a
     * listener only dismisses the sheet.
     */
    private OnRestorePurchaseListener restorePurchaseListener;
    private OnOpenScreen onOpenScreen;

    public void setRestorePurchaseLayout(final OnRestorePurchaseListener restorePurchaseLayout) {
        this.restorePurchaseListener = restorePurchaseLayout;
    }

    public void setOnOpenScreen(OnOpenScreen onOpenScreen) {
        this.onOpenScreen = onOpenScreen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = IapNeedHelpLayoutBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.loginLayout.setOnClickListener(this);
        binding.restorePurchaseLayout.setOnClickListener(this);
        binding.contactUsLayout.setOnClickListener(this);
        binding.printSubscriber.setOnClickListener(this);
        // Runs once, removing itself first, after the first layout, when the dialog's sheet
        // container exists. Expanding it shows all the rows, and a peek height of 0 means a
        // collapsed sheet shows nothing.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FrameLayout bottomSheet = (FrameLayout)
                        ((BottomSheetDialog) getDialog()).findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setPeekHeight(0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is rechecked on each resume, so logging in from elsewhere hides the row when the
        // sheet comes back into view.
        if (Utils.isLogin()) {
            binding.loginLayout.setVisibility(View.GONE);
        } else {
            binding.loginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (Utils.isFasterTap()) {
            return;
        }
        // Tracking is paused before any action, including one whose listener is null.
        ChartBeatTracker.getInstance().pauseTracker();
        switch (v.getId()) {
            // Each branch calls its listener before dismissing, so the host can show the next
            // screen or dialog while the sheet closes, then clears the binding.
            case R.id.loginLayout:
               if (onOpenScreen != null){
                   onOpenScreen.openLoginScreen();
               }
               dismissAllowingStateLoss();
               binding = null;
                break;
            case R.id.contactUsLayout:
                if (onOpenScreen != null){
                    onOpenScreen.openSendFeedBackScreen();
                }
                dismissAllowingStateLoss();
                binding = null;
                break;
            case R.id.restorePurchaseLayout:
                if (restorePurchaseListener != null){
                    restorePurchaseListener.restorePurchase();
                }
                dismissAllowingStateLoss();
                binding = null;
                break;
            case R.id.printSubscriber:
                // Opens the internal web view directly and needs no listener.
                Utils.openInternalWebView(getActivity(), "https://www.newspaper.example/activate-via-app", false);
                dismissAllowingStateLoss();
                binding = null;
                break;
        }
    }

    /**
     * MeterLimitPage implements this. It shows a loader and starts the purchase query.
     */
    public interface OnRestorePurchaseListener{
        void restorePurchase();
    }

    /**
     * MeterLimitPage implements this. openLoginScreen uses request code 91 so that the page can
     * close if the login makes the user a subscriber.
     */
    public interface OnOpenScreen{
        void openLoginScreen();
        void openSendFeedBackScreen();
    }
}
