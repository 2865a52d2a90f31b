/*
 * Shows a list of bookmarked feed items in a RecyclerView, one BookMarkViewHolder per row. The
 * adapter keeps the current list and a single edit-mode flag. It copies that flag into each holder
 * at bind time, so a mode change reaches a row only when that row is next bound.
 */
package com.ap.philly.kt.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ap.philly.databinding.ViewBookmarkCardBinding
import com.ap.philly.kt.adapters.viewholder.BookMarkViewHolder
import com.ap.philly.model.feedItems.FeedItem

class BookmarkItemAdapter : RecyclerView.Adapter<BookMarkViewHolder>() {
    var feedList = listOf<FeedItem>()
    var editMode = false

    /**
     * A null list throws a NullPointerException at the !! assertion. Otherwise the whole list is
     * replaced and every visible row rebinds.
     */
    fun updateFeedList(list: List<FeedItem>?) {
        feedList = list!!
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookMarkViewHolder {
        val binding = ViewBookmarkCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BookMarkViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BookMarkViewHolder, position: Int) {
        // The mode must be set before setUp, because setUp redraws the row through updateView,
        // which reads the holder's mode flag.
        holder.setEditMode(editMode)
        holder.setUp(feedList[position])
    }

    override fun getItemCount() = feedList?.size ?: 0

    fun startEditMode() {
        editMode = true
    }

    fun onItemLongPress() {
        editMode = true
    }

    fun toggleEditMode() {
        editMode = !editMode
    }
}
