/*
 * Holds the bookmark list for a screen and drives its loading, local caching and bulk selection.
 * fetchBookMarkList asks FeedRepository for bookmarks and uses postValue for the list and flags,
 * since the result arrives in a callback. It writes the articles to cache and database, and clears
 * the reload-bookmark preference whatever the outcome. loadLocalData instead shows the cached list
 * synchronously. The selection helpers other than selectedCount read feedListLive with !!, so it
 * must already hold a list.
 */
package com.ap.philly.kt.ui

import androidx.lifecycle.MutableLiveData
import com.ap.philly.Global.SharedPreferencesManager
import com.ap.philly.kt.base.BaseViewModel
import com.ap.philly.kt.model.FeedRepository
import com.ap.philly.model.CacheUtils
import com.ap.philly.model.CategoryItem
import com.ap.philly.model.FeedItemDatabase
import com.ap.philly.model.ListTopics
import com.ap.philly.model.feedItems.Article
import com.ap.philly.model.feedItems.FeedItem
import com.ap.philly.model.feedItems.ListFeedItem

class FeedListViewModel : BaseViewModel() {

    val feedListLive = MutableLiveData<MutableList<FeedItem>>()
    var inEdit = MutableLiveData<Boolean>()

    private var sharedPreferencesManager = SharedPreferencesManager.getInstance()

    fun fetchBookMarkList() {
        dataLoading.postValue(true);
        FeedRepository.getInstance().getList { result, list ->
            dataLoading.postValue(false);
            if (result) {
                // The cast relies on a successful result carrying a ListFeedItem, which the
                // repository supplies whenever result is true.
                list as ListFeedItem
                feedListLive.postValue(list.feedItemList)
                updateBookmarkLocal(list.feedItemList)
                empty.postValue(false)
            } else {
                empty.postValue(true)
            }

            SharedPreferencesManager.getInstance().setNeedReloadBookmarkPage(false)
        }
    }

    private fun updateBookmarkLocal(items: MutableList<FeedItem>) {
        // Every item must be an Article here, or the cast throws.
        val articles = items.map { it as Article }
        CacheUtils.getInstance().let {
            it.storeArticlesToCache(articles);
            it.handleBookmarkInDB(articles);
        }
        FeedItemDatabase().updateBookmarks(
            items,
            ListTopics().categoryItemList[ListTopics.BOOKMARKS_FEED] as CategoryItem
        );
    }

    fun loadLocalData(){
        feedListLive.value = CacheUtils.getInstance().loadFromCache().feedItemList
        empty.value = false
    }

    /**
     * Counts only Article entries marked selected; a null list gives 0.
     */
    val selectedCount: Int get() {
        if (feedListLive.value == null) return 0

        return feedListLive.value!!.filter { article -> article is Article && article.isSelected }.size
    }

    fun size(): Int {
        return feedListLive.value!!.size
    }

    fun selectedAllBookmarks() {
        feedListLive.value!!.filter { article -> article is Article }.forEach { article ->  (article as Article).setSelected(true) }
    }

    fun deselectedAllBookmarks() {
        // Only articles that are currently selected are changed.
        feedListLive.value!!.filter { article -> article is Article}.forEach { article ->  if ((article as Article).isSelected) article.setSelected(false) }
    }
}
