/*
 * Content element that adds nothing to the id and type it inherits.
 */
package com.ap.philly.model.ContentElements;

public class DividerElement extends StoryContentElement {
}
