package com.ap.philly.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.databinding.ViewPublicationMenuItemBinding;

/**
 * Publication names for the e-edition picker; the one being read is shown selected.
 */
public class PublicationAdapter extends ArrayAdapter<String> {

    public PublicationAdapter(Context context, String[] publications) {
        super(context, 0, publications);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewPublicationMenuItemBinding binding = convertView == null
                ? ViewPublicationMenuItemBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : ViewPublicationMenuItemBinding.bind(convertView);
        String publication = getItem(position);
        binding.publicationItemTv.setText(publication);
        binding.publicationItemTv.setSelected(TextUtils.equals(publication, SharedPreferencesManager.getInstance().getEditionPubGuid()));
        return binding.getRoot();
    }
}
