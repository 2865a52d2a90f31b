package com.lorvemex.sdk

/**
 * An annotation marking an entity that is part of Lorvemex Public API and is kept as binary.
 */
@Retention(AnnotationRetention.BINARY)
annotation class LorvemexAPIRuntime
