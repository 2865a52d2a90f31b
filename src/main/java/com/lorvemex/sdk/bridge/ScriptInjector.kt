/*
 * Splices a JavaScript string into an HTML document inside its own script element.
 */
package com.lorvemex.sdk.bridge

class ScriptInjector(val jsString: String) {
    // Inserts the script after <head> or <html>, else before the first <script>, else at the start.
    fun injectScript(htmlString: String): String {
        val head = "<head>"
        val htmlTag = "<html>"
        val script = "<script>"
        var html = htmlString
        // An empty script returns the HTML untouched.
        if (jsString.isNotEmpty()) {
            // Tag matching is exact and case-sensitive, so a head tag with attributes or in upper
            // case is not found. For "<html><body>", the index is 6, right after <html>.
            val startIndex = html.indexOf(head).let { index ->
                if (index == -1) html.indexOf(htmlTag).let { index ->
                    if (index == -1) html.indexOf(script).let { index ->
                        if (index == -1) 0
                        else {
                            // A bare <script> is matched at its start, so the new element goes
                            // before it.
                            index
                        }
                    }
                    else {
                        index + htmlTag.length
                    }
                }
                else {
                    index + head.length
                }
            }
            val endIndex = html.length
            val start = html.substring(0, startIndex)
            val end = html.substring(startIndex, endIndex)
            html = "$start\n$script\n$jsString\n</script>\n$end"
        }
        return html
    }
}
