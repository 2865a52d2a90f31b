/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.ap.philly.model;

public class MainViewData {
}
