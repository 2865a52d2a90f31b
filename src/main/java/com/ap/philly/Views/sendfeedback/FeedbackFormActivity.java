/*
 * Shows a contact screen where each row picks a subject, an analytics reason, a recipient and a
 * hint text, then opens a SendFeedbackDialog with them. onResume logs an open event. onClick logs
 * a select event with the chosen reason and shows the dialog. When the dialog reports success
 * through onSuccess, the activity returns a result code to its caller and closes. The reason field
 * is shared between onClick and onSuccess, so onSuccess acts on the reason of the last row tapped.
 */
package com.ap.philly.Views.sendfeedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.Views.AbstractBaseActivity;
import com.ap.philly.databinding.ActivityFeedbackFormBinding;
import com.ap.philly.databinding.ViewCustomToolbarBinding;

public class FeedbackFormActivity extends AbstractBaseActivity implements View.OnClickListener, SendFeedbackDialog.OnFeedbackDialog {
    private ActivityFeedbackFormBinding binding;
    private ViewCustomToolbarBinding toolbarBinding;
    private FAEventManager faEventManager;
    /**
     * Set on every tap in onClick and read later by onSuccess to choose the result code.
     */
    private String reason;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeedbackFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Assigns the base class's swipe container from this activity's own layout.
        leftSwipeContainer = findViewById(R.id.leftSwipeContainer);

        // The toolbar is bound from the same root view, so its views come from this activity's
        // layout.
        toolbarBinding = ViewCustomToolbarBinding.bind(binding.getRoot());
        toolbarBinding.logo.setVisibility(View.GONE);
        toolbarBinding.bookmarkToggle.setVisibility(View.GONE);
        toolbarBinding.backButton.setVisibility(View.VISIBLE);
        // The back button shares onClick with the rows. Its id matches no case there, so it falls
        // to the default branch and finishes the activity.
        toolbarBinding.backButton.setOnClickListener(this);
        toolbarBinding.heading.setText("Contact us");

        binding.contactUsLayout.reportAppIssue.setOnClickListener(this);
        binding.contactUsLayout.reportPaperDelivery.setOnClickListener(this);

        binding.contactUsLayout.articleLimitIssue.setOnClickListener(this);
        binding.contactUsLayout.feedbackForNewsroom.setOnClickListener(this);
        binding.contactUsLayout.billingIssue.setOnClickListener(this);
        binding.contactUsLayout.cancelSubscription.setOnClickListener(this);
        binding.contactUsLayout.somethingElse.setOnClickListener(this);

        faEventManager = FAEventManager.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on each resume, not only after creation, so coming back from the background logs
        // it again.
        faEventManager.recordFeedbackForm("feedback_form_open", null,false);
    }

    @Override
    public void onClick(View v) {
        // Returns early when Utils.isFasterTap reports a repeat tap, so a burst of taps cannot
        // open several dialogs.
        if(Utils.isFasterTap()){
            return;
        }

        // These stay empty when no case matches, and an empty recipient is what later keeps the
        // dialog from opening.
        String subject = "",placeholder = "",to = "";
        String newsroomEmail = "NEWSROOM", billingEmail = "CUSTSUPPORT", appTeamEmail = "APPTEAM";

        // Cleared first so a reason from an earlier tap cannot carry over into this one.
        this.reason = "";

        switch (v.getId()){

            case R.id.reportAppIssue:{
                subject = "App issue";
                reason = subject;
                to = appTeamEmail;
                placeholder = getString(R.string.place_holder_app_issue);
                break;
            }
            case R.id.reportPaperDelivery:{
                subject = "Delivery issue";
                reason = "Home delivery issue";
                placeholder = getString(R.string.place_holder_paper_delivery);
                to = billingEmail;
                break;
            }
            // The reason depends on subscription. A non-subscriber gives "Article Limit Not
            // Subscriber", and a subscriber gives "Article limit issue".
            case R.id.articleLimitIssue:{
                subject = "Article limit";
                if(!SharedPreferencesManager.getInstance().isSubscriber())
                    reason = "Article Limit Not Subscriber";
                else
                    reason = subject + " issue";

                placeholder = getString(R.string.place_holder_article_limit);
                to = appTeamEmail;
                break;
            }
            case R.id.feedbackForNewsroom:{
                subject = "Newsroom feedback";
                reason = subject;
                placeholder = getString(R.string.place_holder_news_room);
                to = newsroomEmail;
                break;
            }
            // No placeholder is set here, so the dialog receives an empty hint for cancellations.
            case R.id.cancelSubscription:{
                subject = "Cancellation";
                reason = subject;
                to = billingEmail;
                break;
            }
            case R.id.billingIssue:{
                subject = "Billing issue";
                reason = subject;
                placeholder = getString(R.string.place_holder_billing_issue);
                to = billingEmail;
                break;
            }
            case R.id.somethingElse:{
                subject = "Something else";
                reason = subject;
                placeholder = getString(R.string.place_holder_something_else);
                to = appTeamEmail;
                break;
            }

            // Any other id, including the toolbar back button, ends up here. The select event
            // below is still logged with an empty reason, and no dialog opens because the
            // recipient stays empty.
            default:{
                finish();
            }
        }

        faEventManager.recordFeedbackForm("feedback_form_select", reason,false);

        if (!TextUtils.isEmpty(to)) {
            SendFeedbackDialog dialog = new SendFeedbackDialog();
            // The argument order is recipient, subject, reason, then hint.
            dialog.setData(to, subject, reason, placeholder);
            // Registers this activity so the dialog's success callback reaches onSuccess.
            dialog.setOnFeedbackDialog(this);
            dialog.show(getSupportFragmentManager(), SendFeedbackDialog.TAG);
        }
    }

    /**
     * Both result codes carry an extra with "update" set to true. Code 6 is used only when the
     * last reason was the home delivery issue and the user is a subscriber; otherwise the code is
     * 5.
     */
    @Override
    public void onSuccess() {
        Intent intent = new Intent();
        intent.putExtra("update",true);

        // Code 5 is set first, and the branch below then sets the final code.
        setResult(5, intent);

        if(TextUtils.equals(reason, "Home delivery issue") && SharedPreferencesManager.getInstance().isSubscriber()){
            setResult(6, intent);
        } else {
            setResult(5, intent);
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bindings so the destroyed activity no longer holds its views.
        binding = null;
        toolbarBinding = null;
    }
}
