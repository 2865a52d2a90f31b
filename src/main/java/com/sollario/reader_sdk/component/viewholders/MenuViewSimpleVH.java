/*
 * Binds one menu entry to a horizontal row made of a title, an optional icon loaded from a url,
 * and a bottom divider. The constructor looks up the three child views once,
 * `bindDataToViewHolder` fills them from a `PSConfigItemState` each time the row is shown, and
 * `recycleViewHolder` clears the text and image before reuse. The fonts and `mSettings` come from
 * `MenuViewBaseVH`. Any exception is wrapped in a `ContentException` with reason `EXCEPTION` and
 * this class's tag, then passed to `ReaderManager.reportError` instead of being thrown to the
 * list.
 */
package com.sollario.reader_sdk.component.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuSettings;
import com.sollario.reader_sdk.component.object.content.ByteContent;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.styling.PSStylingManager;

/**
 * Defines a simple (horizontal based layout) viewholder for a menu element
 */

public class MenuViewSimpleVH extends MenuViewBaseVH {
    /**
     * Passed into every reported `ContentException` so the error can be traced to this view
     * holder.
     */
    private static final String TAG = "MenuViewSimpleVH";

    /**
     * Any of these views can be null if the inflated layout lacks the id, so each later use is
     * null-checked.
     */
    private TextView mTitleTV;
    private ImageView mIconIV;
    private View mDividerBottomV;
    /**
     * The click listener and menu settings go to the base class, which keeps the settings in
     * `mSettings`.
     */
    public MenuViewSimpleVH(View itemView, View.OnClickListener onItemClickedListener, PSConfigMenuSettings menuSettings) {
        super(itemView, onItemClickedListener, menuSettings);

        try {
            this.mTitleTV = itemView.findViewById(R.id.menu_title_tv);
            this.mIconIV = itemView.findViewById(R.id.menu_icon_iv);
            this.mDividerBottomV = itemView.findViewById(R.id.menu_divider_bottom);
        }catch (Exception ex){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
    }

    @Override
    public void bindDataToViewHolder(Object passedOb, int position) {
        // The base binding runs first, so the overrides below are applied on top of it.
        super.bindDataToViewHolder(passedOb, position);
        try{
            // Data of any other type is ignored, and the views keep whatever they last showed.
            if (passedOb instanceof PSConfigItemState){
                final PSConfigItemState itemState = (PSConfigItemState)passedOb;

                if (mTitleTV != null){
                    final String title = itemState.label;
                    mTitleTV.setText(title);

                    //Override label text styling
                    int labelTextColor = itemState.textColor;
                    // Zero means no override, so the layout's text color stays.
                    if (labelTextColor != 0){
                        mTitleTV.setTextColor(labelTextColor);
                    }
                    int labelFontSize = itemState.fontSize;
                    // `TextView.setTextSize(float)` reads the value as scaled sp. A value of zero
                    // or less keeps the layout size.
                    if (labelFontSize > 0){
                        mTitleTV.setTextSize(labelFontSize);
                    }
                    String fontName = itemState.font;
                    int fontStyle = itemState.fontStyle;
                    // An empty font name and any name other than the secondary one both use the
                    // primary font. The font style applies in every branch, e.g. `"Secondary"`
                    // with style 1 gives the secondary font in bold if the names match ignoring
                    // case.
                    if (!TextUtils.isEmpty(fontName)){
                        if (PSStylingManager.FONT_NAME.SECONDARY.getFontName().equalsIgnoreCase(fontName)){
                            mTitleTV.setTypeface(mSecondaryFont,fontStyle);
                        }
                        else{
                            mTitleTV.setTypeface(mPrimaryFont,fontStyle);
                        }
                    }
                    else{
                        mTitleTV.setTypeface(mPrimaryFont,fontStyle);
                    }

                    //Override label text alignment
                    if (!TextUtils.isEmpty(itemState.mTextAlignment)){
                        // Assumes the title sits in a `ConstraintLayout`. Otherwise the cast
                        // throws, and the outer catch reports it.
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTitleTV.getLayoutParams();
                        // Horizontal bias places the title between its constraints: 0 at the
                        // start, 1 at the end, 0.5 centered. An unknown value falls through the
                        // default into the center case.
                        switch (itemState.mTextAlignment){
                            case "start":
                                layoutParams.horizontalBias = 0.0f;
                                break;
                            case "end":
                                layoutParams.horizontalBias = 1.0f;
                                break;
                            default:
                            case "center":
                                layoutParams.horizontalBias = 0.5f;
                                break;
                        }
                        // Setting the params back makes the view lay out again with the new bias.
                        mTitleTV.setLayoutParams(layoutParams);
                    }
                }

                final String imageUrl = itemState.url;
                // With no url the icon's visibility is left as it was.
                if (mIconIV != null && !TextUtils.isEmpty(imageUrl)){
                    mIconIV.setVisibility(View.VISIBLE);

                    //Listener for the image download; no action is needed on the result
                    IContentManager.IContentListener contentListener = new IContentManager.IContentListener<ByteContent>(){
                        @Override
                        public void deliverContent(ByteContent content) {

                        }

                        @Override
                        public void failed(ContentException exception) {

                        }
                    };

                    //Attach the image url to the view
                    mIconIV.setTag(R.id.tag_imageUrl, imageUrl);

                    //Download image
                    ReaderManager.getInstance().getImageManager().loadImage(mIconIV, imageUrl, contentListener);
                }

                //Set the divider color
                if (mDividerBottomV != null){
                    // The divider is only colored when menu settings were given.
                    if (mSettings != null){
                        mDividerBottomV.setBackgroundColor(mSettings.dividerColor);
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
     * Only the title text and the icon drawable are reset. Color, size, typeface, alignment and
     * visibility persist until the next bind overrides them.
     */
    @Override
    public void recycleViewHolder() {
        try{
            if (this.mTitleTV != null){
                this.mTitleTV.setText("");
            }
            if (this.mIconIV != null){
                // Resource id 0 removes the current drawable.
                this.mIconIV.setImageResource(0);
            }
        }catch (Exception ex){
            ContentException exception = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            exception.setInternalException(ex);
            ReaderManager.reportError(exception);
        }
    }
}
