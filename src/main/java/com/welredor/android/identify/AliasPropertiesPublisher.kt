/*
 * Sends the stored properties of stale aliases to the identify API. publish reads lists of aliases
 * from the DAO, skips empty lists and passes each alias through processAliasTransformer. The
 * transformer makes one setProperties request per alias and wraps the result in an Either, so one
 * failed request does not end the stream for the rest. A successful request writes the alias back
 * through the DAO and is logged. Failures other than IOException go to the error reporter.
 */
package com.welredor.android.identify

import arrow.core.Either
import com.welredor.android.common.log
import com.welredor.android.common.mapToWelredorException
import com.welredor.android.common.model.RequestError
import com.welredor.android.errorreporting.ErrorReporter
import com.welredor.android.identify.api.IdentifyApi
import com.welredor.android.identify.api.model.SetPropertiesBody
import com.welredor.android.identify.api.model.SetPropertiesResponse
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.identify.db.model.AliasEntity
import com.welredor.android.logging.Logger
import com.squareup.moshi.JsonAdapter
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import java.io.IOException

internal class AliasPropertiesPublisher(
    private val api: IdentifyApi,
    private val errorAdapter: JsonAdapter<RequestError>,
    private val dao: AliasDao,
    private val errorReporter: ErrorReporter,
    private val logger: Logger
) {
    /**
     * flatMap runs the alias requests concurrently, so results can arrive in any order.
     * onErrorReturn turns each request error into a Left holding the mapped exception, so the
     * stream itself does not fail on a request error.
     */
    private val processAliasTransformer = FlowableTransformer<AliasEntity, Either<Throwable, SetPropertiesResponse>> { flow ->
        flow.flatMap { alias ->
            api.setProperties(alias.welredorId, SetPropertiesBody(alias.properties))
                .map<Either<Throwable, SetPropertiesResponse>> { Either.right(it) }
                .onErrorReturn { Either.left(it.mapToWelredorException(errorAdapter)) }
                .doOnSuccess { result ->
                    when (result) {
                        is Either.Right -> {
                            dao.insertAliases(alias.copy(published = false))
                            logger.v { "Alias properties published: ${result.b}" }
                        }
                        is Either.Left -> {
                            // Network failures are expected and not reported
                            if (result.a !is IOException)
                                errorReporter.report("Unable to publish alias properties: $alias", result.a)
                        }
                    }
                }
                .toFlowable()
        }
    }

    /**
     * ignoreElements drops the per-alias results. The Completable completes only when the DAO
     * stream completes, and it fails on any error not turned into an Either.
     */
    internal fun publish(): Completable =
        dao.stalePropertyAliases()
            .filter { it.isNotEmpty() }
            .log(logger, "Attempting to publish alias properties")
            .flatMap { Flowable.fromIterable(it).compose(processAliasTransformer) }
            .ignoreElements()
}
