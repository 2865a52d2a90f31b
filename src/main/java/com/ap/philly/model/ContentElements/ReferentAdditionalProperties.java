package com.ap.philly.model.ContentElements;

/**
 * Empty placeholder model.
 */
public class ReferentAdditionalProperties {
}
