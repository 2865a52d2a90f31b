package com.sollario.reader_sdk.component.object.content;

/**
 * An article of an edition shown as its own page.
 */
public class ArticlePage extends PopupPage {
}
