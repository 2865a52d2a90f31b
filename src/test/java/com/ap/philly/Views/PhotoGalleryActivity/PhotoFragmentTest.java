package com.ap.philly.Views.PhotoGalleryActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ap.philly.R;
import com.ap.philly.model.feedItems.ArticleGalleryDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** Job 7: a photo tapped in a gallery card opens full screen with its caption; swiping shows the next one's. */
@RunWith(RobolectricTestRunner.class)
public class PhotoFragmentTest {

    private static ArticleGalleryDetail photo(String caption, String credit) {
        ArticleGalleryDetail detail = new ArticleGalleryDetail();
        detail.setGalleryImageCaption(caption);
        detail.setGalleryImageCredit(credit);
        detail.setGalleryImageUrl("");
        return detail;
    }

    @Test
    public void tappedPhotoShowsItsCaptionAndSwipingShowsTheNext() {
        ArrayList<ArticleGalleryDetail> photos = new ArrayList<>();
        photos.add(photo("Lanterns over the river.", "Photo by Ana"));
        photos.add(photo("The old theater lit up.", "Photo by Ben"));
        photos.add(photo("Crowds on the bridge.", "Photo by Cy"));
        // The extras a gallery card's photo tap sends (GalleryImageViewAdapter).
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), GalleryDetailActivity.class)
                .putExtra("cardPosition", 1)
                .putExtra("feedPosition", 3)
                .putExtra("galleryListKey", Parcels.wrap(photos));
        ActivityController<GalleryDetailActivity> gallery = Robolectric.buildActivity(GalleryDetailActivity.class, tap).setup();
        shadowOf(Looper.getMainLooper()).idle();

        TextView caption = gallery.get().findViewById(R.id.pictureCaption);
        TextView credit = gallery.get().findViewById(R.id.pictureCredits);
        TextView count = gallery.get().findViewById(R.id.countText);
        assertEquals("The old theater lit up.", caption.getText().toString());
        assertEquals("Photo by Ben", credit.getText().toString());
        assertEquals("2/3", count.getText().toString());

        ((ViewPager) gallery.get().findViewById(R.id.photoPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Crowds on the bridge.", caption.getText().toString());
        assertEquals("3/3", count.getText().toString());
    }
}
