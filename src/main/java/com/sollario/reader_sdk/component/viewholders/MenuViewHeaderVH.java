/*
 * Menu header row that shows a single title styled from a PSConfigItemState. The base bind runs
 * first for height, background and the state tag. This class then sets the label, text color,
 * optional size, font family and style, and horizontal alignment inside the title's
 * ConstraintLayout parent. Recycling clears the tag through the base class and empties the title
 * text.
 */
package com.sollario.reader_sdk.component.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.config.PSConfigMenuSettings;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.styling.PSStylingManager;

public class MenuViewHeaderVH extends MenuViewBaseVH {

    private static final String TAG = "MenuViewHeaderVH";

    private TextView mTitleTV;

    public MenuViewHeaderVH(View itemView, View.OnClickListener clickListener, PSConfigMenuSettings settings) {
        super(itemView, clickListener, settings);

        try {
            // Stays null if the layout has no title view, and then every bind step below is
            // skipped.
            mTitleTV = itemView.findViewById(R.id.menu_title_tv);
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void bindDataToViewHolder(Object object, int position) {
        super.bindDataToViewHolder(object, position);

        try {
            if (object instanceof PSConfigItemState && mTitleTV != null) {
                PSConfigItemState stateItem = (PSConfigItemState) object;

                //Set text label
                if (!TextUtils.isEmpty(stateItem.label)) {
                    mTitleTV.setText(stateItem.label);
                }

                //Set text color
                mTitleTV.setTextColor(stateItem.textColor);

                // -1 means keep the layout's size. Other values go to setTextSize, which reads
                // them as sp, so 18 gives 18sp.
                if (stateItem.fontSize != -1) {
                    mTitleTV.setTextSize(stateItem.fontSize);
                }

                //Apply font
                int fontStyle = stateItem.fontStyle;
                String fontName = stateItem.font;
                if (!TextUtils.isEmpty(fontName)) {
                    // Only the secondary font name, matched case-insensitively, selects the
                    // secondary font. Any other name uses the primary one.
                    if (PSStylingManager.FONT_NAME.SECONDARY.getFontName().equalsIgnoreCase(fontName)) {
                        //Secondary
                        mTitleTV.setTypeface(mSecondaryFont, fontStyle);
                    } else {
                        //Primary, default when undefined
                        mTitleTV.setTypeface(mPrimaryFont, fontStyle);
                    }
                } else {
                    //Apply style to primary font since no custom font provided
                    mTitleTV.setTypeface(mPrimaryFont, fontStyle);
                }

                //Check for alignment
                if (!TextUtils.isEmpty(stateItem.mTextAlignment)) {
                    // The title must sit directly in a ConstraintLayout. Otherwise the cast throws
                    // and is reported after text, color and font have already been set.
                    ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) mTitleTV.getLayoutParams();
                    // The emptiness check above also keeps a null value out of this switch, which
                    // would throw on it. Bias places the title in the free space between its
                    // horizontal constraints: 0 hugs the start, 1 the end, and 0.5 centers it,
                    // which is also the fallback for unknown values. An empty alignment leaves
                    // whatever bias the view had before.
                    switch (stateItem.mTextAlignment) {
                        case "start":
                            //Align start
                            clp.horizontalBias = 0f;
                            break;
                        case "end":
                            //Align end
                            clp.horizontalBias = 1f;
                            break;
                        case "center":
                            //Align center
                            clp.horizontalBias = 0.5f;
                            break;
                        default:
                            clp.horizontalBias = 0.5f;
                            break;
                    }
                    mTitleTV.setLayoutParams(clp);
                }
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    public void recycleViewHolder() {
        super.recycleViewHolder();

        try {
            if (mTitleTV != null) {
                // Empties the title so a later bind with no label does not show the previous row's
                // text.
                mTitleTV.setText("");
            }
        } catch (Exception e) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }
}
