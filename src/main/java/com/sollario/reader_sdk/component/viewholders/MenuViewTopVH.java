/*
 * Shows a menu entry as a single tappable icon placed against one of two guidelines. The
 * constructor moves click handling from the row to the icon. `bindDataToViewHolder` hides the icon
 * when there is no url. Otherwise it anchors the icon by the menu's `originates` side, stores the
 * item state and url as tags on the icon, and starts the image load. When the load delivers,
 * `onImageDownloaded` reads the icon's tag back to apply a tint. Every step reports exceptions
 * through `ReaderManager.reportError` instead of throwing.
 */
package com.sollario.reader_sdk.component.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.config.PSConfigItem;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuSettings;
import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;

/**
 * Defines a menu viewholder which holds a clickable image.
 */

public class MenuViewTopVH extends MenuViewBaseVH {
    private static final String TAG = "MenuViewTopVH";

    /**
     * These two guidelines are the anchors the icon's edges are constrained to.
     */
    private Guideline mGuildline1;
    private Guideline mGuildline2;
    private ImageView mIconIV;

    public MenuViewTopVH(View itemView, View.OnClickListener onItemClickedListener, PSConfigMenuSettings menuSettings) {
        // The base is built without the click listener, which is attached only to the icon below.
        super(itemView, menuSettings);

        try{
            this.mGuildline1 = itemView.findViewById(R.id.guideline1);
            this.mGuildline2 = itemView.findViewById(R.id.guideline2);
            this.mIconIV = itemView.findViewById(R.id.menu_icon_iv);

            if (mIconIV != null){
                mIconIV.setOnClickListener(onItemClickedListener);
            }
            // Clearing the row's listener means taps outside the icon do nothing.
            itemView.setOnClickListener(null);
        }catch (Exception ex){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
    }

    @Override
    public void bindDataToViewHolder(Object dataOb, int position) {
        super.bindDataToViewHolder(dataOb, position);
        try{
            if (dataOb instanceof PSConfigItemState){
                final PSConfigItemState itemState = (PSConfigItemState)dataOb;

                final String imageUrl = itemState.url;
                if (mIconIV != null){
                    if (TextUtils.isEmpty(imageUrl)){
                        // `GONE` also frees the icon's space in the layout.
                        mIconIV.setVisibility(View.GONE);
                    }
                    else{
                        //Ensure the alignment it set correctly
                        if (mSettings != null){
                            // Assumes the icon's parent is a `ConstraintLayout`. A failed cast is
                            // caught and reported.
                            ConstraintLayout.LayoutParams iconLP = (ConstraintLayout.LayoutParams) mIconIV.getLayoutParams();
                            // The side is compared ignoring case. Any other value keeps the
                            // layout's own constraints. A null value throws, and the outer catch
                            // reports it.
                            if (mSettings.originates.equalsIgnoreCase("Left")){
                                // UNSET clears that constraint, so the icon is attached to
                                // only one guideline.
                                iconLP.endToStart = ConstraintLayout.LayoutParams.UNSET;
                                // For "Left", the icon's start edge follows guideline1 and its end
                                // constraint is dropped.
                                iconLP.startToEnd = mGuildline1.getId();
                            }
                            else if (mSettings.originates.equalsIgnoreCase("Right")){
                                // For "Right", the icon's end edge meets guideline2 and its start
                                // constraint is dropped.
                                iconLP.endToStart = mGuildline2.getId();
                                iconLP.startToEnd = ConstraintLayout.LayoutParams.UNSET;
                            }
                            mIconIV.setLayoutParams(iconLP);
                        }

                        //Attach the item state to the icon
                        mIconIV.setTag(R.id.tag_itemConfig, itemState);
                        // The icon is made visible again because an earlier bind on this recycled
                        // holder may have hidden it.
                        mIconIV.setVisibility(View.VISIBLE);

                        //Define what to do once the image is downloaded
                        IContentManager.IContentListener contentListener = new IContentManager.IContentListener<ByteContent>(){
                            @Override
                            public void deliverContent(ByteContent content) {
                                // Exceptions from the handler are reported here so none reach the
                                // image manager's callback.
                                try{
                                    onImageDownloaded(content);
                                }catch (Exception ex){
                                    ContentException e = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    e.setInternalException(ex);
                                    ReaderManager.reportError(e);
                                }
                            }

                            @Override
                            public void failed(ContentException exception) {
                                try{
                                    onImageFailed(exception);
                                }catch (Exception ex){
                                    ContentException e = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    e.setInternalException(ex);
                                    ReaderManager.reportError(e);
                                }
                            }
                        };

                        //Attach the image url to the view
                        mIconIV.setTag(R.id.tag_imageUrl, imageUrl);

                        //Download image
                        ReaderManager.getInstance().getImageManager().loadImage(mIconIV, imageUrl, contentListener);
                    }
                }
                // The row view carries no item config, and the item state lives only on the icon's
                // tag.
                itemView.setTag(R.id.tag_itemConfig, null);
            }
        }catch (Exception ex){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Only the icon drawable is cleared. Tags, constraints and visibility are set again on the
     * next bind.
     */
    @Override
    public void recycleViewHolder() {
        try{
            if (this.mIconIV != null){
                this.mIconIV.setImageResource(0);
            }
        }catch (Exception ex){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * The delivered content is not read. The tint comes from the icon's tag, only when that tag is
     * a `PSConfigItem` whose `DEFAULT` state exists.
     */
    protected void onImageDownloaded(BaseContent content){
        try{
            if (mIconIV != null){
                Object configOb = mIconIV.getTag(R.id.tag_itemConfig);
                if (configOb instanceof PSConfigItem){
                    PSConfigItem configItem = (PSConfigItem)configOb;
                    PSConfigItemState baseState = configItem.getState(PSConfigItemState.ITEM_STATE.DEFAULT);
                    if (baseState != null){
                        //Apply tint if applicable
                        ReaderManager.getInstance().getStylingManager().setViewTint(mIconIV, baseState.tintColor);
                    }
                }
            }
        }catch (Exception ex){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
    }

    /**
     * Protected and empty here, so a failed load changes nothing unless a subclass overrides it.
     */
    protected void onImageFailed(ContentException exception){

    }
}
