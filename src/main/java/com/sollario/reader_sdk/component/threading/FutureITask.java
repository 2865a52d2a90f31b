package com.sollario.reader_sdk.component.threading;

import java.util.concurrent.FutureTask;

/**
 * Runs a task's job as a cancellable future and tells a listener when it is done
 * (finished, failed or cancelled).
 */
public class FutureITask extends FutureTask<Object> {

    public interface CompletionListener {
        void onComplete(ITask task);
    }

    private final ITask mTask;
    private volatile CompletionListener mCompletionListener;

    public FutureITask(ITask task) {
        super(task.getJob(), null);
        mTask = task;
    }

    public void setCompletionListener(CompletionListener listener) {
        mCompletionListener = listener;
    }

    @Override
    protected void done() {
        CompletionListener listener = mCompletionListener;
        if (listener != null) listener.onComplete(mTask);
    }
}
