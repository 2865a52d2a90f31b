/*
 * Keeps one process-wide registry that maps string ids to presenters, created on first use by the
 * synchronized getInstance. Putting an id that is already present replaces the earlier presenter.
 */
package com.ap.philly.Presenters;

import java.util.HashMap;

public class PresenterManager {
    private static PresenterManager instance = null;

    private HashMap<String , BasePresenter> presenters = new HashMap<>();

    private PresenterManager() {
    }

    public static synchronized PresenterManager getInstance() {
        if(instance == null) {
            instance = new PresenterManager();
        }
        return instance;
    }

    public void put(String presenterId , BasePresenter presenter) {
        presenters.put(presenterId , presenter);
    }

    public BasePresenter get(String presenterId) {
        return presenters.get(presenterId);
    }

    /**
     * Removing an id that is not registered leaves the map unchanged.
     */
    public synchronized void removePresenter(String presenterId) {
        if(presenters != null)
        presenters.remove(presenterId);
    }
}
