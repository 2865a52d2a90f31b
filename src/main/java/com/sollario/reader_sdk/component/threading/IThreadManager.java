package com.sollario.reader_sdk.component.threading;

import java.util.concurrent.Future;

/**
 * Runs the reader's background work.
 */
public interface IThreadManager {
    Future<?> addToQueue(ITask task);

    void removeTask(ITask task);

    void cancelTask(ITask task);

    Future<?> submit(Runnable job);
}
