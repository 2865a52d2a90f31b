/*
 * Holds a shared request timeout value as a compile-time constant.
 */
package com.ap.philly.kt

class Constants {
    companion object {
        const val REQUEST_TIMEOUT_DURATION = 10
    }
}
