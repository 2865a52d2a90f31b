package com.lorvemex.sdk

import com.lorvemex.sdk.bridge.ConfigFetchCompletion
import java.net.URL

/**
 * Reports a config URL that could not be built (result is its Result.Failure) as a retrieval error.
 */
internal class ConfigUrlFailure(completion: ConfigFetchCompletion, url: URL, result: Result<URL, LorvemexError>) :
    Runnable by ConfigCdnFailureTask(completion.configCompletion, url, result)
