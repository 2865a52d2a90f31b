/*
 * Declares an empty type with no fields or methods.
 */
package com.ap.philly.model.ContentElements;

public class InlineComment {
}
