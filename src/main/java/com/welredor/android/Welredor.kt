package com.welredor.android

import android.content.Context
import android.os.Build
import androidx.room.Room
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.common.PairJsonAdapter
import com.welredor.android.common.UserAgentProvider
import com.welredor.android.common.model.RequestError
import com.welredor.android.config.ConfigProviderImpl
import com.welredor.android.context.PlatformProviderImpl
import com.welredor.android.db.WelredorDatabase
import com.welredor.android.engine.EventSyncManager
import com.welredor.android.engine.ScriptProviderImpl
import com.welredor.android.engine.model.LookalikeData
import com.welredor.android.engine.model.QueryState
import com.welredor.android.errorreporting.ErrorPublisher
import com.welredor.android.errorreporting.ErrorReporterImpl
import com.welredor.android.event.EventFetcher
import com.welredor.android.event.EventProcessor
import com.welredor.android.event.EventPublisher
import com.welredor.android.event.LatestEventTimeRepository
import com.welredor.android.event.SegmentEventProcessor
import com.welredor.android.event.SessionIdProvider
import com.welredor.android.identify.AliasPropertiesPublisher
import com.welredor.android.identify.AliasPublisher
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.logging.Logger
import com.welredor.android.lookalike.LookalikeDataProvider
import com.welredor.android.metrics.MetricTracker
import com.welredor.android.network.ApiBaseUrlInterceptor
import com.welredor.android.network.NetworkConnectivityProvider
import com.welredor.android.network.NetworkErrorHandler
import com.welredor.android.rhinoengine.RhinoEngineFactory
import com.welredor.android.thirdparty.ThirdPartyDataEventProcessor
import com.welredor.android.thirdparty.ThirdPartyDataProcessor
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The SDK's entry object. Creating it starts the engine, the event publisher and the error
 * publisher; they run until [close]. Settings live in the preferences file
 * ConfigProviderImpl.PREFS_NAME; api_base_url is where the API is reached.
 */
class Welredor(context: Context) {
    private val logger = Logger()
    private val prefs = context.getSharedPreferences(ConfigProviderImpl.PREFS_NAME, Context.MODE_PRIVATE)
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val configProvider = ConfigProviderImpl(prefs)
    private val database = Room.databaseBuilder(context, WelredorDatabase::class.java, DATABASE_NAME).build()
    private val connectivity = NetworkConnectivityProvider(context)
    private val networkErrorHandler = NetworkErrorHandler(connectivity)
    private val retrofit = Retrofit.Builder()
        .baseUrl(ApiBaseUrlInterceptor.PLACEHOLDER_BASE_URL)
        .client(OkHttpClient.Builder().addInterceptor(ApiBaseUrlInterceptor(configProvider)).build())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .build()
    private val userIdProvider = UserIdProvider(prefs)
    private val sessionIdProvider = SessionIdProvider(userIdProvider)
    private val scriptProvider = ScriptProviderImpl(retrofit.create(com.welredor.android.engine.ScriptApi::class.java), prefs, networkErrorHandler)
    private val errorReporter = ErrorReporterImpl(
        configProvider, scriptProvider, database.errorDao(), userIdProvider, UserAgentProvider(PlatformProviderImpl(context)),
        Build.MANUFACTURER, Build.VERSION.RELEASE, context.packageName,
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull().orEmpty(),
        logger, System::currentTimeMillis
    )
    private val eventTracker = EventTracker(database.eventDao(), sessionIdProvider, configProvider, logger)
    private val running: Disposable

    init {
        val eventApi = retrofit.create(com.welredor.android.event.api.EventApi::class.java)
        val identifyApi = retrofit.create(com.welredor.android.identify.api.IdentifyApi::class.java)
        val eventDao = database.eventDao()
        val segmentEventProcessor = SegmentEventProcessor()
        val engineManager = EventSyncManager(
            moshi = moshi,
            queryStatesSubject = BehaviorSubject.create(),
            sessionIdProvider = sessionIdProvider,
            scriptProvider = scriptProvider,
            configProvider = configProvider,
            eventFetcher = EventFetcher(eventApi, eventDao, LatestEventTimeRepository(prefs), sessionIdProvider, logger),
            eventProcessor = EventProcessor(eventDao),
            segmentEventProcessor = segmentEventProcessor,
            lookalikeProvider = LookalikeDataProvider(
                retrofit.create(com.welredor.android.lookalike.LookalikeApi::class.java),
                NamedRepositoryAdapter(prefs, "lookalikes", moshi.adapter(LookalikeData::class.java))
            ),
            thirdPartyDataProcessor = ThirdPartyDataProcessor(
                NamedRepositoryAdapter(prefs, "third_party_data", moshi.adapter(
                    Types.newParameterizedType(Map::class.java, String::class.java,
                        Types.newParameterizedType(List::class.java, String::class.java))
                ))
            ),
            thirdPartyDataEventProcessor = ThirdPartyDataEventProcessor(eventDao, sessionIdProvider, configProvider),
            eventDao = eventDao,
            aliasPublisher = AliasPublisher(identifyApi, database.aliasDao(), userIdProvider, logger),
            aliasPropertiesPublisher = AliasPropertiesPublisher(
                identifyApi, moshi.adapter(RequestError::class.java), database.aliasDao(), errorReporter, logger
            ),
            repository = NamedRepositoryAdapter(prefs, "query_states", PairJsonAdapter(
                moshi.adapter(String::class.java),
                moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, QueryState.EventSyncQueryState::class.java))
            )),
            latestFetchedEventTimeRepository = LatestEventTimeRepository(prefs),
            networkConnectivityProvider = connectivity,
            metricTracker = MetricTracker(logger),
            errorReporter = errorReporter,
            logger = logger,
            engineFactory = RhinoEngineFactory(moshi)
        )
        val errorPublisher = ErrorPublisher(
            retrofit.create(com.welredor.android.errorreporting.api.ErrorApi::class.java),
            database.errorDao(), connectivity, networkErrorHandler, logger
        )
        val eventPublisher = EventPublisher(eventApi, eventDao, connectivity, networkErrorHandler, logger)

        // A failure stops all three; it is reported and everything restarts after a pause.
        running = Completable.mergeArray(engineManager.run(), errorPublisher.publish(), eventPublisher.publish())
            .subscribeOn(Schedulers.io())
            .retryWhen { errors ->
                errors.doOnNext { e ->
                    logger.e(e) { "Welredor stopped" }
                    errorReporter.report("Welredor stopped: ${e.message}", e)
                }.delay(RESTART_DELAY_SECONDS, TimeUnit.SECONDS)
            }
            .subscribe()
    }

    fun eventTracker(): EventTracker = eventTracker

    /** Stops the SDK's work and closes its storage. */
    fun close() {
        running.dispose()
        database.close()
    }

    private companion object {
        const val DATABASE_NAME = "welredor.db"
        const val RESTART_DELAY_SECONDS = 30L
    }
}
