package com.lorvemex.sdk

import android.app.Application
import android.os.Looper
import com.lorvemex.sdk.bridge.ConfigSelection
import com.lorvemex.sdk.bridge.ResolvedConfig
import com.lorvemex.sdk.bridge.ScanResult
import com.lorvemex.sdk.bridge.WebViewHooks
import com.lorvemex.stubserver.LorvemexCdnServer
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The lorvemex SDK against the CDN stand-in: MainActivity.initLorvemex's calls, the config fetch and the scan decision. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LorvemexTest {

    @Before
    fun pointAtStandIn() {
        LorvemexCdnServer.start(0)
        val base = URL(LorvemexCdnServer.baseUrl())
        ResolvedConfig.defaultCdn = base
        ResolvedConfig.defaultWrapperUrl = base
        ResolvedConfig.defaultAdServer = base
        Lorvemex.activeInstance = null
        Lorvemex.pendingInstance = null
    }

    @After
    fun stopStandIn() {
        Lorvemex.activeInstance?.instance?.timer?.shutdownNow()
        LorvemexCdnServer.stop()
    }

    /** The calls MainActivity.initLorvemex makes (Settings.with, then Lorvemex.initialize), waiting for the completion. */
    private fun initLorvemex(propertyId: String): Result<Lorvemex, LorvemexError> {
        val settings = Settings.with(propertyId)
        assertTrue(settings is Result.Success)
        var outcome: Result<Lorvemex, LorvemexError>? = null
        Lorvemex.initialize((settings as Result.Success).value, object : Completion<Result<Lorvemex, LorvemexError>> {
            override fun done(result: Result<Lorvemex, LorvemexError>) {
                outcome = result
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return outcome ?: throw AssertionError("initialization did not complete")
    }

    @Test
    fun initializeFetchesConfigAndScriptFromTheCdn() {
        val result = initLorvemex(LorvemexCdnServer.PROPERTY_IDS.first())
        assertTrue((result as? Result.Failure)?.error?.description ?: "", result is Result.Success)
        val lorvemex = (result as Result.Success).value
        assertSame(lorvemex, Lorvemex.getActiveInstance()?.instance)
        // The config names the script's server and version; the downloaded template waits for the settings.
        assertTrue(lorvemex.config.isIntegrationScriptEnabled)
        assertTrue(lorvemex.payloadTransformer!!.text.contains("'\$lorvemex_settings'"))
        assertNotNull(lorvemex.activeHooksValue())
        assertNotNull(lorvemex.timer)
    }

    @Test
    fun invalidPropertyIdFailsInSettings() {
        // MainActivity's placeholder id is 25 characters, not the 27 the format asks for.
        val settings = Settings.with("YOUR_LORVEMEX_PROPERTY_ID")
        assertTrue(settings is Result.Failure)
        assertTrue((settings as Result.Failure).error is LorvemexError.PropertyIdCreationFromStringFailed)
    }

    @Test
    fun configFetchFailureFailsInitialization() {
        // A well-formed id the CDN has no config for: the download gets a 404.
        val result = initLorvemex("unknown-property-0000000001")
        assertTrue(result is Result.Failure)
        val error = (result as Result.Failure).error
        assertTrue(error is LorvemexError.ConfigCDNRetrievalError)
        assertTrue(error.description, error.description.contains("404"))
        assertEquals(null, Lorvemex.getActiveInstance())
        // The fair semaphore was released, so the caller is not blocked, but the pending holder stays.
        initLorvemex("unknown-property-0000000001").let {
            assertSame(LorvemexError.LorvemexIsAlreadyBeingInitialized, (it as Result.Failure).error)
        }
    }

    @Test
    fun appendedPolicyTakesTheAppendingSidesValue() {
        // Like the Overwritten pair: the side named after "By" wins, the other fills in a null.
        assertEquals(0.75, ConfigMergePolicy.merge(ConfigMergePolicy.InAppAppendedByCDN, 0.25, 0.75))
        assertEquals(0.25, ConfigMergePolicy.merge(ConfigMergePolicy.CDNAppendedByInApp, 0.25, 0.75))
    }

    @Test
    fun scanDecisionFollowsTheConfigsExclusionLists() {
        val json = String(URL(LorvemexCdnServer.baseUrl() + "stand-in-property-000000001/sdk/v1/config.js").readBytes())
        val toInApp = (Serializers.parser.decodeFromString<ConfigCDN.ToInApp>(json) as Result.Success).value
        val selection = (toInApp.resolve(0.5, Lorvemex.environment) as Result.Success<ConfigSelection>).value
        val user = (Settings.with(LorvemexCdnServer.PROPERTY_IDS.first()) as Result.Success).value
        val config = ResolvedConfig.Factory.create(user, selection, 0.5)
        fun scan(url: String) = Lorvemex.buildScanResult(Lorvemex.createDecision(config, URL(url), false), config)
        // Policy allow<-exclude<-include: scan unless the exclude list matches and the include list does not.
        assertTrue(scan("https://news.example/story") is ScanResult.Scan)
        assertSame(ScanResult.Skip, scan("https://ads.blocked.test/creative"))
        assertTrue(scan("https://blocked.test/allowed/creative") is ScanResult.Scan)
    }

    @Test
    fun verifyInstallLeavesTheHookInstalledUntilUninstall() {
        val installation = WebViewHooks.install()
        assertTrue(WebViewHooks.verifyInstall(installation.swizzleInfo) is Result.Success)
        assertTrue(installation.swizzleInfo.status is Runtime.HooksStatus.Active)
        assertTrue(WebViewHooks.uninstall(installation.swizzleInfo) is Result.Success)
        assertSame(Runtime.HooksStatus.Inactive, installation.swizzleInfo.status)
    }
}
