/*
 * Passes each alias to AliasStorage, wrapping its nullable identity in an Option alongside its
 * tag.
 */
package com.welredor.android.identify

import arrow.core.toOption
import com.welredor.android.Alias

internal class CustomAliasProvider(private val aliasStorage: AliasStorage) {
    fun setAliases(aliases: List<Alias>) {
        aliases.forEach {
            aliasStorage.associateIdentity(it.identity.toOption(), it.tag)
        }
    }
}
