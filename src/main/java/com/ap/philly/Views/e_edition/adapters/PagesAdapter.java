/*
 * Lays out an edition's page thumbnails in a RecyclerView and highlights the page whose number was
 * chosen at construction. Each bind starts a shimmer placeholder, loads the page JPEG from the
 * reader SDK endpoint with Glide, and hides the shimmer once the image is ready. Card width is set
 * as a fraction of the parent width when a holder is created, and tapping a card reports its page
 * number to the IPageAdapterListener.
 */
package com.ap.philly.Views.e_edition.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.databinding.ItemPageBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ReaderPage;

import java.util.List;

public class PagesAdapter extends RecyclerView.Adapter<PagesAdapter.PagesViewHolder> {

    /**
     * Set in onCreateViewHolder and read in onBindViewHolder for resources; RecyclerView creates a
     * holder before binding it, so this is set by the time any bind runs.
     */
    private Context context;
    /**
     * Unlike the other adapters this starts null, and getItemCount reports zero until setData
     * supplies a list.
     */
    private List<ReaderPage> data;
    private int columnConstant = 1;

    /**
     * Page number to highlight; it is fixed at construction, and a tap does not change it here but
     * only calls the listener.
     */
    private int pNumSelected;
    public IPageAdapterListener iPageAdapterListener;

    public interface IPageAdapterListener {
        void updatePageNumber(int pageNum);
    }

    public PagesAdapter(int pNum, int columnConstant, IPageAdapterListener iPageAdapterListener) {
        this.pNumSelected = pNum;
        this.iPageAdapterListener = iPageAdapterListener;
        this.columnConstant = columnConstant;
    }

    public List<ReaderPage> getData() {
        return data;
    }

    public void setData(List<ReaderPage> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public PagesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        ItemPageBinding itemPageBinding =
                ItemPageBinding.inflate(LayoutInflater.from(context), parent, false);

        View v = itemPageBinding.getRoot();
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Card width as a fraction of the list width, narrower for three or more columns
        layoutParams.width = (int) (parent.getWidth() * (columnConstant >=3? 0.2: 0.65));

        return new PagesAdapter.PagesViewHolder(itemPageBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final PagesViewHolder holder, int position) {
        // The shimmer restarts on every bind because holders are recycled and an earlier
        // successful load may have hidden it.
        holder.itemPageBinding.shimmerViewContainer.startShimmerAnimation();
        holder.itemPageBinding.shimmerViewContainer.setVisibility(View.VISIBLE);

        Uri uri = getImageUri(this.data.get(position));
        if (uri != null) {
            holder.itemPageBinding.image.setTag(R.id.tag_imageUrl, uri.toString());
            Glide
                    .with(PhillyApplication.getInstance())
                    .load(uri.toString())
                    .dontAnimate()
                    .fitCenter()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.itemPageBinding.shimmerViewContainer.stopShimmerAnimation();
                            holder.itemPageBinding.shimmerViewContainer.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(holder.itemPageBinding.image);
        }
        String title = data.get(position).getDisplayName();
        // The highlight check and the tap callback both use getPageNum, while the label uses
        // getDisplayName and the image uses getIosPid.
        int imageNum = data.get(position).getPageNum();
        holder.itemPageBinding.pageNumber.setText(title);

        holder.itemPageBinding.cardViewImage.setOnClickListener(v-> {
            if (Utils.isFasterTap())
                return;
            if (iPageAdapterListener != null) {
                this.iPageAdapterListener.updatePageNumber(imageNum);
            }
        });
        // Both branches set the stroke width, the stroke colour and the text colour, so a recycled
        // holder never keeps the highlight of a previous page.
        if (pNumSelected == imageNum) {
            holder.itemPageBinding.cardViewImage.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.edition_bolder_w_selected));
            holder.itemPageBinding.cardViewImage.setStrokeColor(context.getResources().getColor(R.color.inqPairBlue));
            holder.itemPageBinding.pageNumber.setTextColor(context.getResources().getColor(R.color.inqPairBlue));
        } else {
            holder.itemPageBinding.cardViewImage.setStrokeWidth(context.getResources().getDimensionPixelSize(R.dimen.edition_bolder_w_unSelected));
            holder.itemPageBinding.cardViewImage.setStrokeColor(context.getResources().getColor(R.color.inqPairDarkGray));
            holder.itemPageBinding.pageNumber.setTextColor(context.getResources().getColor(R.color.inqPairGrey));
        }
    }


    @Override
    public int getItemCount() {
        if (this.data == null) {
            return 0;
        }
        return this.data.size();
    }

    public static class PagesViewHolder extends RecyclerView.ViewHolder {
        private final ItemPageBinding itemPageBinding;

        public PagesViewHolder(@NonNull ItemPageBinding itemPageBinding) {
            super(itemPageBinding.getRoot());
            this.itemPageBinding = itemPageBinding;
        }
    }

    /**
     * Builds the page image URL from the page's getIosPid value through the SDK endpoint manager.
     */
    private Uri getImageUri(ReaderPage readerPage) {
        return ReaderManager.getInstance().getEndpointManager().getPageJpgEndpoint(readerPage.getIosPid());
    }
}
