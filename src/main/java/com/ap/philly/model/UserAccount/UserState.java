/*
 * Holds one flag, whether the user is a subscriber, which Gson reads and writes under the JSON key
 * isSubscriber.
 */
package com.ap.philly.model.UserAccount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserState {

	@SerializedName("isSubscriber")
	@Expose
	private boolean isSubscriber;


	public boolean isSubscriber() {
		return isSubscriber;
	}

	public void setSubscriber(boolean subscriber) {
		isSubscriber = subscriber;
	}

}
