/*
 * Chooses between leaving page HTML alone and injecting a script through a ScriptInjector.
 */
package com.lorvemex.sdk.bridge

sealed class HtmlInjectionMethod {
    object NoHtmlMethod: HtmlInjectionMethod()

    class HtmlScriptMethod(val htmlInjection: ScriptInjector): HtmlInjectionMethod()
}
