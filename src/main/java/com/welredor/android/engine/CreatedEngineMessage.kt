/*
 * Function object that returns a fixed log text saying the engine was created.
 */
package com.welredor.android.engine

internal object CreatedEngineMessage : () -> String {
    override fun invoke(): String = "Created engine..."
}
