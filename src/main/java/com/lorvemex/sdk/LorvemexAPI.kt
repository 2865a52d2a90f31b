package com.lorvemex.sdk

/**
 * An annotation indicating that given method is a part of the Lorvemex Public API
 */
annotation class LorvemexAPI
