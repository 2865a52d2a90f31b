/*
 * Shows a list of reader sections as text rows, underlining and whitening the row whose name
 * matches selectedSection. Every position has view type 1, which maps to the section item layout,
 * and each SectionViewHolder attaches the item click listener to its whole row. onBindViewHolder
 * hands the section and the current selection to the holder, which tags the row with the section
 * and sets its text and colour. Errors are reported through ReaderManager.reportError instead of
 * thrown.
 */
package com.sollario.reader_sdk.adapter.reader;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.adapter.BaseRecyclerViewAdapter;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderSection;

import java.util.List;

public class SectionPageBrowserAdapter extends BaseRecyclerViewAdapter<ReaderSection, SectionPageBrowserAdapter.SectionViewHolder> {

    public boolean mOrientationLand = false;
    /**
     * Read on each bind and compared to section names ignoring case, so after it changes, rows
     * only restyle when they are rebound. The empty default matches only a section with an empty
     * name.
     */
    public String selectedSection = "";

    private static final String TAG = SectionPageBrowserAdapter.class.getSimpleName();

    public SectionPageBrowserAdapter(View.OnClickListener clickListener, List<ReaderSection> pageSections) {
        super(clickListener);

        setItems(pageSections);
    }

    @Override
    public int getLayout(int typeId) {
        if (typeId == 1) {
            return R.layout.pagebrowser_section_item;
        }

        return R.layout.view_simple_text;
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        try {
            holder.bindDatatoViewHolder(position, mList.get(position), selectedSection);
        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }
    }

    @Override
    protected SectionViewHolder getViewHolder(View view, int typeId) {
        try {
            if (typeId == 1) {
                return new SectionViewHolder(view, mItemClickListener);
            }else {
                return new SectionViewHolder(view, mItemClickListener);
            }
        }catch(Exception e){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);

            return new SectionViewHolder(view, mItemClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so getLayout always returns the section item layout.
        return 1;
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView sectionText;
        public View.OnClickListener onClickListener;

        public SectionViewHolder(View mViewItem, View.OnClickListener itemClick) {
            super(mViewItem);

            try {
                onClickListener = itemClick;

                sectionText = (TextView) mViewItem.findViewById(R.id.section_text);
                // Clicks anywhere on the row go to the shared listener; the row also carries its
                // section as the tag_metaItem tag, which is set on bind.
                if (onClickListener != null) {
                    mViewItem.setOnClickListener(onClickListener);
                }
            }catch(Exception e){
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }

        public void bindDatatoViewHolder(int position, ReaderSection data, String selected) {
            try {
                // The tag is set first, so the row still carries its section even if the styling
                // below fails.
                itemView.setTag(R.id.tag_metaItem, data);

                String Text = data.name;
                // The selected section gets an underline over the whole name and opaque white
                // text, and the others get plain text in the gray colour resource. A null name
                // throws here and is reported.
                if (Text.equalsIgnoreCase(selected)) {
                    SpannableString ss = new SpannableString(Text);
                    ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);

                    if (sectionText != null) {
                        sectionText.setText(ss);
                        sectionText.setTextColor(0xffffffff);
                    }

                } else {
                    sectionText.setText(Text);
                    sectionText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray));
                }
            }catch(Exception e){
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
    }
}
