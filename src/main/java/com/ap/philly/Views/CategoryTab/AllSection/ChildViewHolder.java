/*
 * Base RecyclerView holder for child category rows; its constructor is package-private.
 */
package com.ap.philly.Views.CategoryTab.AllSection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder extends RecyclerView.ViewHolder {


    ChildViewHolder(View itemView) {
        super(itemView);
    }


}
