/*
 * A checked exception that carries only a message. Its constructor is package-private, so only
 * code in this package can create one.
 */
package com.ap.philly.model.feedItems;

public class CreationException extends Exception {
	CreationException(String error) {
		super(error);
	}
}
