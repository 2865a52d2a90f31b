package com.sollario.utilities;

public class Listeners {
    /** Told once a batch of work is complete, or that it could not start. */
    public interface CompleteFailedListener {
        void complete();

        void failed();
    }
}
