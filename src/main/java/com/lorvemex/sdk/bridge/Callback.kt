package com.lorvemex.sdk.bridge

/**
 * Single-method receiver for a typed result, implemented by the per-operation state callbacks.
 */
interface Callback<Type> {
    fun onResult(message: Type)
}
