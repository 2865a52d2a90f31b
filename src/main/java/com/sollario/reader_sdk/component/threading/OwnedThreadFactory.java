/*
 * Creates plain threads and records the id of each one, so PSThreadManager can tell when it is
 * already on one of an executor's threads and run a task inline.
 */
package com.sollario.reader_sdk.component.threading;

import java.util.HashSet;
import java.util.concurrent.ThreadFactory;

/**
 * ownedThreadFactory
 *
 * ThreadFactory than can track threads created by factory instance
 */

public class OwnedThreadFactory implements ThreadFactory {
    private final HashSet<Long> myThreads = new HashSet<>();


    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        myThreads.add(thread.getId());
        return thread;
    }

    /**
     * True only for threads whose ids were recorded by newThread and not yet disowned.
     */
    public boolean ownsThread(Thread thread){
        return myThreads.contains(thread.getId());
    }

    /**
     * Returns true only when the id was recorded and is now removed; an empty set returns false at
     * once.
     */
    public boolean disownThread(Thread thread){
        if(!myThreads.isEmpty()){
           return myThreads.remove(thread.getId());
        }
        return false;
    }
}
