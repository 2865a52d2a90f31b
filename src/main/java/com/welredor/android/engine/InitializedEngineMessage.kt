/*
 * Function object that returns a fixed log text saying the engine was initialized.
 */
package com.welredor.android.engine

internal object InitializedEngineMessage : () -> String {
    override fun invoke(): String = "Initialized engine..."
}
