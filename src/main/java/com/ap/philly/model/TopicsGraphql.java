package com.ap.philly.model;

/**
 * The "data" object of the topics response. No member is read.
 */
public class TopicsGraphql {
}
