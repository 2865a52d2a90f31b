package com.lorvemex.sdk.bridge

/**
 * Single-method receiver for a typed result, implemented by the per-operation state callbacks.
 */
interface Callback2<Type> {
    fun onResult(message: Type)
}
