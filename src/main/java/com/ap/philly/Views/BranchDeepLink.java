package com.ap.philly.Views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.R;
import com.ap.philly.Views.ArticleDetailActivity.ArticleCategoryActivity;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDeeplinkActivity;
import com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity;

public class BranchDeepLink extends AbstractBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_layout);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A notification extra takes priority over any deep-link data; an intent that matches
        // neither branch leaves this screen open with its layout.
        if(getIntent().getBooleanExtra("isFromNotification", false)) {
            String articleID = getIntent().getStringExtra("articleID");
            String articleURL = getIntent().getStringExtra("articleURL");
            String utmCampaignTags = getIntent().getStringExtra("utm_campaign_tags");
            startMainActivity(articleID, true, getIntent().getBooleanExtra("is_custom_web_view", false), articleURL,utmCampaignTags);
        }
        else if (getIntent().getData() != null && TextUtils.equals(getIntent().getData().getHost(), "eedition")) {
            startHomePage(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so the next onStart, which runs after onNewIntent when the
        // screen is brought back, routes on the new extras.
        this.setIntent(intent);
    }

    /**
     * start main activity - home article
     *
     * @param articleIdDeepLink      article's id
     * @param isFromNotification - boolean: true: notification, false - from deeplink
     * @param isHybrid           whether the article opens in a custom web view
     * @param articleURL         article's URL
     * @param utmCampaignTags    UTM campaign tags passed on to the article screen
     */
    private void startMainActivity(String articleIdDeepLink, boolean isFromNotification, boolean isHybrid, String articleURL, String utmCampaignTags) {
        Intent intent;
        //Check if this is first activity or not
        if (isTaskRoot()) {
            intent = new Intent(BranchDeepLink.this, ArticleDetailActivity.class);
        } else {
            //Get the name of last activity that was stopped
            String lastStoppedActivityName = SharedPreferencesManager.getInstance().getLastStoppedActivityName();
            // The stored value is the fully qualified class name of the last stopped screen, so a
            // rename of any listed class sends it silently to the default branch.
            switch (lastStoppedActivityName) {
                //In case one of these activities was at the top of the stack
                case "com.ap.philly.Views.Topics.ManagingTopicsActivity":
                case "com.ap.philly.Views.WebViewActivity":
                case "com.ap.philly.Views.OnboardingActivity.OnboardingFeedActivity":
                case "com.ap.philly.Views.SignUp.SignUpActivity":
                case "com.ap.philly.Views.Login.LoginActivity":
                case "com.ap.philly.Views.ArticleDetailActivity.ArticleCategoryActivity":
                case "com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity":
                case "com.ap.philly.Views.ArticleDetailActivity.ArticleDeeplinkActivity":
                case "com.ap.philly.Views.DebugModeActivity":
                    // Screens outside the main feed get the deep-link variant of the article
                    // screen.
                    intent = new Intent(BranchDeepLink.this, ArticleDeeplinkActivity.class);
                    break;
                //In case MainActivity was at the top of the stack
                case "com.ap.philly.Views.MainActivity":
                    intent = new Intent(BranchDeepLink.this, ArticleDetailActivity.class);
                    break;
                //In case CategoryActivity was at the top of the stack
                case "com.ap.philly.Views.CategoryFeedActivity":
                    intent = new Intent(BranchDeepLink.this, ArticleCategoryActivity.class);
                    break;
                default:
                    intent = new Intent(BranchDeepLink.this, ArticleDetailActivity.class);
                    break;
            }
        }
        // The action string tells the article screen whether the launch came from a notification
        // or a deep link.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        if (!isFromNotification) {
            intent.setAction("philly.ap.com.deeplink");
        } else {
            intent.setAction("philly.ap.com.notification");
        }

        Bundle bundle = new Bundle();
        bundle.putString("articleID", articleIdDeepLink);
        bundle.putString("articleURL", articleURL);
        bundle.putString("utm_campaign_tags", utmCampaignTags);
        bundle.putBoolean("is_custom_web_view", isHybrid);

        intent.putExtras(bundle);
        // Every article opened through here is counted, whichever screen is chosen.
        SharedPreferencesManager.getInstance().handleSetNumberOfOpenedArticles();
        // This screen finishes before the next one starts, so back navigation never returns to it;
        // with animations off, the switch looks instant.
        finish();
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * This function will be fired when we have universal link eedition
     * and the application can process it
     * @param isFromEeditionLink this is an eedition link.
     */
    private void startHomePage(boolean isFromEeditionLink){
        Intent intent = new Intent(this, SplashScreenActivity.class);
        // Together these flags bring the splash screen up in its own task and clear any screens
        // above it, so the e-edition link always opens the app from its home page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from_eedition_link", isFromEeditionLink);
        finish();
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
