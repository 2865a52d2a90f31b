/*
 * Checked exception with no fields or message, identified only by its type.
 */
package com.ap.philly.Global;

public class NoCategorySetException extends Exception {
}
