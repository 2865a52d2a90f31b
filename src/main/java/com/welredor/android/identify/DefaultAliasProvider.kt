/*
 * Alias provider with the fixed "default" tag. setIdentity hands the identity to the inherited
 * setAlias.
 */
package com.welredor.android.identify

import com.welredor.android.identity.AliasProvider

internal class DefaultAliasProvider : AliasProvider(TAG) {
    fun setIdentity(identity: String) = setAlias(identity)

    companion object {
        private const val TAG = "default"
    }
}
