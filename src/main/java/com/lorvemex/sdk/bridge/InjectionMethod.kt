package com.lorvemex.sdk.bridge

sealed class InjectionMethod {
    /**
     * Selects whether a native interface is handed to the injected script.
     */
    object NoInterfaceMethod: InjectionMethod()
    class NativeInterfaceMethod(val nativeInterface: NativeInterface): InjectionMethod()

    /** Leaves the page's HTML as it is. */
    object NoHtmlMethod: InjectionMethod()

    /** Injects the script into the page's HTML. */
    class HtmlMethod internal constructor(script: BridgeScript): InjectionMethod() {
        val injection = ScriptInjector(script.script)
    }
}
