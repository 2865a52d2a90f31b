package com.welredor.android.identify

import com.welredor.android.identify.api.IdentifyApi
import com.welredor.android.identify.api.model.IdentifyBody
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.identify.db.model.AliasEntity
import com.welredor.android.identify.db.model.AliasInfo
import com.welredor.android.logging.Logger
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Sends the user's aliases (tag to identity) to the identify API: the stored ones at start, then
 * every change.
 */
internal class AliasPublisher(
    private val api: IdentifyApi,
    private val dao: AliasDao,
    private val userIdProvider: UserIdProvider,
    private val logger: Logger
) {
    /** Publishes the stored aliases and returns them; empty when there are none. */
    fun publishFirst(): Single<List<AliasInfo>> =
        dao.aliases().firstOrError().map(::toInfo).flatMap { aliases ->
            publish(aliases).toSingleDefault(aliases)
        }

    /** Publishes each later alias list that differs from [published]. */
    fun publishChanges(published: List<AliasInfo>): Completable =
        dao.aliases().map(::toInfo)
            .distinctUntilChanged()
            .filter { it != published }
            .concatMapCompletable { aliases -> publish(aliases).onErrorComplete() }

    private fun publish(aliases: List<AliasInfo>): Completable =
        if (aliases.isEmpty()) Completable.complete()
        else userIdProvider.userIdObservable().firstOrError().flatMapCompletable { userId ->
            api.identify(userId, IdentifyBody(aliases.associate { it.tag to it.identity }))
                .doOnComplete { logger.v { "Aliases published: $aliases" } }
        }

    private fun toInfo(entities: List<AliasEntity>): List<AliasInfo> =
        entities.mapNotNull { e -> e.identity?.let { AliasInfo(e.tag, it) } }
}
