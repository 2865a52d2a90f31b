package com.welredor.android.identify

import arrow.core.Option
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.identify.db.model.AliasEntity

/**
 * Stores the identity the app gives the user under a tag; None clears the tag's identity.
 */
internal class AliasStorage(private val dao: AliasDao, private val userIdProvider: UserIdProvider) {
    fun associateIdentity(identity: Option<String>, tag: String) {
        val userId = userIdProvider.userIdObservable().blockingFirst()
        dao.insertAliases(AliasEntity(tag, identity.orNull(), userId, emptyMap(), published = false))
    }
}
