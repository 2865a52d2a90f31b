/*
 * Shows the user's bookmarked articles in a pull-to-refresh RecyclerView and runs a multi-select
 * edit mode over them. FeedListViewModel holds the list and the edit flag as LiveData. Observers
 * push both into BookmarkItemAdapter, and onPause writes the adapter's current state back so it
 * survives view recreation. Selection, select-all, delete, card-click and refresh requests arrive
 * as Otto bus events, delivered only between onResume's register and onPause's unregister. The
 * fragment answers with SelectedBMs counts, RemoveSelectedBMs and StartActEvent posts, and records
 * analytics screen views on each resume.
 */
package com.ap.philly.kt.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ap.philly.Events.BookmarkLongPress
import com.ap.philly.Events.CardClickInfo
import com.ap.philly.Events.CardClickedEvent
import com.ap.philly.Events.DeleteSelectedBookmarks
import com.ap.philly.Events.FinishBookmarkEdit
import com.ap.philly.Events.HideTopBarEvent
import com.ap.philly.Events.RefreshBookMark
import com.ap.philly.Events.RemoveSelectedBMs
import com.ap.philly.Events.SelectAllBMs
import com.ap.philly.Events.SelectedBMs
import com.ap.philly.Events.SelectionChangeEvent
import com.ap.philly.Events.StartActEvent
import com.ap.philly.Global.Constants
import com.ap.philly.Global.FAEventManager
import com.ap.philly.Global.PhillyApplication
import com.ap.philly.Global.SharedPreferencesManager
import com.ap.philly.Global.Utils
import com.ap.philly.R
import com.ap.philly.Views.BookmarkTab.SimpleDividerItemDecoration
import com.ap.philly.Views.MainActivity
import com.ap.philly.databinding.FragmentBookmarkListBinding
import com.ap.philly.kt.adapters.BookmarkItemAdapter
import com.ap.philly.model.CacheUtils
import com.ap.philly.model.CategoryItem
import com.ap.philly.model.ListTopics
import com.ap.philly.model.feedItems.Article
import com.ap.philly.model.feedItems.FeedItem
import com.blueconic.BlueConicClient
import com.blueconic.BlueConicClientFactory
import com.chartbeat.ChartBeatTracker
import com.google.android.material.appbar.AppBarLayout
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

class BookmarkListFragment : Fragment() {
    private lateinit var viewDataBinding: FragmentBookmarkListBinding
    private lateinit var adapter: BookmarkItemAdapter
    private lateinit var blueConicClient: BlueConicClient
    /**
     * Set in onCreate; every later use dereferences it with !!, so the bus methods assume onCreate
     * has already run.
     */
    private var communicationBus: Bus? = null
    private var sharedPreferencesManager: SharedPreferencesManager? = null
    private var faEventManager: FAEventManager? = null
    private var isFirstTimeOpen = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        communicationBus = PhillyApplication.eventBus
        sharedPreferencesManager = SharedPreferencesManager.getInstance()
        faEventManager = FAEventManager.getInstance()
        isFirstTimeOpen = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val dataBinding = FragmentBookmarkListBinding.inflate(inflater, container, false)
        // ViewModelProvider(this) scopes the view model to the fragment rather than its view, so
        // the list and edit flag outlive onDestroyView and are observed again when the view is
        // rebuilt.
        dataBinding.viewmodel = ViewModelProvider(this).get(FeedListViewModel::class.java)
        dataBinding.lifecycleOwner = viewLifecycleOwner
        viewDataBinding = dataBinding

        return dataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupView creates the adapter that the observer callbacks use, and both
        // must exist before fetchData(true) loads the local list into the view model.
        setupView()
        setupObservers()
        fetchData(true)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so the @Subscribe methods below only run while
        // the fragment is resumed.
        communicationBus!!.register(this)
        communicationBus!!.post(HideTopBarEvent(false))
        faEventManager!!.manualTrackScreen(activity, "Bookmark Landing")
        faEventManager!!.setCurrentCategory("Bookmark")
        faEventManager!!.recordManualScreenView(Constants.ScreenId.BOOKMARK, null)
        blueConicClient = BlueConicClientFactory.getInstance(activity)
        Utils.sendBlueconicPageView(blueConicClient, Constants.ScreenId.BOOKMARK)
        // When the shared preference asks for a reload, fetchBookMarkList is called in addition to
        // the local load done in onViewCreated.
        if (sharedPreferencesManager!!.isNeedReloadBookmarkPage) {
            fetchData(false)
        }
        ChartBeatTracker.getInstance().trackView(activity, "bookmarks")
    }

    override fun onPause() {
        super.onPause()
        // toMutableList hands the LiveData a new list copied from the adapter, and postValue
        // delivers it and the edit flag later on the main thread, so a rebuilt view starts from
        // the state the user last saw.
        viewDataBinding.viewmodel!!.feedListLive!!.postValue(adapter.feedList.toMutableList())
        viewDataBinding.viewmodel!!.inEdit!!.postValue(adapter.editMode)
        // Stops any refresh in progress so the spinner is not still running when the fragment
        // comes back.
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipefresh_bookmark) != null) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipefresh_bookmark)!!.isRefreshing = false
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipefresh_bookmark)!!.clearAnimation()
        }
        communicationBus!!.unregister(this)
        ChartBeatTracker.getInstance().pauseTracker()
        blueConicClient!!.destroyPlugins()
    }

    /**
     * true calls loadLocalData, false calls fetchBookMarkList; the feedListLive observer stops the
     * spinner whenever a list is emitted.
     */
    private fun fetchData(isLocalLoad: Boolean) {
        if (isLocalLoad) {
            viewDataBinding.viewmodel?.loadLocalData()
        } else {
            viewDataBinding.viewmodel?.fetchBookMarkList()
        }
    }

    private fun setupObservers() {
        // Each emitted list replaces the adapter content and ends the refresh spinner.
        viewDataBinding.viewmodel?.feedListLive?.observe(viewLifecycleOwner, Observer { feedList ->
            adapter.updateFeedList(feedList)
            stopSpinner()
        })
        // Mirrors the edit flag into the adapter; when it is true the current selection count is
        // republished, for example after the view is recreated while editing.
        viewDataBinding.viewmodel?.inEdit?.observe(viewLifecycleOwner, Observer { inEdit ->
            adapter.editMode = inEdit
            if (inEdit) communicationBus!!.post(SelectedBMs(viewDataBinding.viewmodel!!.selectedCount))
        })
    }

    private fun setupView() {
        // All setup, including creating the lateinit adapter, happens only when the binding has a
        // view model; the rest of the class reads adapter and would throw if it was never
        // assigned.
        viewDataBinding.viewmodel?.let {
            adapter = BookmarkItemAdapter()
            val manager = LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(R.id.bookmark_card_list)!!.isNestedScrollingEnabled = false
            requireView().findViewById<RecyclerView>(R.id.bookmark_card_list)!!.layoutManager = manager
            requireView().findViewById<RecyclerView>(R.id.bookmark_card_list)!!.adapter = adapter
            requireView().findViewById<RecyclerView>(R.id.bookmark_card_list)!!.addItemDecoration(SimpleDividerItemDecoration(activity, R.drawable.line_divider))

            requireView().findViewById<SwipeRefreshLayout>(R.id.swipefresh_bookmark)!!.setColorSchemeResources(R.color.inqPairBlue)
            // Pull-to-refresh shows the spinner, registers the observers again and calls
            // fetchBookMarkList.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipefresh_bookmark)!!.setOnRefreshListener {
                startSpinner()
                setupObservers()
                fetchData(false)
            }

            requireView().findViewById<SwipeRefreshLayout>(R.id.swipefresh_bookmark)!!.isNestedScrollingEnabled = false
            setHasOptionsMenu(true)

            // enter edit mode when the bookmark toggle is tapped
            (requireActivity() as MainActivity).findViewById<AppBarLayout>(R.id.appbar)!!.findViewById<ImageView>(R.id.bookmarkToggle)!!.setOnClickListener {
                startEditMode()
            }
        }
    }

    /**
     * Sets the edit flag in both adapter and view model, redraws every row, and turns off
     * pull-to-refresh so pulling down while selecting does not trigger a fetch, then publishes the
     * count.
     */
    private fun startEditMode() {
        adapter.startEditMode()
        viewDataBinding.viewmodel!!.inEdit.postValue(true)
        adapter.notifyDataSetChanged()
        disableSwipeRefresh()
        faEventManager!!.recordBookmarkEdit()
        communicationBus!!.post(SelectedBMs(viewDataBinding.viewmodel!!.selectedCount))
    }

    /**
     * isEnabled false blocks the pull gesture; enableSwipeRefresh restores both settings when edit
     * mode finishes.
     */
    private fun disableSwipeRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipefresh_bookmark)!!.isEnabled = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipefresh_bookmark)!!.isNestedScrollingEnabled = false
    }

    private fun enableSwipeRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipefresh_bookmark)!!.isEnabled = true
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipefresh_bookmark)!!.isNestedScrollingEnabled = true
    }

    fun stopSpinner() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipefresh_bookmark)!!.isRefreshing = false
    }


    fun startSpinner() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipefresh_bookmark)!!.isRefreshing = true
    }

    /**
     * Flips the adapter's mode and copies the new value into inEdit, whose observer later sets
     * adapter.editMode to the same value.
     */
    private fun toggleEditMode() {
        adapter.toggleEditMode()
        viewDataBinding.viewmodel!!.inEdit.postValue(adapter.editMode)
        adapter.notifyDataSetChanged()
    }

    @Subscribe
    fun finishEditMode(event: FinishBookmarkEdit?) {
        // Selections are cleared before toggling so the redraw in toggleEditMode shows no row as
        // selected.
        viewDataBinding.viewmodel!!.deselectedAllBookmarks() // start with a blank slate when out of edit mode
        toggleEditMode()
        enableSwipeRefresh()
    }

    /**
     * The first selection change outside edit mode switches into it; every change republishes the
     * selection count.
     */
    @Subscribe
    fun selectionListUpdated(event: SelectionChangeEvent?) {
        if (!adapter.editMode) {
            toggleEditMode()
        }
        communicationBus!!.post(SelectedBMs(viewDataBinding.viewmodel!!.selectedCount))
    }

    @Subscribe
    fun bookmarkLongClicked(event: BookmarkLongPress?) {
        // Only pull-to-refresh is turned off here; edit mode itself is entered in
        // selectionListUpdated.
        disableSwipeRefresh()
    }

    @Subscribe
    fun toggleAllNoneBMs(event: SelectAllBMs?) {
        val countSelected = viewDataBinding.viewmodel!!.selectedCount
        // test if we are in the set all or clear all case
        if (countSelected == viewDataBinding.viewmodel!!.size()) {
            viewDataBinding.viewmodel!!.deselectedAllBookmarks()
        } else {
            viewDataBinding.viewmodel!!.selectedAllBookmarks()
        }
        // get new count, reset views and post
        val newCountSelected = viewDataBinding.viewmodel!!.selectedCount
        notifyDataSetChanged()
        communicationBus!!.post(SelectedBMs(newCountSelected))
    }

    @Subscribe
    fun deleteBookmarks(event: DeleteSelectedBookmarks?) {
        // The helper also stores the selected articles in the temporary cache as a side effect,
        // before the empty check.
        val csvList: String = createListOfSelectedItems()
        if (csvList.isNotEmpty()) { // skip when nothing is selected
            // Posts the comma-separated ids for removal, then removes the selected articles in
            // place from the list held by feedListLive, recording a delete event for each; every
            // item must be an Article, since each is cast without a check.
            communicationBus!!.post(RemoveSelectedBMs(csvList))
            val feedList: List<FeedItem> = viewDataBinding.viewmodel!!.feedListLive!!.value!!
            val iterator = feedList.iterator() as MutableIterator<FeedItem>
            while (iterator.hasNext()) {
                val article = iterator.next() as Article
                if (article.isSelected) {
                    faEventManager!!.recordBookmarkDelete(article)
                    iterator.remove()
                }
            }
            notifyDataSetChanged()
            toggleEditMode()
        }
    }

    @Subscribe
    fun bookmarkCardClicked(clickedEvent: CardClickedEvent) {
        val clickInfo = clickedEvent.clickInfo
        // The activity is named by class-name string; starting it is left to whoever handles
        // StartActEvent.
        clickInfo.activityClassName = "com.ap.philly.Views.ArticleDetailActivity.ArticleDetailActivity"

        // Opened articles are tagged with the bookmarks entry of a freshly built ListTopics list.
        clickInfo.topic = ListTopics().categoryItemList[ListTopics.BOOKMARKS_FEED] as CategoryItem // set the category here
        // call startActivity
        startActivity(clickInfo)
    }

    private fun startActivity(clickInfo: CardClickInfo) {
        // Counts the opened article in shared preferences before the start request is posted.
        sharedPreferencesManager!!.handleSetNumberOfOpenedArticles()
        communicationBus!!.post(StartActEvent(clickInfo))
    }

    /**
     * Joins the ids of the selected Article items with commas and no trailing comma: ids 11 and 42
     * give "11,42", and no selection gives an empty string. Items that are not Articles are
     * skipped.
     */
    private fun createListOfSelectedItems(): String {
        val removedBookmarksList: MutableList<Article> = ArrayList()
        val builder = StringBuilder()
        var count = 0
        for (feedItem in adapter.feedList) {
            if (feedItem is Article) {
                val bookmarkItem = feedItem
                if (bookmarkItem.isSelected) {
                    // count gates the separator so the first id gets no leading comma.
                    if (count >= 1) {
                        builder.append(",")
                    }
                    builder.append(bookmarkItem.itemId)
                    count++
                    removedBookmarksList.add(feedItem)
                }
            }
        }
        // The cache receives the list even when nothing is selected, in which case it is empty.
        CacheUtils.getInstance().addTemporaryUnBookmarkedArticles(removedBookmarksList) // keep the removed articles in the temporary cache
        return builder.toString()
    }

    private fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    @Subscribe
    fun refreshScreen(refreshBookMark: RefreshBookMark) {
        // A RefreshBookMark event always calls fetchBookMarkList, never the local load.
        fetchData(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false during configuration changes, so the ChartBeat view is stopped only
        // when the activity is really closing.
        if (activity != null && requireActivity().isFinishing) {
            ChartBeatTracker.getInstance().stopTrackingView("bookmarks")
        }
    }

}
