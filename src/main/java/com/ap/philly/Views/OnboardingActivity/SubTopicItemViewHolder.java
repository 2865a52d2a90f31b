/*
 * Card row for a sub-topic, showing a title, tagline, bundled image and follow icon. Card taps are
 * forwarded to the bound presenter. Images are read from the app's assets "images" folder, with a
 * default picture when the named file is absent.
 */
package com.ap.philly.Views.OnboardingActivity;

import android.text.TextUtils;
import android.view.View;

import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.R;
import com.ap.philly.databinding.ViewSubTopicCardBinding;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.Arrays;

public class SubTopicItemViewHolder extends OnboardingItemViewHolder implements SubTopicItemView {

    private ViewSubTopicCardBinding bindingItem;

    public SubTopicItemViewHolder(ViewSubTopicCardBinding bindingItem) {
        super(bindingItem.getRoot());

        this.bindingItem = bindingItem;

        bindingItem.cardViewTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBoardingItemPresenter != null) {
                    onBoardingItemPresenter.onCardClicked();
                }
            }
        });
    }

    @Override
    public void displayTopicTitle(String name) {
        bindingItem.tvTopicTitle.setText(name);
    }

    @Override
    public void displayTopicDescription(String tagline) {
        bindingItem.tvTopicDescription.setText(tagline);
    }

    @Override
    public void displayTopicPhoto(String photoUrl) {
        // The image name is turned into its webp form, for example "Arts.jpg" becomes "Arts.webp",
        // before the asset lookup.
        String replacedName = photoUrl.replaceAll(".jpg", ".webp");
        // A name not found in the assets falls back to "Default-Topic.webp".
        String filePath = checkIfFileExists(replacedName) ?
                replacedName : "Default-Topic.webp";
        // The prefix makes an asset URI that Glide loads from the app bundle.
        filePath = "file:///android_asset/images/" + filePath;

        Glide.with(itemView.getContext())
                .load(filePath)
                .centerCrop()
                .into(bindingItem.imvTopicPhoto);
    }

    @Override
    public void updateFollowStatus(boolean isAllFollowed) {
        // The same check and plus choice as the parent card, using the card-specific drawables.
        bindingItem.imvFollowStatusIcon.setImageResource(isAllFollowed ?
                R.drawable.ic_check_topic_card : R.drawable.ic_add_topic_card);
    }

    @Override
    public void resetCard() {

    }

    /**
     * Returns true only when the name matches an entry in the assets "images" folder exactly. An
     * empty or null name, or a failed listing, gives false. The folder is listed again on every
     * call.
     */
    private boolean checkIfFileExists(String fileName) {
        if(TextUtils.isEmpty(fileName)) {
            return false;
        }

        try {
            return Arrays.asList(PhillyApplication.getInstance().getResources()
                    .getAssets().list("images")).contains(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

}
