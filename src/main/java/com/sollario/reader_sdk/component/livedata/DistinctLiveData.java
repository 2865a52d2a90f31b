/*
 * Wraps the LiveData from load() in a MediatorLiveData and forwards a value only when it differs
 * from the last one forwarded. The overridable equals judges the difference and uses identity by
 * default. The first value is always forwarded. Consumers observe asLiveData(), and exceptions
 * inside the observer are reported through ReaderManager.reportError instead of being thrown.
 */
package com.sollario.reader_sdk.component.livedata;

import androidx.annotation.MainThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

public abstract class DistinctLiveData<ResultType> {

    private final MediatorLiveData<ResultType> result = new MediatorLiveData<>();

    private final static String TAG = "DistinctLiveData";

    @MainThread
    public DistinctLiveData() {
        // load() runs inside this constructor, before subclass fields are initialised, so an
        // implementation must not rely on its own instance fields.
        result.addSource(load(), new Observer<ResultType>() {
            ResultType lastObj;
            boolean initialized = false;
            @Override
            public void onChanged(ResultType newObj) {
                try {
                    if(!initialized) {
                        //Setting first instance as the current object
                        initialized = true;
                        lastObj = newObj;
                        // postValue delivers on the main thread later, and several quick values
                        // may collapse into the last one.
                        result.postValue(lastObj);
                    } else if((newObj == null && lastObj != null) || !DistinctLiveData.this.equals(newObj, lastObj)) {
                        lastObj = newObj;
                        result.postValue(lastObj);
                    }
                } catch (Exception e) {
                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    ce.setInternalException(e);
                    ReaderManager.reportError(ce);
                }
            }
        });
    }

    public LiveData<ResultType> asLiveData(){
        return result;
    }

    /**
     * Return true if the two objects should be considered equivalent.
     */
    protected boolean equals(ResultType o, ResultType o1) {
        return o == o1;
    }

    /** Supplies the LiveData whose distinct values are passed on */
    protected abstract LiveData<ResultType> load();
}
