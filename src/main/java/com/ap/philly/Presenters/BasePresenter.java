package com.ap.philly.Presenters;

import java.lang.ref.WeakReference;

/**
 * A base presenter that all other presenters should extend.  This is based on the idea to keep all business logic out
 * of the Activity context within a separate logic dedicated oriented class.  It can also help with unit testing
 * of the business logic if all of the logic is separated using a base Presenter.
 */

public abstract class BasePresenter<M, V>
{
    //Generic model to share across presenters
    protected M model;
    /**
     * Held weakly, so an Activity bound as the view can be garbage-collected. view() may return
     * null even before unbindView.
     */
    private WeakReference<V> view;

    //Getter and setter methods to help with manipulating the model
    public M getModel(){
        return model;
    }

    public void setModel(M model)
    {
        this.model = model;

        if(setupDone()){
            updateView();
        }
    }

    //Bind and unbind certain Activities/Views to the Presenter
    public void bindView(V newView)
    {
        this.view = new WeakReference<>(newView);

        if(setupDone())
        {
            updateView();
        }
    }

    public void unbindView()
    {
        this.view = null;
    }

    protected V view()
    {
        if (view == null) {
            return null;
        }

        return view.get(); //Retrieves the object wrapped by the WeakReference
    }

    /**
     * updateView runs only when both a live view and a model exist, so subclasses may dereference
     * both there.
     */
    private boolean setupDone()
    {
        return view() != null && model != null;
    }
    protected abstract void updateView();
}
