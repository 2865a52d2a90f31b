package com.sollario.reader_sdk.component.threading;

/**
 * A job for the thread manager, with its name and the kind of executor it runs on.
 */
public class PSTask extends ITask {
}
