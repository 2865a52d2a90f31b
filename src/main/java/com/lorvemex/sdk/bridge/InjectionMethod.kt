package com.lorvemex.sdk.bridge

sealed class InjectionMethod {
    /**
     * Selects whether a native interface is handed to the injected script.
     */
    object NoInterfaceMethod: InjectionMethod()
    class NativeInterfaceMethod(val nativeInterface: NativeInterface): InjectionMethod()
}
