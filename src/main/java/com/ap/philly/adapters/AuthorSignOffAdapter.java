/*
 * Lists article authors in one of two modes chosen by updateList. In full mode each author gets
 * its own row with a picture or initials, a name, a bio, and email, Twitter and Instagram buttons
 * whose clicks go to an OnAuthorSignOffLinkClickListener. In compact mode the adapter holds one
 * placeholder Author, so exactly one row shows, and that row joins every saved name into a single
 * line with optional columnist and distributor suffixes. updateList calls no notify method itself.
 */
package com.ap.philly.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.Utils;
import com.ap.philly.R;
import com.ap.philly.databinding.ViewAuthorItemBinding;
import com.ap.philly.model.feedItems.Author;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuthorSignOffAdapter extends RecyclerView.Adapter<AuthorSignOffAdapter.AuthorViewHolder> {

    /**
     * Keeps the row's binding so onBindViewHolder can reach its views directly.
     */
    class AuthorViewHolder extends RecyclerView.ViewHolder {

        ViewAuthorItemBinding binding;

        AuthorViewHolder(ViewAuthorItemBinding viewBinding) {
            super(viewBinding.getRoot());
            binding = viewBinding;
        }
    }

    /**
     * The RecyclerView counts this list. In compact mode it holds only the placeholder, while the
     * real names sit in dummyAuthors.
     */
    private List<Author> authors = new ArrayList<>();
    private List<Author> dummyAuthors = new ArrayList<>();
    private Context context;
    private boolean isDisplayFullSignOff = true;
    private boolean isColumnist = false;
    private String distributor = "";
    private OnAuthorSignOffLinkClickListener listener;
    private int textSizeChange = 0;

    /**
     * Maps a view id to a base text size. setTextZoom resizes a view only when its id has an entry
     * here.
     */
    private HashMap<Integer, Float> textZoom = new HashMap<Integer, Float>();

    public AuthorSignOffAdapter(Context context) {
        this.context = context;
    }

    public void setOnAuthorSignOffLinkClickListener(OnAuthorSignOffLinkClickListener listener){
        this.listener = listener;
    }

    public void setTextSizeChange(int textSizeChange){
        this.textSizeChange = textSizeChange;
    }

    /**
     * Full mode shows the given list directly. Compact mode shows one placeholder row and keeps
     * the given list only for the joined names.
     */
    public void updateList(List<Author> authors, boolean isDisplayFullSignOff, String distributor , boolean isColumnist) {
        this.distributor = distributor;
        this.isColumnist = isColumnist;
        this.isDisplayFullSignOff = isDisplayFullSignOff;
        if(isDisplayFullSignOff) {
            this.authors = authors;
        }else{
            Author author = new Author();
            // A new list leaves untouched any caller list that an earlier full-mode call stored
            // here.
            this.authors = new ArrayList<>();
            this.authors.add(author);
            // Keeps the caller's list object itself, not a copy.
            dummyAuthors = authors;
        }
    }

    @NonNull
    @Override
    public AuthorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewAuthorItemBinding binding = ViewAuthorItemBinding.inflate(inflater, parent, false);
        return new AuthorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AuthorViewHolder holder, int position) {
        Author author = authors.get(position);

        // Applied before the mode check, so both modes get the same resizing.
        setTextZoom(holder.binding.bio);
        setTextZoom(holder.binding.authorName);

        if(!isDisplayFullSignOff){
            StringBuilder authorsStringBuilder = new StringBuilder("");
            holder.binding.bio.setVisibility(View.GONE);
            holder.binding.profileImage.setVisibility(View.GONE);
            holder.binding.profileAbbreviation.setVisibility(View.GONE);
            holder.binding.instagram.setVisibility(View.GONE);
            holder.binding.email.setVisibility(View.GONE);
            holder.binding.twitter.setVisibility(View.GONE);
            holder.binding.cardViewImage.setVisibility(View.GONE);
            holder.binding.signoffLayout.setGravity(Gravity.CENTER_VERTICAL);
            // Sets a 14sp size, since TextView.setTextSize(float) uses scaled pixels.
            holder.binding.authorName.setTextSize(14);

            // Joins the names with commas and uses ", and " before the last one. For example, A,
            // B, C gives "A, B, and C", and A, B gives "A, and B" because index 1 is already the
            // last. One name gives just "A", and an empty list gives an empty line.
            for(int i=0; i<dummyAuthors.size(); i++){
                Author authortmp = dummyAuthors.get(i);
                if(i == 0) {
                    authorsStringBuilder.append(authortmp.getName());
                }else if(i > 0 && i < dummyAuthors.size() - 1) {
                    authorsStringBuilder.append(", ");
                    authorsStringBuilder.append(authortmp.getName());
                }else if(i == dummyAuthors.size() - 1){
                    String and = ", and ";
                    authorsStringBuilder.append(and);
                    authorsStringBuilder.append(authortmp.getName());
                }
            }

            // The columnist suffix comes before the distributor, giving "A | Columnist, Dist".
            if(isColumnist == true){
                String columnistText = " | Columnist";
                authorsStringBuilder.append(columnistText);
            }

            if(!TextUtils.isEmpty(distributor)){
                String comma = ", ";
                authorsStringBuilder.append(comma);

                authorsStringBuilder.append(distributor);
            }

            holder.binding.authorName.setText(authorsStringBuilder.toString());

        } else {
            //Fill InProfile Image or initials
            if (TextUtils.isEmpty(author.getImage()) || TextUtils.equals(author.getImage(),"null")) {
                holder.binding.signoffLayout.setGravity(Gravity.CENTER_VERTICAL);
                holder.binding.profileImage.setVisibility(View.VISIBLE);
                holder.binding.profileAbbreviation.setVisibility(View.VISIBLE);
                String authorName = "";
                // Initials come from the first two space-separated words, "Jane Doe" giving "JD".
                // Extra spaces are ignored, and an empty name gives no initials.
                String[] split = author.getName().trim().split(" +");
                if (split.length > 1) {
                    authorName = split[0].substring(0, 1) + split[1].substring(0, 1);

                } else if (split.length > 0 && !split[0].isEmpty()) {
                    authorName = "" + split[0].substring(0, 1);

                }

                holder.binding.profileAbbreviation.setText(authorName);
                holder.binding.profileImage.setBackground(context.getResources().getDrawable(R.drawable.circular_image));
            } else {
                holder.binding.profileAbbreviation.setVisibility(View.GONE);
                holder.binding.profileImage.setVisibility(View.VISIBLE);
                // Glide is given the application context, so the load is tied to the application's
                // lifecycle rather than a screen's.
                Glide.with(PhillyApplication.getInstance())
                        .load(author.getImage())
                        .centerCrop()
                        .into(holder.binding.profileImage);
            }

            // With no id, the name gets a 14sp size and no bio-page listener is attached in this
            // bind. A listener is attached only when both an id and a bio page are present.
            if(TextUtils.isEmpty(author.getId())){
                holder.binding.authorName.setTextSize(14);
            }else if(!TextUtils.isEmpty(author.getBioPage())){
                holder.binding.authorName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so it can be set after the rows are
                        // bound.
                        if (listener != null) {
                            listener.openBioPage(author.getBioPage());
                        }
                    }
                });
                holder.binding.profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.openBioPage(author.getBioPage());
                        }
                    }
                });
            }

            holder.binding.authorName.setText(author.getName());

            if (!TextUtils.isEmpty(author.getBio())) {
                holder.binding.bio.setVisibility(View.VISIBLE);
                // API 24 and later use FROM_HTML_MODE_LEGACY; older versions use the one-argument
                // fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.binding.bio.setText(Html.fromHtml(author.getBio(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    holder.binding.bio.setText(Html.fromHtml(author.getBio()));
                }
            } else {
                holder.binding.bio.setVisibility(View.GONE);
            }

            // Each contact button is shown only when its value is non-empty, and its click passes
            // that raw value to the listener.
            if (!TextUtils.isEmpty(author.getEmail())) {
                holder.binding.email.setVisibility(View.VISIBLE);
                holder.binding.email.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.sendEmail(author.getEmail());
                        }
                    }
                });
            } else {
                holder.binding.email.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(author.getTwitter())) {
                holder.binding.twitter.setVisibility(View.VISIBLE);
                holder.binding.twitter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.openTwitter(author.getTwitter());
                        }
                    }
                });
            } else {
                holder.binding.twitter.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(author.getInstagram())) {
                holder.binding.instagram.setVisibility(View.VISIBLE);
                holder.binding.instagram.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.openInstagram(author.getInstagram());
                        }
                    }
                });
            } else {
                holder.binding.instagram.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Calls Utils.changeTextSize with the stored base size for this view and the current
     * textSizeChange.
     */
    private void setTextZoom(TextView view) {
        if (textZoom.containsKey(view.getId())) {
            Utils.changeTextSize(view, textZoom.get(view.getId()), textSizeChange);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 in compact mode because of the single placeholder author.
        return authors.size();
    }

    /**
     * Receives the author's raw stored value for each link type, and the host decides how to open
     * it.
     */
    public interface OnAuthorSignOffLinkClickListener{
        void openTwitter(String twitter);
        void openInstagram(String instagram);
        void sendEmail(String email);
        void openBioPage(String url);
    }
}
