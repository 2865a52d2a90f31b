/*
 * Enum with a single constant, ARTICLE_LIST.
 */
package com.ap.philly.Networking;

public enum Backup {
    ARTICLE_LIST
}
