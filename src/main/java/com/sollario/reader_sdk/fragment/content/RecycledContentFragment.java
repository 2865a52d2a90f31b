/*
 * Abstract base for fragments that list IContent items in a RecyclerView, with a fallback view
 * shown when the list is empty. Subclasses supply the adapter and view settings. setupViews
 * creates the adapter once, applies configured colours, attaches a fresh layout manager and styles
 * the empty-state text. Data arrives through setContents and is shown by updateItems, which
 * refreshes the adapter and toggles the empty view. handleAction handles two selection actions:
 * ACT_ON_SELECTION passes the adapter's selection to the actOnSelection hook when the tab number
 * matches this fragment, and CANCEL_ACTION_MODE clears the selection.
 */
package com.sollario.reader_sdk.fragment.content;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.adapter.BaseRecyclerViewAdapter;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.fragment.ActionContentFragment;

import java.util.HashMap;
import java.util.List;

public abstract class RecycledContentFragment<T extends IContent, S extends RecyclerView.ViewHolder> extends ActionContentFragment<T> {
    protected View mNoneAvailable;
    protected RecyclerView mRecyclerView;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected BaseRecyclerViewAdapter<T, S> mAdapter;

    protected View.OnClickListener mItemClickListener;
    protected boolean isEditing = false;
    private static final String TAG = "PS_" + RecycledContentFragment.class.getSimpleName();

    protected PSConfigGenericViewSettings mSettings;

    public RecycledContentFragment() {
        // getSettings runs from this constructor, before a subclass's own field initialisers run,
        // so an override must not depend on the subclass's instance fields.
        mSettings = getSettings();
    }

    protected List<T> mContents;

    /**
     * Tab number this fragment answers for; ACT_ON_SELECTION is acted on only when its TAB_NUM
     * parameter equals this value.
     */
    protected int tabVariable = 0;

    @Override
    public boolean handleAction(Action action) {
        if (action != null) {
            try {
                Action.ActionName act = action.getName();
                HashMap<Action.ActionParam, Object> parms = action.getParams();
                switch (act) {
                    case ACT_ON_SELECTION:
                        if (mAdapter != null) {
                            Object tabNum = parms.get(Action.ActionParam.TAB_NUM);
                            // A missing or non-Integer TAB_NUM is ignored. For example, TAB_NUM 1
                            // with tabVariable 0 does nothing, but the action still counts as
                            // handled.
                            if (tabNum instanceof Integer && ((int) tabNum == tabVariable)) {
                                List<T> selections = mAdapter.getSelection();
                                actOnSelection(selections);
                            }
                        }
                        Log.d(TAG, "Action: " + act);
                        // Both selection actions return true whether or not anything was done, so
                        // the superclass never sees them.
                        return true;
                    case CANCEL_ACTION_MODE:
                        if (mAdapter != null) {
                            List<T> selections = mAdapter.getSelection();
                            cancelSelection(selections);
                        }
                        Log.d(TAG, "Action: " + act);
                        return true;
                    // Any other action, a null action, or one whose handling threw, goes to the
                    // superclass handler.
                    default:
                        break;
                }
            } catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);

                ReaderManager.reportError(ce);
            }
        }
        return super.handleAction(action);
    }

    protected abstract BaseRecyclerViewAdapter<T, S> getAdapter();

    protected abstract PSConfigGenericViewSettings getSettings();

    /**
     * Hook for subclasses; the base class ignores the selection.
     */
    public void actOnSelection(List<T> selections) {
    }

    public void cancelSelection(List<T> selections) {
        try {
            // Edit mode is left even when there is no adapter to clear.
            isEditing = false;
            if (mAdapter != null) {
                mAdapter.cancelSelections();
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);

            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            if (mAdapter != null) {
                // Copies the visibility hint into the adapter; a hint that arrives before
                // setupViews has created the adapter is not applied.
                mAdapter.mIsVisible = getUserVisibleHint();
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);

            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            loadContent();
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);

            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void setupViews(View v) {
        super.setupViews(v);
        TextView emptyText;
        try {
            mRecyclerView = v.findViewById(R.id.recyclerView);
            // Runs on every setupViews call, including the first, before the adapter has been
            // created.
            setupAdapterListeners();
            // The adapter is created only once; when views are rebuilt, the existing adapter is
            // kept and attached to the new RecyclerView with a new layout manager.
            if (mAdapter == null) {

                mAdapter = getAdapter();
                try {
                    if (mSettings != null) {
                        // A colour value of 0 counts as not configured, so the adapter keeps its
                        // own default.
                        if (mSettings.selectionColour != 0) {
                            mAdapter.setSelectionColour(mSettings.selectionColour);
                        }
                        if (mSettings.textColor != 0) {
                            mAdapter.setTextColour(mSettings.textColor);
                        }
                    }
                } catch (Exception e) {
                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    ce.setInternalException(e);

                    ReaderManager.reportError(ce);
                }
            }
            // A new layout manager is created each time, because a RecyclerView LayoutManager
            // cannot be attached to more than one RecyclerView.
            mLayoutManager = getLayoutManager();
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setAdapter(mAdapter);

            mNoneAvailable = v.findViewById(R.id.noneAvailable);
            // The empty-state view is cast to TextView; if the layout holds another view type, the
            // cast fails and the outer catch reports it.
            emptyText = (TextView) mNoneAvailable;
            try {
                if (mPrimaryFont != null) {
                    emptyText.setTypeface(mPrimaryFont);
                }
                if (mSettings != null && mSettings.textColor != 0) {
                    emptyText.setTextColor(mSettings.textColor);
                }
            } catch (Exception e) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);

                ReaderManager.reportError(ce);
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);

            ReaderManager.reportError(ce);
        }
    }

    protected void setupAdapterListeners() {
    }

    public void setContents(List<T> contents) {
        // Only stores the list; nothing changes on screen until updateItems runs.
        mContents = contents;
    }

    public void updateItems() {
        try {
            // Before setupViews has created the adapter this throws, the error is reported, and
            // the list is left unchanged.
            mAdapter.setItems(mContents);
            mAdapter.notifyDataSetChanged();
            showHideEmpty();
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);

            ReaderManager.reportError(ce);
        }
    }

    public void showHideEmpty() {
        try {
            // The empty view is shown when there is no adapter or when the adapter reports zero
            // items.
            if (mAdapter == null || mAdapter.getItemCount() <= 0) {
                showEmpty();
            } else {
                hideEmpty();
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);

            ReaderManager.reportError(ce);
        }
    }

    protected void hideEmpty() {
        try {
            if (mNoneAvailable != null) {
                // post queues the visibility change on the view's UI thread, so these methods can
                // be called from other threads without touching the view directly.
                mNoneAvailable.post(() -> mNoneAvailable.setVisibility(View.GONE));
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);

            ReaderManager.reportError(ce);
        }
    }

    protected void showEmpty() {
        try {
            if (mNoneAvailable != null) {
                mNoneAvailable.post(() -> mNoneAvailable.setVisibility(View.VISIBLE));
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);

            ReaderManager.reportError(ce);
        }
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        // Default is a vertical, non-reversed list; subclasses override this to use another
        // layout.
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }
}
