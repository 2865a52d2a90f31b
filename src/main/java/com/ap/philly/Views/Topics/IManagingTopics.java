package com.ap.philly.Views.Topics;

import com.ap.philly.model.Topics;

import java.util.List;

/**
 * The Managing Topics screen as ManagingTopicsPresenter drives it.
 */
public interface IManagingTopics {
    void showIndicator();

    void hideIndicator();

    void showDialog(String title, String description, boolean isFinished);

    void closeScreen();

    void updatedData(List<Topics> topics);

    /** The topics with the selection the reader has made on screen. */
    List<Topics> getCustomTopics();
}
