/*
 * Generic base for the e-edition fragments. It holds the reader SDK manager, a content list of
 * type T and a list view reference for subclasses, and fetches the manager singleton at creation.
 */
package com.ap.philly.Views.e_edition;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.IContent;

import java.util.List;

public class BaseFragment<T extends IContent> extends Fragment {

    protected ReaderManager mReaderManager;
    /**
     * Stays null until a subclass loads or restores content; subclasses check for null before use.
     */
    protected List<T> mContents;
    protected RecyclerView rvList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReaderManager = ReaderManager.getInstance();
    }

}
