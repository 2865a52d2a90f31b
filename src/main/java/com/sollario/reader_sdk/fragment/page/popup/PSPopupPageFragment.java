package com.sollario.reader_sdk.fragment.page.popup;

/**
 * The reader's article pop-up page. Article text comes unencrypted, so there is nothing to decrypt.
 */
public class PSPopupPageFragment extends PopupPageFragment {

    @Override
    public boolean decrypt() {
        return true;
    }
}
