/*
 * Handles the category-list reply. A body with at least one non-null item has its nulls removed
 * and is posted on the bus as a CategoryResponseEvent. An empty or all-null body goes through
 * onFailure, which retries while the inherited budget lasts and otherwise posts a
 * ResponseFailureEvent.
 */
package com.ap.philly.Networking;

import android.util.Log;

import com.ap.philly.Events.CategoryResponseEvent;
import com.ap.philly.Events.ResponseFailureEvent;
import com.ap.philly.model.CategoryItem;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CatFeedCallback extends AbstractCallbackWRetry<CategoryItem> implements Callback<List<CategoryItem>> {
    private String TAG;

    CatFeedCallback() {
        super();
        TAG = this.getClass().toString();
    }

    @Override
    public void onResponse(Call<List<CategoryItem>> call, Response<List<CategoryItem>> response) {
        if (isValidResponse(response)) {
            response.body().removeAll(Collections.singleton(null));
            this.communicationBus.post(new CategoryResponseEvent(response.body()));
        } else {
            this.onFailure(call, new Throwable("Response came back a success but was invalid"));
        }
    }

    @Override
    public void onFailure(Call<List<CategoryItem>> call, Throwable t) {
        if (shouldRetry()) {
            Log.d(TAG, "Response Failure but, will retry");
            // A Retrofit Call can run only once, so a clone resends the same request with this
            // same callback and its retry counter.
            call.clone().enqueue(this);
        } else {
            this.communicationBus.post(new ResponseFailureEvent());
        }

    }


}
