/*
 * Shows a full-screen feedback form in a dialog fragment. Depending on the reason passed through
 * setData, it can instead show cancellation help or an article-limit explainer with clickable
 * spans. In form mode, text watchers and validateData decide whether the toolbar's send icon is
 * enabled. A send click validates the fields, prepareData builds a JSON body with device and
 * subscription details, and sendRequest posts it through NetworkController. The view bindings are
 * created in onCreateView, shared by all helpers and nulled in onDismiss, so asynchronous
 * callbacks check binding before touching views. Title, reason, destination, hint, checkbox and
 * validation state survive recreation through the saved-instance bundle.
 */
package com.ap.philly.Views.sendfeedback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.Networking.NetworkController;
import com.ap.philly.R;
import com.ap.philly.Views.CustomTypefaceSpan;
import com.ap.philly.Views.Login.LoginActivity;
import com.ap.philly.databinding.ContactIssueFormBinding;
import com.ap.philly.databinding.LoadingDialogLayoutBinding;
import com.ap.philly.databinding.ViewCustomToolbarBinding;
import com.chartbeat.ChartBeatTracker;
import com.google.gson.JsonObject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callers set data and an optional success listener before showing the dialog. The fragment itself
 * is the click listener for the back, send and manage-subscription views, and onClick dispatches
 * on the view id.
 */
public class SendFeedbackDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Class simple name, usable as the fragment tag when showing the dialog.
     */
    public static final String TAG = SendFeedbackDialog.class.getSimpleName();

    /**
     * Bundle keys for the state written in onSaveInstanceState and read back in onCreateView; each
     * write and read must use the same key.
     */
    private static final String TITLE = "title";
    private static final String PLACE_HOLDER = "placeholder";
    private static final String DESTINATION = "destination";
    private static final String IS_CHECK = "is_check";
    private static final String REASON = "reason";
    private static final String IS_VALIDATE = "IS_VALIDATE";

    /**
     * Checkbox state restored from the saved bundle; it is only applied to the beta checkbox in
     * form mode.
     */
    private boolean isCheckBeta;
    private String placeHolder;
    private String destination;
    private ViewCustomToolbarBinding toolbarBinding;
    private LoadingDialogLayoutBinding loadingDialogLayoutBinding;
    private ContactIssueFormBinding binding;
    private String reason;
    private String title;
    /**
     * Result of the last validateData run. It starts true so a fresh dialog shows no errors, and a
     * saved false makes initView rerun validation so the error labels appear again.
     */
    private boolean isValidate = true;

    private SharedPreferencesManager sharedPreferencesManager;
    private FAEventManager faEventManager;
    /**
     * Optional listener, notified when the server accepts the feedback; may be null.
     */
    private OnFeedbackDialog onFeedbackDialog;

    public void setOnFeedbackDialog(OnFeedbackDialog listener) {
        this.onFeedbackDialog = listener;
    }

    /**
     * Must be called before the dialog is shown. After recreation these values come from the saved
     * bundle instead, since setData is not called again.
     */
    public void setData(String des, String title, String reason, String placeHolder) {
        this.destination = des;
        this.title = title;
        this.reason = reason;
        this.placeHolder = placeHolder;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(TITLE, title);
        outState.putString(REASON, reason);
        outState.putString(PLACE_HOLDER, placeHolder);
        // Reads the checkbox straight from the view, so binding must still be set when the state
        // is saved.
        outState.putBoolean(IS_CHECK, binding.checkedTextView.isChecked());
        outState.putString(DESTINATION, destination);
        outState.putBoolean(IS_VALIDATE, isValidate);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog theme before the dialog is created, which setStyle requires.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle);
        sharedPreferencesManager = SharedPreferencesManager.getInstance();
        faEventManager = FAEventManager.getInstance();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        // Resize mode shrinks the window when the keyboard opens, so the scroll view can still
        // reach the lower fields.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar and loading overlay are bound on the same root, so their layouts sit inside
        // the form layout and live exactly as long as binding.
        binding = ContactIssueFormBinding.inflate(getLayoutInflater(), container, false);
        toolbarBinding = ViewCustomToolbarBinding.bind(binding.getRoot());
        loadingDialogLayoutBinding = LoadingDialogLayoutBinding.bind(binding.getRoot());

        NestedScrollView view = binding.getRoot();

        // Saved values override anything set through setData, because a recreated fragment has
        // lost its fields.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(TITLE);
            reason = savedInstanceState.getString(REASON);
            destination = savedInstanceState.getString(DESTINATION);
            placeHolder = savedInstanceState.getString(PLACE_HOLDER);
            isCheckBeta = savedInstanceState.getBoolean(IS_CHECK);
            isValidate = savedInstanceState.getBoolean(IS_VALIDATE);
        }

        // initView needs the restored values, so it runs after the bundle is read.
        initView(view);
        return view;
    }

    private void initView(View v) {
        toolbarBinding.logo.setVisibility(View.GONE);
        // The spinner starts hidden; sendRequest shows it for the duration of the request.
        setVisibilityProgress(false);
        toolbarBinding.heading.setText(title);
        toolbarBinding.backButton.setOnClickListener(this);
        toolbarBinding.backButton.setVisibility(View.VISIBLE);
        toolbarBinding.bookmarkToggle.setOnClickListener(this);
        // The toolbar's bookmark toggle is reused as the send button with a send icon; onClick
        // maps its id to validation and sending.
        toolbarBinding.bookmarkToggle.setImageResource(R.drawable.ic_send_24dp);
        // The reason selects one of three modes. The first two hide the form, the checkbox and the
        // send button, so validation and sending only happen in the default form mode.
        if (TextUtils.equals(reason, "Cancellation")) {
            binding.contactForm.contactFormLayout.setVisibility(View.GONE);
            binding.checkboxLayout.setVisibility(View.GONE);
            toolbarBinding.bookmarkToggle.setVisibility(View.GONE);
            binding.cancelSubscriptionLayout.setVisibility(View.VISIBLE);
            // IAP subscribers get a manage-subscription link that opens the Play Store page; other
            // users get text with phone and web links.
            if (SharedPreferencesManager.getInstance().isIapSubscriber()) {
                binding.manageSubscriptionTextView.setVisibility(View.VISIBLE);
                binding.manageSubscriptionTextView.setOnClickListener(this);
                handleIapCancelSubscription();
            } else {
                binding.manageSubscriptionTextView.setVisibility(View.GONE);
                handleNotIapCancelSubscription();
            }
        } else if (TextUtils.equals(reason, "Article Limit Not Subscriber")) {
            binding.contactForm.contactFormLayout.setVisibility(View.GONE);
            binding.checkboxLayout.setVisibility(View.GONE);
            toolbarBinding.bookmarkToggle.setVisibility(View.GONE);
            binding.articleLimitForm.articleLimitNotSubscriber.setVisibility(View.VISIBLE);
            setArticleLimitTitleAndDescription();
            handleArticleLimit();
        } else {
            // Restores the saved checkbox value; the click handler toggles the state and swaps the
            // check-mark icon to match.
            binding.checkedTextView.setChecked(isCheckBeta);
            binding.checkedTextView.setOnClickListener(view -> {
                binding.checkedTextView.toggle();
                if (binding.checkedTextView.isChecked()) {
                    binding.checkedTextView.setCheckMarkDrawable(R.drawable.ic_check_box_black_24dp);
                } else {
                    binding.checkedTextView.setCheckMarkDrawable(R.drawable.ic_check_box_outline_blank_black_24dp);
                }
            });

            binding.contactForm.edtBody.setHint(placeHolder);

            addTextChangeListener();
            // Send starts disabled; the text watchers enable it as soon as a field gets text.
            setImgSendStatus(false);

            // A saved failed validation reruns the check with both error labels on, so errors
            // shown before recreation reappear and the send state matches them.
            if (!isValidate) {
                setImgSendStatus(validateData(true, true));
            }

            // Guests start by typing their email; logged-in users get the account email filled in,
            // and focus moves to the message.
            if (!Utils.isLogin()) {
                binding.contactForm.edtEmail.requestFocus();
            } else {
                binding.contactForm.edtEmail.setText(SharedPreferencesManager.getInstance().getEmailAccount());
                binding.contactForm.edtBody.requestFocus();
            }

            Utils.showForceSoftKeyboard(getView(), getActivity());
        }
    }
    //Manage or Cancel subscription link

    private void handleIapCancelSubscription() {
        // The span covers a fixed character range of the string resource, so editing that text
        // means moving the offsets to keep the link on the right words. This span opens
        // subscription management rather than a phone number or URL.
        String contactInfo = getResources().getString(R.string.feedback_cancel_subscription_iap);
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.grot10_regular);
        SpannableString ss = new SpannableString(contactInfo);
        ss.setSpan(new subscriptionManagementClickableSpan("", "", true,
                typeface, getResources().getColor(R.color.inqPairBlue)), 120, 143, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.cancelSubscriptionTextView.setText(ss, TextView.BufferType.SPANNABLE);
        binding.cancelSubscriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Every range below is a hard-coded offset into the article-limit string. The bold heading
     * spans and the link spans must be updated together with the resource text, and a shorter text
     * makes substring throw.
     */
    private void handleArticleLimit() {
        String string = getResources().getString(R.string.article_limit_issue_des);
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.grot10_extra_bold);
        SpannableString ss = new SpannableString(string);
        ss.setSpan(new CustomTypefaceSpan("", typeface, getResources().getColor(R.color.inqPairGrey), Utils.convertSpToPx(26.0F, getContext())),
                673, 700, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new CustomTypefaceSpan("", typeface, getResources().getColor(R.color.inqPairGrey), Utils.convertSpToPx(26.0F, getContext())),
                1271, 1295, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new CustomTypefaceSpan("", typeface, getResources().getColor(R.color.inqPairGrey), Utils.convertSpToPx(26.0F, getContext())),
                1781, 1807, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new CustomTypefaceSpan("", typeface, getResources().getColor(R.color.inqPairGrey), Utils.convertSpToPx(26.0F, getContext())),
                2416, 2453, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new CustomTypefaceSpan("", typeface, getResources().getColor(R.color.inqPairGrey), Utils.convertSpToPx(26.0F, getContext())),
                3038, 3061, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The link target is the span's own visible text, passed as the url argument, so clicking
        // it opens that text in the internal web view.
        String weekly = string.substring(1628, 1670);
        ss.setSpan(new subscriptionManagementClickableSpan("", weekly, false, typeface,
                getResources().getColor(R.color.inqPairBlue)), 1628, 1670, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String monthly = string.substring(2154, 2186);
        ss.setSpan(new subscriptionManagementClickableSpan("", monthly, false, typeface,
                getResources().getColor(R.color.inqPairBlue)), 2154, 2186, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String yearly = string.substring(2716, 2748);
        ss.setSpan(new subscriptionManagementClickableSpan("", yearly, false, typeface,
                getResources().getColor(R.color.inqPairBlue)), 2716, 2748, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String support = string.substring(3074, 3103);
        ss.setSpan(new subscriptionManagementClickableSpan("", support, false, typeface,
                getResources().getColor(R.color.inqPairBlue)), 3074, 3103, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.articleLimitForm.articleLimitInfo.setText(ss, TextView.BufferType.SPANNABLE);
        binding.articleLimitForm.articleLimitInfo.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void handleNotIapCancelSubscription() {
        String contactInfo = getResources().getString(R.string.feedback_cancel_subscription_not_iap);
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.grot10_regular);
        // The phone and web link spans take their targets from the same offsets they style, so the
        // dialed number and the opened address are exactly the text shown in those ranges.
        SpannableString ss = new SpannableString(contactInfo);
        //phone number
        String phoneNumber = contactInfo.substring(127, 139);
        ss.setSpan(new subscriptionManagementClickableSpan(phoneNumber, "", false,
                typeface, getResources().getColor(R.color.inqPairBlue)), 127, 139, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The range between the two links is restyled as bold grey heading text at 26sp.
        Typeface typeface1 = ResourcesCompat.getFont(getContext(), R.font.grot10_extra_bold);
        ss.setSpan(new CustomTypefaceSpan("", typeface1, getResources().getColor(R.color.inqPairGrey), Utils.convertSpToPx(26.0F, getContext())),
                143, 159, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String url = contactInfo.substring(160, 173);
        Typeface typeface2 = ResourcesCompat.getFont(getContext(), R.font.grot10_regular);
        ss.setSpan(new subscriptionManagementClickableSpan(url, "", false, typeface2,
                getResources().getColor(R.color.inqPairBlue)), 160, 173, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.cancelSubscriptionTextView.setText(ss, TextView.BufferType.SPANNABLE);
        binding.cancelSubscriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setArticleLimitTitleAndDescription() {
        // Login state is read once and reused for the email row, the description string, the link
        // color and the span range.
        boolean isLoggedIn = Utils.isLogin();
        if (isLoggedIn) {
            binding.articleLimitForm.emailLayout.setVisibility(View.VISIBLE);
            String email = SharedPreferencesManager.getInstance().getEmailAccount() + ",";
            int index = email.indexOf("@");
            binding.articleLimitForm.emailPrefix.setText(email.substring(0, index));
            binding.articleLimitForm.emailSuffix.setText(email.substring(index));
        } else {
            binding.articleLimitForm.emailLayout.setVisibility(View.GONE);
        }
        binding.articleLimitForm.timeTv.setText(getResources().getString(R.string.meter_page_title));
        String info = getResources().getString(isLoggedIn ? R.string.meter_page_des_logged_in : R.string.meter_page_des_not_logged_in);
        SpannableString ss = new SpannableString(info);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openLoginScreen();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Underline is forced on; the link is grey for logged-in users and blue for
                // guests.
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(isLoggedIn ? getResources().getColor(R.color.inqPairGrey) : getResources().getColor(R.color.inqPairBlue));
            }
        };
        // The offsets differ because the logged-in and guest description strings differ in length.
        // Flag 33 is the value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        if (isLoggedIn) {
            ss.setSpan(clickableSpan, 21, 52, 33);
        } else {
            ss.setSpan(clickableSpan, 21, 54, 33);
        }
        binding.articleLimitForm.priceTv.setText(ss);
        binding.articleLimitForm.priceTv.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tap background that LinkMovementMethod draws on the
        // clicked span.
        binding.articleLimitForm.priceTv.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Request code 91 must match the check in onActivityResult; the extra tells the login screen
     * where it was opened from.
     */
    private void openLoginScreen() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("from_contact_us", true);
        startActivityForResult(intent, 91);
    }

    /**
     * Link span that either opens Play subscription management, dials a number or opens a URL, and
     * draws its text with its own typeface and color.
     */
    private class subscriptionManagementClickableSpan extends ClickableSpan {
        String phoneNumber;
        String url;
        boolean isSubscriptionManagement;
        Typeface newType;
        int color;

        public subscriptionManagementClickableSpan(String phoneNumber, String url, boolean isSubscriptionManagement, Typeface newType, int color) {
            this.phoneNumber = phoneNumber;
            this.url = url;
            this.isSubscriptionManagement = isSubscriptionManagement;
            this.newType = newType;
            this.color = color;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            applyCustomTypeFace(ds, newType, color);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Debounces rapid taps, then pauses the ChartBeat tracker before leaving the screen.
            // Actions are tried in order: management, then a non-empty phone, then a non-empty
            // url. With all three empty, nothing opens but the tracker is still paused.
            if (Utils.isFasterTap()) return;
            ChartBeatTracker.getInstance().pauseTracker();

            if (isSubscriptionManagement) {
                openPlayStoreManageSubscriptions();
            } else if (!TextUtils.isEmpty(phoneNumber)) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            } else if (!TextUtils.isEmpty(url)) {
                Utils.openInternalWebView(getActivity(), url, false);
            }
        }

        /**
         * Emulates style bits the paint's old typeface has but the new one lacks, using fakeStyle
         * = oldStyle & ~newStyle. For an old BOLD_ITALIC (3) face and a NORMAL (0) target,
         * fakeStyle is 3, so fake bold and a -0.25 skew are both applied. Only non-management
         * links lose the default underline.
         */
        private void applyCustomTypeFace(Paint paint, Typeface tf, int color) {
            Typeface oldTypeface = paint.getTypeface();
            if (!isSubscriptionManagement) {
                paint.setUnderlineText(false);
            }
            int oldStyle = oldTypeface != null ? oldTypeface.getStyle() : 0;
            int fakeStyle = oldStyle & ~tf.getStyle();

            if ((fakeStyle & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fakeStyle & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }
            paint.setTypeface(tf);
            // A color of -1 keeps whatever color the paint already had.
            if (color != -1)
                paint.setColor(color);
        }
    }

    /**
     * When either field gains text, send is enabled and that field's error label is hidden, even
     * if the other field is still empty; the full check runs on click. For example, typing only an
     * email enables send, and clicking it then shows the body error and disables send again.
     */
    private void addTextChangeListener() {
        binding.contactForm.edtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setImgSendStatus(charSequence.toString().length() > 0);
                binding.contactForm.errorEmailTv.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.contactForm.edtBody.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setImgSendStatus(charSequence.toString().length() > 0);
                binding.contactForm.errorBodyTv.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Stops the enclosing scroll view from intercepting gestures while the finger is on the
        // body field, so the multi-line text can scroll itself. Control goes back to the parent on
        // ACTION_UP.
        binding.contactForm.edtBody.setOnTouchListener((view, motionEvent) -> {
            if (view.getId() == R.id.edtBody) {
                view.getParent().requestDisallowInterceptTouchEvent(true);

                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        // A press outside the focused body's visible screen rectangle clears its
                        // focus. Raw coordinates are used because getGlobalVisibleRect reports the
                        // rectangle in screen space.
                        if (binding.contactForm.edtBody.isFocused()) {
                            Rect outRect = new Rect();
                            binding.contactForm.edtBody.getGlobalVisibleRect(outRect);
                            if (!outRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                                binding.contactForm.edtBody.clearFocus();
                                Utils.showForceSoftKeyboard(binding.contactForm.edtBody, getActivity());
                            }
                        }
                        break;
                }
            }
            // Returning false leaves the event unconsumed, so the EditText's own touch handling
            // still runs.
            return false;
        });
    }

    @Override
    public void onClick(View v) {
        // Debounced in the same way as the link spans.
        if (Utils.isFasterTap()) return;
        switch (v.getId()) {
            // Back toggles the soft keyboard before dismissing the dialog.
            case R.id.backButton:
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                dismiss();
                break;
            case R.id.bookmarkToggle:
                // Send validates with both error labels shown, posts only when the data is valid,
                // and sets the send icon to the result. A failed attempt therefore disables send
                // until a field changes.
                boolean isValidate = validateData(true, true);
                if (isValidate) prepareData();
                setImgSendStatus(isValidate);
                break;
            // Reachable only in cancellation mode for IAP subscribers, the one case where this
            // view gets the listener.
            case R.id.manageSubscriptionTextView:
                openPlayStoreManageSubscriptions();
                break;
        }
    }

    /*
    *
    *
    * Validate data for Email + Content
    *
    *
    * */
    private boolean validateData(boolean isShowEmailError, boolean isShowBodyError) {
        // Logged-in users only need a message, since their email is prefilled. Guests need an
        // email that passes Utils.validateEmail and a message. Each failing check can show its own
        // label, and the result is also kept in the field so it is saved with the instance state.
        isValidate = true;
        if (Utils.isLogin()) // loged in
        {
            if (TextUtils.isEmpty(binding.contactForm.edtBody.getText().toString())) {
                if (isShowBodyError)
                    binding.contactForm.errorBodyTv.setVisibility(View.VISIBLE);
                isValidate = false;
            }

        } else {
            if (!Utils.validateEmail(binding.contactForm.edtEmail.getText().toString())) {
                if (isShowEmailError) binding.contactForm.errorEmailTv.setVisibility(View.VISIBLE);
                isValidate = false;
            }

            if (TextUtils.isEmpty(binding.contactForm.edtBody.getText().toString())) {
                if (isShowBodyError)
                    binding.contactForm.errorBodyTv.setVisibility(View.VISIBLE);
                isValidate = false;
            }
        }

        return isValidate;
    }

    private void setImgSendStatus(boolean enable) {
        // A grey tint marks send as active and the hint color as inactive; disabling also stops
        // clicks from reaching onClick.
        ImageViewCompat.setImageTintList(toolbarBinding.bookmarkToggle, ColorStateList.valueOf(ContextCompat.getColor(getActivity(), (enable) ? R.color.inqPairGrey : R.color.text_hint_color)));
        toolbarBinding.bookmarkToggle.setEnabled(enable);
    }

    /*
    *
    * Generate data to post value to service
    *
    * */
    private void prepareData() {
        // Builds a body with email, message and destination at the top level, and device, app and
        // subscription details under additionalProperties.
        JsonObject jsonObject = new JsonObject();
        JsonObject additionalProperties = new JsonObject();
        // data
        String email = binding.contactForm.edtEmail.getText().toString();
        String versionName = getActivity().getResources().getString(R.string.version_name);
        String versionCode = getActivity().getResources().getString(R.string.build_number);
        String appVersion = String.format(getActivity().getString(R.string.app_version), versionCode, versionName);
        String manuFacture = android.os.Build.MANUFACTURER;
        String model = android.os.Build.MODEL;
        String modelInfo = String.format(getActivity().getString(R.string.model), manuFacture, model);

        String suscriptionSource = "";

        // The subscription source lists each channel joined with ' and '. For a user with an IAP
        // and an Apple subscription and no outside one, the first check is skipped, the second
        // gives Google and the third gives Google and Apple. Non-subscribers send an empty string.
        if (sharedPreferencesManager.isSubscriber()) {
            if (sharedPreferencesManager.isSubOutSide() && TextUtils.isEmpty(""))
                suscriptionSource = "The Inquirer";
            if (sharedPreferencesManager.isIapSubscriber() ||
                    (!sharedPreferencesManager.isAppleSubscriber() && !sharedPreferencesManager.isSubOutSide())) {
                suscriptionSource = TextUtils.isEmpty(suscriptionSource)
                        ? suscriptionSource = "Google"
                        : suscriptionSource + " and Google";
            }

            if (sharedPreferencesManager.isAppleSubscriber()) {
                suscriptionSource = TextUtils.isEmpty(suscriptionSource)
                        ? suscriptionSource = "Apple"
                        : suscriptionSource + " and Apple";
            }
        }

        jsonObject.addProperty("email", email);
        jsonObject.addProperty("message", binding.contactForm.edtBody.getText().toString());
        jsonObject.addProperty("destination", destination);

        additionalProperties.addProperty("loggedIn", Utils.isLogin());
        additionalProperties.addProperty("appVersion", appVersion);
        additionalProperties.addProperty("subscriber", sharedPreferencesManager.isSubscriber());
        additionalProperties.addProperty("subscriptionSource", suscriptionSource);
        additionalProperties.addProperty("platform", "Android");
        additionalProperties.addProperty("model", modelInfo);
        additionalProperties.addProperty("platformVersion", Build.VERSION.SDK_INT);
        additionalProperties.addProperty("connection", Utils.getInternetConnectionType(getActivity()));
        additionalProperties.addProperty("darkModeStatus", Utils.isDarkMode());
        additionalProperties.addProperty("reason", reason);
        additionalProperties.addProperty("betaOptIn", binding.checkedTextView.isChecked());
        // The account email is added only when a logged-in user typed a different reply address,
        // so both addresses reach the server.
        if (Utils.isLogin() && !TextUtils.equals(sharedPreferencesManager.getEmailAccount(), binding.contactForm.edtEmail.getText().toString()))
            additionalProperties.addProperty("loggedInEmail", sharedPreferencesManager.getEmailAccount());
        jsonObject.add("additionalProperties", additionalProperties);

        sendRequest(jsonObject);
    }

    private void sendRequest(@NonNull JsonObject jsonObject) {
        // The spinner stays up until one of the callbacks hides it.
        setVisibilityProgress(true);
        NetworkController.getInstance().requestSendFeedback(jsonObject, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // success
                    if (onFeedbackDialog != null) onFeedbackDialog.onSuccess();
                    if (binding != null) {
                        setVisibilityProgress(false);
                        Utils.hideSoftKeyboard(getActivity(), binding.contactForm.edtBody);
                        // Dismisses allowing state loss, since the response can arrive after the
                        // host has saved its state.
                        dismissAllowingStateLoss();
                    }
                    faEventManager.recordFeedbackForm("feedback_form_send", reason, true);
                } else {
                    // Non-2xx responses go through the same error path as network failures, with a
                    // generic throwable.
                    onFailure(call, new Throwable("ERROR"));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // This uses the activity and binding directly, so the views are only touched
                // while the dialog is still showing.
                if (binding != null) {
                    Utils.displayCustomToast(getActivity(), binding.customDialog, "error", getActivity().getResources().getColor(R.color.inqWhite),
                            getActivity().getResources().getString(R.string.error_occurred), "", "", true
                    );
                    setVisibilityProgress(false);
                }
                // The error event is recorded whether or not the toast could be shown.
                faEventManager.recordFeedbackForm("feedback_form_error", reason, true);
            }
        });
    }

    private void setVisibilityProgress(boolean b) {
        loadingDialogLayoutBinding.loadingDialogLayout.setVisibility((b) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the bindings marks the view as gone for the network callbacks, which check
        // binding before touching views.
        binding = null;
        toolbarBinding = null;
        loadingDialogLayoutBinding = null;
    }

    /**
     * With a stored product id, the Play Store page opens for that product and this package;
     * otherwise the general subscriptions page opens.
     */
    private void openPlayStoreManageSubscriptions() {
        String productId = SharedPreferencesManager.getInstance().getProductId();
        String packageName = getActivity().getPackageName();
        String url;
        if (!TextUtils.isEmpty(productId)) {
            url = "https://play.google.com/store/account/subscriptions?sku=" + productId + "&package=" + packageName;
        } else {
            url = "https://play.google.com/store/account/subscriptions";
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles the login started by openLoginScreen. After a successful login, a subscriber
        // closes this dialog and its host activity only when the login screen asks for it. A
        // non-subscriber stays here, and the article-limit text is redrawn for the logged-in state
        // with the email row and the other span range.
        if (requestCode == 91 && data != null) {
            Bundle bundle = data.getExtras();
            boolean loginSuccess = bundle.getBoolean("update", false);
            if (loginSuccess) {
                boolean isSubscriber = SharedPreferencesManager.getInstance().isSubscriber();
                if (isSubscriber) {
                    boolean isDismiss = bundle.getBoolean("dismissDialog", false);
                    if (isDismiss) {
                        this.dismiss();
                        getActivity().finish();
                    }
                } else {
                    setArticleLimitTitleAndDescription();
                }
            }
        }
    }

    /**
     * Destination values for setData; only APPTEAM is visible outside the package.
     */
    public static class TYPE {
        static final String NEWSROOM = "NEWSROOM";
        static final String CUSTSUPPORT = "CUSTSUPPORT";
        public static final String APPTEAM = "APPTEAM";
    }

    /**
     * Callback for a successful send, invoked from the network callback.
     */
    public interface OnFeedbackDialog {
        void onSuccess();
    }
}
