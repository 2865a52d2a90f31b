/*
 * Contract for a reader fragment over a page collection of type T. It covers the collection and
 * content options, page and spread state, fit-to-width, navigation by page, index and direction,
 * page labels, and the pager and adapter that display PageGroups. It also covers the pending page
 * jump applied after loading, and a flag that can block reader loading.
 */
package com.sollario.reader_sdk.fragment.reader;

import androidx.fragment.app.FragmentManager;

import com.sollario.reader_sdk.adapter.BasePagerAdapter;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.object.content.BaseContent;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.PageGroup;
import com.sollario.reader_sdk.component.object.content.PageGroups;
import com.sollario.reader_sdk.component.reader.ReaderPager;
import com.sollario.reader_sdk.fragment.BaseFragment;

import java.util.List;

public interface IReader<T extends PageCollection> {

  FragmentManager getPopupFragmentManager();
  void setPopupFragmentManager(FragmentManager fragmentManager);

  void setPageType(String pageType);
  String getPageType();

  /**
   * The setter accepts any PageCollection while the getter returns T, so an implementation has to
   * narrow the type it stores.
   */
  void setPageCollection(PageCollection pageCollection);
  T getPageCollection();

  int getPageCount();
  BaseFragment getBaseFragment();
  int getPreviousPageIndex();
  int getCurrentPageIndex();
  /**
   * The forced single and dual spread flags are separate from isDualPageSpread, which reports the
   * current layout.
   */
  boolean isForcedDualPageSpread();
  boolean isForceSinglePageSpread();
  boolean isDualPageSpread();
  boolean isFirstLoad();
  boolean isFitToWidth();

  void showPageBrowser(int viewId);

  /**
   * The doResize flag lets callers change the spread or fit mode with or without asking for an
   * immediate resize.
   */
  void setDualPageSpread(boolean dualPageSpread, boolean doResize);
  void setFitToWidth(boolean fitToWidth, boolean doResize);
  void enablePageSwipe(boolean enable);

  /**
   * Works together with setPostLoadPageJumpNum and getPostLoadPageJumpNum, which hold the target
   * page for the jump made once pages have loaded.
   */
  int doPostLoadPageJump();

  void resetFirstLoad();
  void setForcedDualPageSpread(boolean forceDualPageSpread);
  void setForcedSinglePageSpread(boolean forceSinglePageSpread);

  String getCurrentPageId();
  String getPageNumberLabel();
  /**
   * The overload with a page number labels a given page; the one without labels the current page.
   */
  String getPageNumberLabel(int pageNumber);

  String getPageNumberString(int pageNumber);
  BasePagerAdapter<PageGroup,PageGroups> getPagesAdapter();
  PageGroups getPageGroups();
  ReaderPager getViewPager();
  BaseContent getReaderPage(int pageNum);
  BaseContent getCurrentPage();

  ContentOptions getContentOptions();
  void setContentOptions(ContentOptions options);
  void setPostLoadPageJumpNum(int targetPage);
  int getPostLoadPageJumpNum();


  /**
   * sets the background colour
   * @param colour the colour as a string
   */
  void setBackgroundColorValue(String colour);

  /**
   * sets the background colour
   * @param colour the colour as an int value
   */
  void setBackgroundColorValue(int colour);

  void setVisibility(int visibility);
  int getVisibility();


  void goToNextPage();
  void goToPrevPage();
  void goToStartPage();
  void goToEndPage();
  void goToDirection(int direction);
  void updateCollection(PageCollection pageCollection);
  /**
   * The overload with options lets callers replace the collection and its ContentOptions together.
   */
  void updateCollection(PageCollection pageCollection, ContentOptions options);
  void loadContent(boolean isEdition);

  void goToPage(int pageNum);
  void goToIndex(int index);
  /**
   * The flush flag passes alongside the new pages, letting callers say whether existing pages
   * should be cleared.
   */
  void loadPages(List<BaseReaderPage> pages, boolean flush);
  void updateDoublePaged(int screenWidth);
  void setBlockReaderLoad(boolean block);
  boolean isReaderLoadBlocked();
  boolean shouldBeDualPageSpread();

}
