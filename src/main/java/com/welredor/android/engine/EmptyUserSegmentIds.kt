/*
 * Function object that returns a blank user id paired with an empty segment list.
 */
package com.welredor.android.engine

internal object EmptyUserSegmentIds : () -> Pair<String, List<Int>> {
    override fun invoke(): Pair<String, List<Int>> =
        Pair("", listOf())
}
