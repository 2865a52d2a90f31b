/*
 * Holds one unit of work for PSThreadManager: a Runnable job, an optional name, a Type that
 * chooses where the job runs, and a priority. All fields are plain mutable properties.
 */
package com.sollario.reader_sdk.component.threading;

/**
 * Base class for tasks run by PSThreadManager
 */

public abstract class ITask {

    public enum PRIORITY {
        LOW,
        MEDIUM,
        HIGH
    }

    /**
     * In PSThreadManager, UI runs on the main thread, PAGE is scheduled 500 ms ahead, SINGLE uses
     * one background thread, and anything else uses the cached pool.
     */
    public enum Type {
        SINGLE,
        DEFAULT,
        PAGE,
        UI
    }

    private String mName;
    private Runnable mJob;
    /**
     * New tasks default to the cached background pool.
     */
    private Type mType = Type.DEFAULT;
    /**
     * Has no default and stays null until setPriority is called.
     */
    private PRIORITY mPriority;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public Runnable getJob() {
        return mJob;
    }

    public void setJob(Runnable job) {
        this.mJob = job;
    }

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        this.mType = type;
    }

    public PRIORITY getPriority() {
        return mPriority;
    }

    public void setPriority(PRIORITY priority) {
        this.mPriority = priority;
    }
}
