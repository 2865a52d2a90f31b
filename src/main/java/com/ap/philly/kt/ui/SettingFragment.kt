package com.ap.philly.kt.ui

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.ap.philly.Events.OpenScreen
import com.ap.philly.Global.Constants
import com.ap.philly.Global.PhillyApplication
import com.ap.philly.Global.SharedPreferencesManager
import com.ap.philly.Global.Utils
import com.ap.philly.Networking.NetworkController
import com.ap.philly.R
import com.ap.philly.Views.DebugModeActivity
import com.ap.philly.Views.Login.LoginActivity
import com.ap.philly.Views.OnboardingActivity.OnboardingFeedActivity
import com.ap.philly.Views.Topics.ManagingTopicsActivity
import com.ap.philly.Views.WebViewActivity
import com.ap.philly.Views.iap.SubscriptionDialog
import com.ap.philly.Views.sendfeedback.FeedbackFormActivity
import com.ap.philly.databinding.FragmentSettingsBinding

/**
 * Settings tab: account, bookmarks, topics, display and notification switches, help and the
 * site's static pages.
 */
class SettingFragment : Fragment(), View.OnClickListener {
    private var binding: FragmentSettingsBinding? = null
    private var versionTaps = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentSettingsBinding.inflate(inflater, container, false)
        binding = b
        listOf(b.account, b.login, b.bookmark, b.customizeNews, b.darkModeGroup, b.notificationGroup,
                b.about, b.privacyPolicy, b.termOfUse, b.contactUs, b.help, b.clearCache,
                b.exploreGroup, b.billingIssueGroup, b.versionGroup).forEach { it.setOnClickListener(this) }
        b.version.text = String.format(getString(R.string.app_version), getString(R.string.build_number), getString(R.string.version_name))
        return b.root
    }

    override fun onResume() {
        super.onResume()
        val b = binding ?: return
        val prefs = SharedPreferencesManager.getInstance()
        val loggedIn = Utils.isLogin()
        b.accountGroup.visibility = if (loggedIn) View.VISIBLE else View.GONE
        b.login.visibility = if (loggedIn) View.GONE else View.VISIBLE
        b.email.text = if (loggedIn) prefs.emailAccount else ""
        // Offers are shown to readers without a subscription only.
        b.getAccessGroup.visibility = if (prefs.isSubscriber) View.GONE else View.VISIBLE
        b.billingIssueGroup.visibility = if (prefs.isBillingIssue) View.VISIBLE else View.GONE
        b.accountBillingIssue.visibility = b.billingIssueGroup.visibility
        val settings = PreferenceManager.getDefaultSharedPreferences(PhillyApplication.getInstance())
        b.darkModeCheckbox.isSelected = settings.getBoolean(DARK_MODE, false)
        b.notificationCheckbox.isSelected = settings.getBoolean(NOTIFICATION, true)
    }

    override fun onClick(v: View) {
        if (Utils.isFasterTap()) return
        val b = binding ?: return
        val context = requireActivity()
        when (v) {
            b.account -> PhillyApplication.eventBus.post(OpenScreen(Constants.OPEN_SCREEN.MY_ACCOUNT))
            b.bookmark -> PhillyApplication.eventBus.post(OpenScreen(Constants.OPEN_SCREEN.BOOK_MARK))
            b.login -> startActivity(Intent(context, LoginActivity::class.java))
            b.customizeNews -> startActivity(Intent(context,
                    if (Utils.isLogin()) ManagingTopicsActivity::class.java else OnboardingFeedActivity::class.java))
            b.about -> openPage("about_page")
            b.privacyPolicy -> openPage("privacy_policy_page")
            b.termOfUse -> openPage("terms_of_use")
            b.contactUs, b.help -> context.startActivityForResult(Intent(context, FeedbackFormActivity::class.java), 5)
            b.exploreGroup -> SubscriptionDialog().show(parentFragmentManager, "SubscriptionActivity", "settings")
            b.billingIssueGroup -> Utils.openInternalWebView(context, "https://pay.google.com/", false)
            b.clearCache -> {
                NetworkController.getInstance().resetContent()
                PhillyApplication.getInstance().setIsResetContent(true)
                Toast.makeText(context, R.string.success, Toast.LENGTH_SHORT).show()
            }
            b.darkModeGroup -> {
                val on = !toggle(DARK_MODE, false, b.darkModeCheckbox)
                AppCompatDelegate.setDefaultNightMode(if (on) AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM else AppCompatDelegate.MODE_NIGHT_NO)
            }
            b.notificationGroup -> toggle(NOTIFICATION, true, b.notificationCheckbox)
            b.versionGroup -> {
                // The debug menu opens after several taps on the version line.
                if (++versionTaps >= 5) {
                    versionTaps = 0
                    startActivity(Intent(context, DebugModeActivity::class.java))
                }
            }
        }
    }

    /** Flips a stored switch; returns the value it had before. */
    private fun toggle(key: String, default: Boolean, checkbox: View): Boolean {
        val settings = PreferenceManager.getDefaultSharedPreferences(PhillyApplication.getInstance())
        val old = settings.getBoolean(key, default)
        settings.edit().putBoolean(key, !old).apply()
        checkbox.isSelected = !old
        return old
    }

    private fun openPage(topic: String) {
        startActivity(Intent(requireActivity(), WebViewActivity::class.java).putExtra("webviewTopic", topic))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        private const val DARK_MODE = "dark_mode_enable_status"
        private const val NOTIFICATION = "notification_enable_status"
    }
}
