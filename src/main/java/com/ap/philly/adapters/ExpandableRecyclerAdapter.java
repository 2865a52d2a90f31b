package com.ap.philly.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Views.CategoryTab.AllSection.ChildViewHolder;
import com.ap.philly.Views.CategoryTab.AllSection.ParentViewHolder;
import com.ap.philly.model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of section parents whose children are shown below them while they are expanded. The
 * flat list holds the parents and the children of expanded parents, in order.
 */
public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ParentViewHolder.ParentListItemExpandCollapseListener {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    private final List<CategoryItem> parentList;
    /** Rows on screen: a CategoryItem parent from parentList, or a child object. */
    private final List<Object> items = new ArrayList<>();
    private final List<Boolean> isParentRow = new ArrayList<>();

    public ExpandableRecyclerAdapter(List<CategoryItem> parentList) {
        this.parentList = parentList;
        for (CategoryItem parent : parentList) {
            items.add(parent);
            isParentRow.add(true);
            if (parent.isInitiallyExpanded() && parent.getChildren() != null) {
                for (CategoryItem child : parent.getChildren()) {
                    items.add(child);
                    isParentRow.add(false);
                }
            }
        }
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup viewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup viewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, CategoryItem parent);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object child);

    @Override
    public int getItemViewType(int position) {
        return isParentRow.get(position) ? TYPE_PARENT : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH holder = onCreateParentViewHolder(viewGroup);
            holder.setParentListItemExpandCollapseListener(this);
            return holder;
        }
        return onCreateChildViewHolder(viewGroup);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (isParentRow.get(position)) {
            CategoryItem parent = (CategoryItem) item;
            PVH parentHolder = (PVH) holder;
            parentHolder.setExpanded(parent.isExpanded());
            onBindParentViewHolder(parentHolder, parentList.indexOf(parent), parent);
        } else {
            onBindChildViewHolder((CVH) holder, position, item);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onParentListItemExpanded(int position) {
        CategoryItem parent = (CategoryItem) items.get(position);
        if (parent.isExpanded()) return;
        parent.setExpanded(true);
        List<CategoryItem> children = parent.getChildren();
        if (children == null || children.isEmpty()) return;
        for (int i = 0; i < children.size(); i++) {
            items.add(position + 1 + i, children.get(i));
            isParentRow.add(position + 1 + i, false);
        }
        notifyItemRangeInserted(position + 1, children.size());
    }

    @Override
    public void onParentListItemCollapsed(int position) {
        CategoryItem parent = (CategoryItem) items.get(position);
        if (!parent.isExpanded()) return;
        parent.setExpanded(false);
        int count = 0;
        while (position + 1 < items.size() && !isParentRow.get(position + 1)) {
            items.remove(position + 1);
            isParentRow.remove(position + 1);
            count++;
        }
        if (count > 0) notifyItemRangeRemoved(position + 1, count);
    }
}
