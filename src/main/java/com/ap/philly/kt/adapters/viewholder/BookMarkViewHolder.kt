/*
 * Binds one bookmarked article into a card row and turns taps, long presses, checkbox clicks and
 * popup-menu picks into selection changes and events posted on the application's Otto bus. The
 * adapter calls setEditMode and then setUp on each bind. setUp casts the item to Article, pushes
 * it into the data binding, redraws through updateView and re-registers every listener. In edit
 * mode, taps toggle the article's selected flag and post SelectionChangeEvent. Outside edit mode,
 * taps open the link, either in an internal web view or through a CardClickedEvent.
 */
package com.ap.philly.kt.adapters.viewholder

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ap.philly.Events.BookmarkLongPress
import com.ap.philly.Events.CardClickInfo
import com.ap.philly.Events.CardClickedEvent
import com.ap.philly.Events.DeleteSelectedBookmarks
import com.ap.philly.Events.HideBottomBarEvent
import com.ap.philly.Events.SelectionChangeEvent
import com.ap.philly.Global.FAEventManager
import com.ap.philly.Global.PhillyApplication
import com.ap.philly.Global.Utils
import com.ap.philly.R
import com.ap.philly.Views.BookmarkTab.BMItemView
import com.ap.philly.model.DataModelController
import com.ap.philly.model.feedItems.Article
import com.ap.philly.model.feedItems.FeedItem
import com.squareup.otto.Bus

class  BookMarkViewHolder(private val dataBinding: ViewDataBinding):
    RecyclerView.ViewHolder(dataBinding.root), BMItemView {

    /**
     * Copied from the adapter on each bind. It decides whether a tap selects or opens, and which
     * controls updateView shows.
     */
    private var inEditMode: Boolean = false
    private var communicationBus: Bus? = PhillyApplication.eventBus
    /**
     * Replaced in setUp. The selection handlers read and flip the selected flag on this object.
     */
    private var article: Article = Article()
    private var faEventManager: FAEventManager? = FAEventManager.getInstance()

    /**
     * Any FeedItem that is not an Article throws a ClassCastException at the cast. Listeners are
     * set again on every bind, replacing the previous ones, so they always act on the article
     * bound last.
     */
    fun setUp(article: FeedItem) {
        this.article = article as Article
        // Binding variable id 1 holds the article
        dataBinding.setVariable(1, article)
        // Runs the pending binding immediately rather than on the next frame, so the views are
        // filled before updateView sets the title and date.
        dataBinding.executePendingBindings()
        updateView(this.article)

        itemView.findViewById<CardView>(R.id.card_view_bookmark)!!.setOnClickListener {
            // Outside edit mode, a tap for which Utils.isFasterTap returns true is dropped. In
            // edit mode, every tap reaches bookmarkClicked and toggles selection.
            if (!inEditMode && Utils.isFasterTap()){
                return@setOnClickListener
            }
            bookmarkClicked(article)
        }

        itemView.findViewById<CardView>(R.id.card_view_bookmark)!!.setOnLongClickListener{
            bookmarkLongClicked(article)
            // Returning true consumes the long press, so Android does not also deliver a click for
            // the same gesture.
            true
        }

        itemView.findViewById<ImageButton>(R.id.bookmark_action_ic)!!.setOnClickListener {
            if (Utils.isFasterTap()){
                return@setOnClickListener
            }
            this.showActionMenu()
        }

        itemView.findViewById<AppCompatCheckBox>(R.id.bookmark_checkbox)!!.setOnClickListener {

            // The checkbox state after the click is copied into the article. Then the list is
            // notified and the card background is redrawn to match.
            article.setSelected(itemView.findViewById<AppCompatCheckBox>(R.id.bookmark_checkbox)!!.isChecked)
            notifyListPresenterOfChange()
            updateView(article)
        }
    }

    /**
     * Empty in this holder; edit mode reaches it only through setEditMode from the adapter.
     */
    override fun notifyAdapterOfEditMode() {
    }

    override fun toggleMode(mode: Int) {
    }

    /**
     * In edit mode a long press acts like a tap. Otherwise it flags this article selected and
     * posts SelectionChangeEvent, then BookmarkLongPress, for subscribers on the bus.
     */
    private fun bookmarkLongClicked(article: Article) {
        if (inEditMode) {
            bookmarkClicked(article)
        } else {
            notifyAdapterOfEditMode()
            article.setSelected(true)
            notifyListPresenterOfChange()
            communicationBus!!.post(BookmarkLongPress())
        }
    }

    /**
     * In edit mode the selection is toggled, the list is notified and the card is redrawn, in that
     * order. Outside edit mode the bookmark is opened.
     */
    private fun bookmarkClicked(article: Article) {
        if (inEditMode) {
            toggleSelectedMode()
            notifyListPresenterOfChange()
            updateView(article)
        } else {
            onClickCard(article)
        }
    }

    private fun notifyListPresenterOfChange() {
        communicationBus!!.post(SelectionChangeEvent())
    }

    private fun toggleSelectedMode() {
        // Flips the stored article, which setUp made the same object the listeners pass around.
        this.article.setSelected(!this.article!!.isSelected)
    }

    private fun onClickCard(article: Article) {
        val clickedBookmarkLink = article.itemUrl
        // Links that Utils.isInquirerURL rejects open in the internal web view. For the others,
        // the open is recorded with FAEventManager, the article is handed to DataModelController,
        // and a CardClickedEvent carrying the item id and the "bookmark_inapp" tag is posted.
        if (!Utils.isInquirerURL(clickedBookmarkLink)) {
            Utils.openInternalWebView(itemView.context, clickedBookmarkLink, false)

        } else {
            faEventManager!!.recordBookmarkOpen(article)
            val info = CardClickInfo()
            info.itemID = article.itemId
            info.utmCampain = "bookmark_inapp"
            val event = CardClickedEvent(info)
            DataModelController.getInstance().updateSingleArticle(article)
            communicationBus!!.post(event)
        }
    }

    override fun showCheckBox() {
        itemView.findViewById<AppCompatCheckBox>(R.id.bookmark_checkbox)!!.visibility = View.VISIBLE
    }

    override fun setUnselected() {
        itemView.findViewById<AppCompatCheckBox>(R.id.bookmark_checkbox)!!.isChecked = false
    }

    override fun displayBookmarkTitle(title: String) {
        // The title is parsed as HTML. The flagged overload is used on API 24 and up; older
        // versions take the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            itemView.findViewById<TextView>(R.id.bookmark_title)!!.text = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
        } else {
            itemView.findViewById<TextView>(R.id.bookmark_title)!!.text = Html.fromHtml(title)
        }
        // The accessibility text is built from the raw title string, not the parsed text, inserted
        // into the accessibility_button format string.
        itemView.findViewById<TextView>(R.id.bookmark_title)!!.contentDescription = String.format(itemView.context.getString(R.string.accessibility_button), title)

    }

    override fun displayBookmarkDate(date: Long) {
        // The pattern gives the full month name, a two-digit day and a four-digit year.
        val formattedDate = Utils.formatDate(date,"MMMM dd, yyyy" )
        itemView.findViewById<TextView>(R.id.bookmark_date)!!.text = formattedDate
        itemView.findViewById<TextView>(R.id.bookmark_date)!!.contentDescription = String.format(itemView.context.getString(R.string.accessibility_button), formattedDate)

    }

    override fun hideCheckBox() {
        // INVISIBLE keeps the checkbox's space, so the layout does not shift when switching modes.
        itemView.findViewById<AppCompatCheckBox>(R.id.bookmark_checkbox)!!.visibility = View.INVISIBLE
    }

    override fun changeCardBackground(color: Int) {
        // color is a resource id, resolved to an actual color through the application context.
        itemView.findViewById<CardView>(R.id.card_view_bookmark)!!.setBackgroundColor(ContextCompat.getColor(itemView.context.applicationContext, color))
    }

    fun setEditMode(editMode: Boolean) {
        inEditMode = editMode
    }

    override fun showActionButton() {
        itemView.findViewById<ImageButton>(R.id.bookmark_action_ic)!!.visibility = View.VISIBLE
    }

    override fun showActionMenu() {
        // Wraps the context in bookMarkPopUpStyle so the popup picks up that theme.
        val wrapper: Context = ContextThemeWrapper(itemView.context, R.style.bookMarkPopUpStyle)
        val popup = PopupMenu(wrapper, itemView.findViewById<ImageButton>(R.id.bookmark_action_ic)!!)
        popup.menuInflater.inflate(R.menu.bookmark_action_menu, popup.menu)
        // MenuItem content descriptions need API 26, so only the first menu item gets the delete
        // description, and only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            popup.menu.getItem(0).contentDescription = itemView.context.getString(R.string.delete_bookmark_button_accessibility)
        }
        popup.setOnMenuItemClickListener { item: MenuItem ->
            menuItemClicked(item.itemId)
            true
        }

        popup.gravity = Gravity.END
        popup.show()
        // The bottom bar is hidden while the popup is open. The dismiss listener posts the event
        // that shows it again.
        communicationBus!!.post(HideBottomBarEvent(true))
        popup.setOnDismissListener{
            communicationBus!!.post(HideBottomBarEvent(false))
        }
    }

    private fun menuItemClicked(id: Int) {
        if (id == R.id.delete) {
            // The article is flagged selected before DeleteSelectedBookmarks is posted, so a
            // subscriber that acts on selected bookmarks includes it.
            article.setSelected(true)
            communicationBus!!.post(DeleteSelectedBookmarks())
        }
    }

    override fun setSelected() {
        itemView.findViewById<AppCompatCheckBox>(R.id.bookmark_checkbox)!!.isChecked = true
    }

    override fun hideActionButton() {
        itemView.findViewById<ImageButton>(R.id.bookmark_action_ic)!!.visibility = View.INVISIBLE
    }

    /**
     * The card's look follows inEditMode and article.isSelected. In edit mode the checkbox is
     * shown and the action button hidden; selected cards get grey_100 and a checked box,
     * unselected ones get the light background and an unchecked box. In normal mode the action
     * button is shown and the checkbox hidden.
     */
    private fun updateView(article: Article) {
        val bookmarkTitle = article.title
        displayBookmarkTitle(bookmarkTitle)
        displayBookmarkDate(article.referenceTime)
        if (inEditMode) {
            this.showCheckBox()
            this.hideActionButton()
            if (!article.isSelected) {
                this.changeCardBackground(R.color.cardview_light_background)
                this.setUnselected()
            } else {
                this.changeCardBackground(R.color.grey_100)
                this.setSelected()
            }
        } else {
            this.showActionButton()
            this.hideCheckBox()
            //Normal mode always uses the default card background
            this.changeCardBackground(R.color.cardview_light_background)
        }
    }
}
