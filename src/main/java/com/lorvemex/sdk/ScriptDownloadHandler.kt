package com.lorvemex.sdk

import com.lorvemex.sdk.bridge.TrackerCompletion
import java.net.URL

/**
 * Receives the downloaded integration script and reports it as a template to the tracker.
 */
internal class ScriptDownloadHandler(url: URL, completion: TrackerCompletion) :
    Completion<Result<ByteArray, LorvemexError>> by IntegrationScriptCallback(url, completion)
