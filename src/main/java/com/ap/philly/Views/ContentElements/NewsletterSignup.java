/*
 * Renders a newsletter sign-up box for one newsletter element: a header built from the newsletter
 * title, its promo text, an email field, and a sign-up button that submits the address through the
 * Apollo GraphQL client. The state a user would lose when the view is recreated is written into a
 * NewsletterSaveState as it changes. That covers the typed email, the cursor position, the shown
 * message, whether the keyboard was open and whether the field was already prefilled. intView
 * reapplies this state when the view is built again. A global layout listener on the activity
 * keeps the keyboard flag in that state current.
 */
package com.ap.philly.Views.ContentElements;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.FeatureFlagService;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Networking.ApolloClientController;
import com.ap.philly.R;
import com.ap.philly.databinding.NewsLetterSignupBinding;
import com.ap.philly.model.ContentElements.NewslettersElement;
import com.ap.philly.model.NewsletterSaveState;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.app.philly.SubscribeAListMutation;
import com.welredor.android.EventProperties;

public class NewsletterSignup extends LinearLayout implements View.OnClickListener {
    private Activity mActivity;
    private NewslettersElement newslettersElement;
    private NewsletterSaveState newsletterSaveState;
    private NewsLetterSignupBinding binding;

    public NewsletterSaveState getNewsletterSaveState() {
        return newsletterSaveState;
    }

    /**
     * A null state is replaced with a new NewsletterSaveState, so the rest of the class uses the
     * field without null checks.
     */
    public void setNewsletterSaveState(NewsletterSaveState newsletterSaveState) {
        if (newsletterSaveState == null) {
            this.newsletterSaveState = new NewsletterSaveState();
        } else {
            this.newsletterSaveState = newsletterSaveState;
        }
    }

    public EditText getEmailEdt() {
        return binding.emailEdt;
    }


    public TextView getTxtNewsLetterHeader() {
        return binding.newsLetterHeader;
    }

    public TextView getTxtNewsLetterDesc() {
        return binding.newsLetterDesc;
    }

    public TextView getTxtError() {
        return binding.txtError;
    }

    public TextView getTxtSuccess() {
        return binding.txtSuccess;
    }

    public NewsletterSignup(Context context) {
        super(context);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public NewsletterSignup(Activity activity, NewslettersElement newslettersElement, NewsletterSaveState newsletterSaveState) {
        super(activity);
        this.mActivity = activity;
        this.newslettersElement = newslettersElement;
        setNewsletterSaveState(newsletterSaveState);
    }

    /**
     * Must be called before any getter that reads the binding, because the binding is inflated
     * only here.
     */
    public View onCreateView(boolean smallSpace) {
        binding = NewsLetterSignupBinding.inflate(mActivity.getLayoutInflater());
        intView(smallSpace);
        setKeyboardListener();

        return binding.getRoot();
    }

    private void intView(boolean smallSpace) {
        binding.layoutContainer.setLayoutParams(Utils.setLayoutMargin(mActivity, smallSpace, false, false));
        binding.signUpBtn.setOnClickListener(this);
        binding.clearImage.setOnClickListener(this);

        // Header examples: a title of "Sports" becomes "SPORTS NEWSLETTER", and "Daily newsletter
        // " stays "DAILY NEWSLETTER" after trimming. A blank title gives just "NEWSLETTER": the
        // endsWith check comes first, but an empty string never ends with the word, so the empty
        // case is still reached.
        String strTitle = newslettersElement.getNewsletterTitle().toUpperCase().trim();

        if (strTitle.endsWith("NEWSLETTER")) {
            binding.newsLetterHeader.setText(strTitle);
        } else if (TextUtils.isEmpty(strTitle)) {
            binding.newsLetterHeader.setText("NEWSLETTER");
        } else {
            binding.newsLetterHeader.setText(strTitle + " NEWSLETTER");
        }

        binding.newsLetterDesc.setText(newslettersElement.getNewsletterPromoText());
        binding.emailEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit updates the clear button and copies the full text into the saved
                // state.
                setVisibilityClearImage(binding.emailEdt.getText().length());
                newsletterSaveState.setEdtEmail(binding.emailEdt.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A cursor at position 0 is not recorded here, so the last non-zero position is
                // kept; 0 is saved only by the click listener below.
                int curPos = binding.emailEdt.getSelectionStart();
                if (curPos != 0) {
                    newsletterSaveState.setSelection(curPos);
                }
            }
        });
        binding.emailEdt.setOnFocusChangeListener((v, hasFocus) -> {
                    // On the first focus of an empty field the stored account email is filled in.
                    // The tap flag in the saved state stops this from happening again, including
                    // after the view is recreated.
                    if (hasFocus && !newsletterSaveState.isTapEditText() && TextUtils.isEmpty(binding.emailEdt.getText().toString())) {
                        binding.emailEdt.setText(SharedPreferencesManager.getInstance().getEmailAccount());
                        setVisibilityClearImage(binding.emailEdt.getText().length());
                        newsletterSaveState.setTapEditText(true);
                    }
                }
        );

        // The message is restored before the email, so a saved success hides the input row
        // straight away.
        if (newsletterSaveState.getMessage() != null) {
            showMessage(newsletterSaveState.getMessage());
        }
        if (!TextUtils.isEmpty(newsletterSaveState.getEdtEmail()))
            binding.emailEdt.setText(newsletterSaveState.getEdtEmail());

        if (newsletterSaveState.isKeyboardShowing()) {
            // Showing the soft keyboard is posted so that it runs later, after requestFocus below
            // has already focused the field.
            binding.emailEdt.post(() -> {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.emailEdt, InputMethodManager.SHOW_IMPLICIT);
            });
            binding.emailEdt.requestFocus();
        }

        // -1 means no position was saved; a saved 0 empties the field, and any other value moves
        // the cursor there.
        int positionPoint = newsletterSaveState.getSelection();
        if (positionPoint != -1) {
            if (positionPoint == 0) {
                binding.emailEdt.setText("");
            } else {
                // A saved position longer than the restored text is clamped to the text length.
                binding.emailEdt.setSelection(Math.min(positionPoint, binding.emailEdt.getText().length()));
            }
        }
        // Clicking the field records wherever the cursor lands, including position 0.
        binding.emailEdt.setOnClickListener(view -> newsletterSaveState.setSelection(binding.emailEdt.getSelectionStart()));
    }

    @Override
    public void onClick(View v) {
        // Taps too close to the previous one are ignored for both buttons.
        if (Utils.isFasterTap()) {
            return;
        }
        switch (v.getId()) {
            case R.id.signUpBtn:
                valdiationActionSignUp();
                break;
            case R.id.clearImage:
                if (binding.emailEdt != null) {
                    binding.emailEdt.setText("");
                }
                break;
        }
    }

    /*============================================= Newsletter Feature Start ====================================================*/
    private void setVisibilityClearImage(int length) {

        if (binding.clearImage != null) {
            if (length > 0) {
                binding.clearImage.setVisibility(VISIBLE);
            } else {
                binding.clearImage.setVisibility(GONE);
            }
        }
    }

    private void valdiationActionSignUp() {
        // The keyboard is hidden and any earlier error cleared before validation, so only the
        // newest result shows. An empty or malformed address is reported locally without a network
        // call.
        Utils.hideSoftKeyboard(mActivity, null);
        binding.txtError.setVisibility(GONE);
        if (TextUtils.isEmpty(binding.emailEdt.getText().toString())) {
            showMessage(Message.EMAIL_EMPTY);
        } else if (!Utils.validateEmail(binding.emailEdt.getText().toString())) {
            showMessage(Message.EMAIL_ERROR);
        } else {
            // The request carries the entered email, the newsletter id and its sub-subsection.
            // Both callbacks move to the UI thread with runOnUiThread before they touch views.
            ApolloClientController.getInstance().submitNewsletter("newsletter/graphql", binding.emailEdt.getText().toString(), newslettersElement.getNewsletterId(), newslettersElement.getSubSubSection(), new ApolloCall.Callback<SubscribeAListMutation.Data>() {
                @Override
                public void onResponse(Response<SubscribeAListMutation.Data> response) {
                    mActivity.runOnUiThread(() -> {
                        // Success needs both no GraphQL errors and a true status from
                        // subscribeAList. Any other response goes through onFailure, so it shows
                        // the same retry message as a network failure.
                        if (!response.hasErrors() && response.data().subscribeAList().status()) {
                            showMessage(Message.RESPONSE_SUCCESS);
                            FAEventManager.getInstance().recordNewsletterSignUp(newslettersElement.getNewsletterTitle(), newslettersElement.getNewsletterId());
                            // Send the sign-up event to Welredor
                            if (FeatureFlagService.getInstance().isWelredorEnabled()){
                                // The Welredor event is sent only when its feature flag is on,
                                // after the analytics event.
                                PhillyApplication.getInstance().getWelredor().eventTracker().track("NewsletterSignup",
                                        new EventProperties.Builder().with("subscribed_lists",newslettersElement.getNewsletterTitle()).build());
                            }
                        } else {
                            onFailure(new ApolloException("Response came back a success but was invalid"));
                        }
                    });
                }

                @Override
                public void onFailure(ApolloException e) {
                    mActivity.runOnUiThread(() -> showMessage(Message.RESPONSE_ERROR));
                }
            });
        }
    }

    private void showMessage(Message message) {
        // The message is stored before the views change, so intView can show it again after
        // recreation. Each error case shows the error text and hides the success text; success
        // does the reverse and also hides the input row.
        newsletterSaveState.setMessage(message);
        switch (message) {
            case EMAIL_EMPTY:
                binding.txtError.setText(mActivity.getResources().getString(R.string.error_require_email));
                binding.txtError.setVisibility(VISIBLE);
                binding.txtSuccess.setVisibility(GONE);
                break;
            case EMAIL_ERROR:
                binding.txtError.setText(mActivity.getResources().getString(R.string.error_validate_email));
                binding.txtError.setVisibility(VISIBLE);
                binding.txtSuccess.setVisibility(GONE);
                break;
            case RESPONSE_ERROR:
                binding.txtError.setText(mActivity.getResources().getString(R.string.retry_input_email));
                binding.txtError.setVisibility(VISIBLE);
                binding.txtSuccess.setVisibility(GONE);
                break;
            case RESPONSE_SUCCESS:
                binding.txtSuccess.setText(mActivity.getResources().getString(R.string.thanks_sign_up));
                binding.txtSuccess.setVisibility(View.VISIBLE);
                binding.txtError.setVisibility(GONE);
                binding.layoutContainInputField.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    public enum Message {
        EMAIL_EMPTY,
        EMAIL_ERROR,
        RESPONSE_ERROR,
        RESPONSE_SUCCESS,
    }

    /*============================================= Newsletter Feature End ====================================================*/
    public final void setKeyboardListener() {
        // Watches layout changes on the first child of the activity's content view to tell whether
        // the soft keyboard is open.
        final View activityRootView = ((ViewGroup) mActivity.findViewById(android.R.id.content)).getChildAt(0);

        activityRootView
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            private final int DefaultKeyboardDP = 100;
                            // On Lollipop and above, add the height of the button bar (48dp) to the threshold
                            private final int EstimatedKeyboardDP =
                                    DefaultKeyboardDP + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);

                            // Last reported keyboard state, which starts as false, so the saved
                            // state is written only when the state flips.
                            private boolean wasOpened;

                            private final Rect visibleFrame = new Rect();

                            @Override
                            public void onGlobalLayout() {
                                // Example: at a density of 2.0 on Lollipop or later, 148dp gives a
                                // 296px threshold. A 1920px root with a 1000px visible frame
                                // differs by 920px, so the keyboard counts as shown.
                                int heightDiffThreshold =
                                        (int)
                                                TypedValue.applyDimension(
                                                        TypedValue.COMPLEX_UNIT_DIP,
                                                        EstimatedKeyboardDP,
                                                        activityRootView.getResources().getDisplayMetrics());

                                activityRootView.getWindowVisibleDisplayFrame(visibleFrame);

                                // The difference is the root view's height minus the height of the
                                // visible window frame, which shrinks when the keyboard covers
                                // part of the window.
                                int heightDiff = activityRootView.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
                                boolean isShown = heightDiff >= heightDiffThreshold;

                                if (isShown == wasOpened) {
                                    return;
                                }

                                wasOpened = isShown;
                                newsletterSaveState.setKeyboardShowing(isShown);
                            }
                        });
    }
}
