package com.sollario.reader_sdk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.IContent;
import com.sollario.reader_sdk.fragment.content.IContentFragment;

/**
 * Abstract superclass, which provides basic structural methods & variables required for a content Fragment
 */
public abstract class BaseContentFragment<T extends IContent> extends BaseFragment implements IContentFragment<T>{
    private static final String TAG = "PS_BaseContentFragment";

    /* FIELDS */

    protected String mContentId;
    /**
     * Page type comes only from arguments or restored state; it is never derived from the content.
     */
    protected String mPageType;
    protected T mContent;

    /* FRAGMENT METHODS */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Clear the bundle arguments
     */
    public void loadCompleted(){
        setArguments(null);
    }

    /**
     * Checks to see if the content is available to sort out. Should only be called once we are sure we have to start the load
     */
    public abstract boolean decrypt();

    /**
     * Hook for loading the content; does nothing by default
     */
    @Override
    public void loadContent() {
    }

    @Override
    public void setupArguments(Bundle arguments) {
        if (arguments != null) {
            try {
                // Load content id
                String contentId = arguments.getString("arg_contentId");
                // An empty or missing id never overwrites a value that is already set.
                if (!TextUtils.isEmpty(contentId)) {
                    mContentId = contentId;
                }
                // Load page type
                String pageType = arguments.getString("arg_page_type");
                if (!TextUtils.isEmpty(pageType)) {
                    mPageType = pageType;
                }
                // Load content
                IContent contentParcelable = (IContent) arguments.getParcelable("arg_content");
                if (contentParcelable != null) {
                    mContent = (T) contentParcelable;
                    //Fall back on content id if not set previously
                    if(TextUtils.isEmpty(mContentId)){
                        mContentId = mContent.getId();
                    }
                }

            } catch (Exception e) {
                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                exception.setInternalException(e);
                ReaderManager.reportError(exception);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The class name is stored so that only the same fragment class picks this state back up
        // on restore.
        try {
            // save this fragment content type & info (based on class - inherited variables are only saved in the superclass implementations)
            outState.putString("arg_fragment_type",this.getClass().getCanonicalName());
            outState.putString("arg_contentId", mContentId);
            outState.putString("arg_page_type", mPageType);
        } catch (Exception e ){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(e);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * onCreate and OnViewCreated will not have these values, so will need to be restored from the savedinstancestate Bundle in here
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if(savedInstanceState!=null) {
            try {
                // Verify that this fragment is supposed to pick up the state variables, and is intended to be this content type (based on class - inherited variables are only saved in the superclass implementations)
                String fragmentType = savedInstanceState.getString("arg_fragment_type");
                // If another class saved this bundle, the id and page type are left untouched.
                // When the class does match, they are replaced even with null values.
                if (this.getClass().getCanonicalName().equals(fragmentType)) {
                    mContentId = savedInstanceState.getString("arg_contentId");
                    mPageType = savedInstanceState.getString("arg_page_type");
                }
            } catch (Exception e) {
                ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                exception.setInternalException(e);
                ReaderManager.reportError(exception);
            }
        }
    }

    /* INTERFACE METHODS */

    public IContent getContent() {
        return mContent;
    }

    public String getContentId() {
        return mContentId;
    }

    public String getPageType() {
        return mPageType;
    }

    /* METHODS */

    @Override
    public void onDestroy() {
        //Clear variable content to free memory
        mContentId = null;
        mContent = null;
        mPageType = null;
        super.onDestroy();
    }

    /**
     * Stores the content if it differs from the current one
     * @return Whether the content changed
     */
    public boolean update(T content){
        // Content must not be null, because equals is called on it. A repeated equal value returns
        // false and keeps the current id.
        boolean changed = !content.equals(mContent);
        if(changed) {
            // If content changed or was null before we now have it - update (so checks happen & but no longer null)
            mContent = content;
            // Update content ID
            mContentId = getItemId();
        }
        return changed;
    }

    /**
     * Get the id for this content fragment - if content is null (can be the case in some scenarios), use the id that was passed to the fragment
     */
    protected String getItemId(){
        // The content's id takes priority over the stored id, so after update the id always
        // follows the new content.
        if(mContent !=null){
            return mContent.getId();
        } else if(mContentId!=null){
            return mContentId;
        } else {
            // Logs the missing id and returns null; callers must handle a null id.
            Log.e(TAG,"missing itemId");
        }
        return null;
    }

}
