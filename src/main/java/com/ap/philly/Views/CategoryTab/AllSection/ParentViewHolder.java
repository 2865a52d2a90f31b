package com.ap.philly.Views.CategoryTab.AllSection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder for parent rows of the expandable section list: a tap on the row expands or
 * collapses its children through the adapter.
 */
public abstract class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /** Told by the holder when its row is tapped open or closed. */
    public interface ParentListItemExpandCollapseListener {
        void onParentListItemExpanded(int position);

        void onParentListItemCollapsed(int position);
    }

    private ParentListItemExpandCollapseListener listener;
    private boolean expanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public void setParentListItemExpandCollapseListener(ParentListItemExpandCollapseListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Called on a tap, before the adapter changes the list; expanded is the state before the tap.
     */
    public void onExpansionToggled(boolean expanded) {
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        boolean wasExpanded = expanded;
        setExpanded(!wasExpanded);
        onExpansionToggled(wasExpanded);
        if (listener != null) {
            if (wasExpanded) listener.onParentListItemCollapsed(position);
            else listener.onParentListItemExpanded(position);
        }
    }
}
