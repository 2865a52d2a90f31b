/*
 * Maps the page slots chosen by PagesAdapter.makeFragment to the built-in PDF fragments: single
 * pages, front cover, dual-page spreads and rear cover each get their own fragment class.
 */
package com.sollario.reader_sdk.adapter.reader;

import androidx.fragment.app.FragmentManager;

import com.sollario.reader_sdk.fragment.page.PageFragment;
import com.sollario.reader_sdk.fragment.page.edition.pdf.PSPdfCoverFragment;
import com.sollario.reader_sdk.fragment.page.edition.pdf.PSPdfDPSPageFragment;
import com.sollario.reader_sdk.fragment.page.edition.pdf.PSPdfPageFragment;
import com.sollario.reader_sdk.fragment.page.edition.pdf.PSPdfRearCoverFragment;

/**
 * Specifies fragments used for built-in type of document
 */
public class PSPagesAdapter extends PagesAdapter {
	private static final String TAG = "PS_" + PSPagesAdapter.class.getSimpleName();

	public PSPagesAdapter(FragmentManager supportFragmentManager) {
		super(supportFragmentManager);
	}

	/**
	 * Each call returns a new fragment, and PagesAdapter then attaches its shared listeners to it.
	 */
	public PageFragment getPageFragment() {
		return new PSPdfPageFragment();
	}

	public PageFragment getCoverPageFragment() {
		return new PSPdfCoverFragment();
	}

	public PageFragment getDPSPageFragment() {
		return new PSPdfDPSPageFragment();
	}

	public PageFragment getRearCoverPageFragment() {
		return new PSPdfRearCoverFragment();
	}
}
