package com.sollario.reader_sdk.activity;

import androidx.appcompat.widget.Toolbar;

import com.sollario.reader_sdk.R;

/**
 * A reader activity with a toolbar: the Toolbar of its layout (from its navigation bar), if any.
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    protected Toolbar mToolbar;

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        if (mToolbar == null) mToolbar = findViewById(R.id.toolbar);
    }
}
