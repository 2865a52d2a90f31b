/*
 * Function object that returns a fixed log text after segment information is fetched.
 */
package com.welredor.android.engine

internal object FetchedSegmentInformationMessage : (String) -> String {
    override fun invoke(userId: String): String = "Fetched segment information"
}
