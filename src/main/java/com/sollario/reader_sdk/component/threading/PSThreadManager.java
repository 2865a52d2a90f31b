package com.sollario.reader_sdk.component.threading;

import android.os.Looper;

import com.google.android.gms.tasks.TaskExecutors;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * ThreadManager
 *
 * Singleton class to manage multithreading within SDK
 */

public class PSThreadManager implements IThreadManager {
    private final static String TAG = PSThreadManager.class.getSimpleName();
    /**
     * Lazily created without locking. Two threads calling getInstance at the same time could each
     * build a separate manager with its own pools.
     */
    private static PSThreadManager mInstance;

    /**
     * Holds only SINGLE and DEFAULT tasks. UI and PAGE tasks are never tracked, so cancelTask has
     * no effect on them. Tasks are the keys, so the task's equals and hashCode decide what counts
     * as a duplicate.
     */
    private final HashMap<ITask, FutureITask> mJobs = new HashMap<>();

    private final Executor mUiExecutorService;

    private final OwnedThreadFactory mDefaultFactory;
    private final ExecutorService mDefaultExecutorService;

    private final OwnedThreadFactory mSingleFactory;
    private final ExecutorService mSingleExecutorService;

    private final OwnedThreadFactory mPageProcessFactory;
    private final ScheduledExecutorService mPageProcessES;

    /**
     * Returns the shared instance, creating it on first use
     *
     * @return
     */
    public static PSThreadManager getInstance() {
        if (mInstance == null) {
            mInstance = new PSThreadManager();
        }
        return mInstance;
    }

    /**
     * private constructor
     */
    private PSThreadManager() {
        /* Executor for UI Callback methods */
        mUiExecutorService = TaskExecutors.MAIN_THREAD;

        /* Default Executor */
        mDefaultFactory = new OwnedThreadFactory();
        mDefaultExecutorService = Executors.newCachedThreadPool(mDefaultFactory);

        /* Single Execution Thread Executor */
        mSingleFactory = new OwnedThreadFactory();
        mSingleExecutorService = Executors.newSingleThreadExecutor(mSingleFactory);

        /* Scheduled Execution for Page Processing */
        mPageProcessFactory = new OwnedThreadFactory();
        // Three threads run page work, and each job is delayed 500 ms by addToQueue.
        mPageProcessES = Executors.newScheduledThreadPool(3, mPageProcessFactory);
    }

    /**
     * Determines if current thread is MainThread
     *
     * @return
     */
    public static boolean isOnUiThread() {
        return isOnUiThread(null);
    }

    /**
     * Determines if provided thread is Main Thread
     *
     * @param thread
     * @return
     */
    public static boolean isOnUiThread(Thread thread) {

        if (thread == null)
            thread = Thread.currentThread();

        return Looper.getMainLooper().getThread() == thread;
    }

    /**
     * Add a task to associated ExecutorService
     *
     * @param task
     */
    @Override
    public Future<?> addToQueue(final ITask task) {
        Future<?> ret = null;
        ExecutorService address = null;
        OwnedThreadFactory os = null;
        try {
            switch (task.getType()) {
                case UI:
                    // Runs on the main thread and returns null, so the caller gets no handle to
                    // the job.
                    mUiExecutorService.execute(task.getJob());
                    break;
                case PAGE:
                    ret = mPageProcessES.schedule(task.getJob(), 500L, TimeUnit.MILLISECONDS);
                    break;
                case SINGLE:
                    address = mSingleExecutorService;
                    os = mSingleFactory;
                    break;
                default:
                    address = mDefaultExecutorService;
                    os = mDefaultFactory;
                    break;
            }

            if (address != null && os != null) {

                FutureITask futureTask = new FutureITask(task);
                // Removes the task from mJobs when it finishes, so the map only holds pending or
                // running work.
                futureTask.setCompletionListener(this::removeTask);
                ret = futureTask;

                synchronized (mJobs) {
                    mJobs.put(task, futureTask);
                }

                // run inline when already on one of this executor's threads
                if (os.ownsThread(Thread.currentThread()) && !PSThreadManager.isOnUiThread()) {
                    futureTask.run();
                } else {
                    address.submit(futureTask);
                }
            }

        } catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }

        return ret;
    }

    /**
     * Attempts to remove a Task from HashMap of current Tasks
     *
     * @param task
     */
    @Override
    public void removeTask(ITask task) {
        try {
            // The read happens outside the lock, so a concurrent put can race with it. The remove
            // itself is locked.
            FutureITask futureITask = mJobs.get(task);

            if (futureITask != null) {
                synchronized (mJobs) {
                    mJobs.remove(task);
                }
            }
        } catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }
    }

    /**
     * Cancels a task in the current pending Tasks
     *
     * @param task
     */
    @Override
    public void cancelTask(ITask task) {
        try {
            FutureITask futureITask = mJobs.get(task);
            if (futureITask != null) {
                futureITask.cancel(true);
                removeTask(task);
            }
        } catch (Exception e) {
            ReaderManager.reportError(new ContentException(ContentException.Reason.EXCEPTION, TAG, e));
        }

    }

    /**
     * Implementation to execute job on default background thread
     *
     * @param job
     */
    @Override
    public Future<?> submit(Runnable job) {
        return submit(job, null);
    }

    /**
     * Implementation to execute job on default background thread, provided name used for unique name identifier
     *
     * @param job
     * @param name
     */
    public Future<?> submit(Runnable job, String name) {
        PSTask task = new PSTask();
        task.setJob(job);
        task.setName(name);
        return addToQueue(task);
    }

    /**
     * Implementation to execute job on UI Thread
     *
     * @param job
     */
    public void submitOnUiThread(Runnable job) {
        PSTask task = new PSTask();
        task.setType(ITask.Type.UI);
        task.setJob(job);
        addToQueue(task);
    }

    /**
     * Implementation to submit a task to a single background thread for execution, provided name used for unique identifier
     *
     * @param job
     * @param name
     * @return
     */
    public Future<?> submitSingleThreadTask(Runnable job, String name) {
        PSTask task = new PSTask();
        task.setType(ITask.Type.SINGLE);
        task.setJob(job);
        task.setName(name);
        return addToQueue(task);
    }

    /**
     * Implementation to submit a task to mPageProcessES Executor Service
     *
     * @param job
     * @return
     */
    public Future<?> submitPageProcessTask(Runnable job) {
        PSTask task = new PSTask();
        task.setType(ITask.Type.PAGE);
        task.setJob(job);
        return addToQueue(task);
    }
}
