/*
 * Declares an empty type with no fields, so it carries no data.
 */
package com.ap.philly.model.ContentElements;

public class SourceAdditionalProperties {
}
