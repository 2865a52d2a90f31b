package com.sollario.reader_sdk.component.object.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sollario.reader_sdk.component.content.IContentManager;

/**
 * Makes BookmarksViewModels over the given content manager.
 */
public class BookmarksViewModelFactory implements ViewModelProvider.Factory {

    private final Application mApplication;
    private final IContentManager mContentManager;

    public BookmarksViewModelFactory(Application application, IContentManager contentManager) {
        mApplication = application;
        mContentManager = contentManager;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(BookmarksViewModel.class)) {
            return (T) new BookmarksViewModel(mApplication, mContentManager);
        }
        throw new IllegalArgumentException("Unknown view model " + modelClass);
    }
}
