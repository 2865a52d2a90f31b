package com.ap.philly.Events;

import com.ap.philly.model.TopicChild;

/** A topic's follow state changed. */
public class TopicFollowingInfo {
    private final TopicChild topic;

    public TopicFollowingInfo(TopicChild topic) {
        this.topic = topic;
    }

    public TopicChild getTopic() {
        return topic;
    }
}
