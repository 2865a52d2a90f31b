package com.welredor.android.rhinoengine

import com.welredor.android.engine.EngineImplementation
import com.welredor.android.engine.EngineImplementationFactory
import com.welredor.android.engine.EngineTracker
import com.squareup.moshi.Moshi
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import kotlin.random.Random

internal class RhinoEngineFactory(
    private val moshi: Moshi,
    override val engineTracker: EngineTracker? = null
) : EngineImplementationFactory {

    override fun create(optimisedEngineChance: Int): EngineImplementation {

        // nextInt(0, 99) yields 0..98, so a chance of 99 or more always picks the optimised engine
        // and 0 never does; 50 gives 50 of 99 outcomes.
        return if (Random.nextInt(0, 99) < optimisedEngineChance) {
            OptimisedRhinoEngineImplementation(engineTracker)
        } else {
            RhinoEngineImplementation(engineTracker, moshi)
        }
    }

    // The engine runs on a dedicated background thread with a 1 MB stack size (Rhino overflows 64k or 128k).
    private val rhinoScheduler: Scheduler by lazy {
        // A single thread keeps every engine call serialised on the one large-stack thread.
        Schedulers.from(
            Executors.newSingleThreadExecutor { runnable ->
                Thread(null, runnable, "Engine", STACK_SIZE_BYTES)
            }
        )
    }

    override fun scheduler(): Scheduler = rhinoScheduler

    private companion object {
        /**
         * 1024 * 1024 = 1048576 bytes, passed as the requested stack size of the thread.
         */
        private const val STACK_SIZE_BYTES: Long = 1024 * 1024 // 1 MB
    }
}
