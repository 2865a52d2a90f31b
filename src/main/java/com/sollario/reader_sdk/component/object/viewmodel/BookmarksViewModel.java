/*
 * Gives activities bookmarked reader pages as LiveData and sends edited pages back to the content
 * manager through updatePage. Each query forwards to the content manager with true as its final
 * argument. Instances come from create, which asks the activity's ViewModelProvider using the
 * given factory.
 */
package com.sollario.reader_sdk.component.object.viewmodel;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPage;

import java.util.List;

public class BookmarksViewModel extends AndroidViewModel {

    private IContentManager mContentManager;

    public BookmarksViewModel(Application application, IContentManager cm) {
        super(application);
        this.mContentManager = cm;
    }

    /**
     * The provider returns the same instance for the same activity until that activity finishes.
     * The factory is required because the constructor takes an IContentManager, which the default
     * AndroidViewModel factory cannot supply.
     */
    public static BookmarksViewModel create(AppCompatActivity activity, BookmarksViewModelFactory factory) {
        return ViewModelProviders.of(activity, factory)
                .get(BookmarksViewModel.class);
    }

    /**
     * Reads the id from the edition, so a null edition throws here. Otherwise it behaves like the
     * String overload below.
     */
    public LiveData<List<ReaderPage>> getLiveBookmarksForEdition(ReaderEdition edition, String pageType) {
        return mContentManager.getLivePageListFromDb(edition.getId(), pageType, true);
    }
    public LiveData<List<ReaderPage>> getLiveBookmarksForEdition(String editionId, String pageType) {
        return mContentManager.getLivePageListFromDb(editionId, pageType, true);
    }
    public LiveData<List<ReaderPage>> getLiveBookmarksForPageType(String pageType) {
        return mContentManager.getLivePageListFromDb2(pageType, true);
    }
    public LiveData<List<ReaderPage>> getLiveBookmarksForEditionGuid(String editionGuid) {
        return mContentManager.getLivePageListFromDb(editionGuid, true);
    }
    public LiveData<List<ReaderPage>> getLiveBookmarks() {
        return mContentManager.getLivePageListFromDb(true);
    }

    /**
     * Passes null as the second argument to updatePage.
     */
    public void update(ReaderPage pageItem) {
        mContentManager.updatePage(pageItem, null);
    }

}
