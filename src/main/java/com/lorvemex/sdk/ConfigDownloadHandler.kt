package com.lorvemex.sdk

import com.lorvemex.sdk.bridge.ConfigFetchCompletion
import java.net.URL

/**
 * Receives the downloaded config body and hands the resolved selection to the fetch completion.
 */
internal class ConfigDownloadHandler(completion: ConfigFetchCompletion, url: URL) :
    Completion<Result<ByteArray, LorvemexError>> by ConfigCdnCallback(completion.configCompletion, url)
