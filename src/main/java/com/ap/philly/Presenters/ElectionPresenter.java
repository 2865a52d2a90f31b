/*
 * Routes article links from the election screen to the in-app article view, using articles held by
 * DataModelController; updateView does nothing. notifyArticleCanonicalUrlNotValid opens the
 * alternate stored article with the custom web view forced on. openNewArticleDetailsPage lets
 * Utils decide from the stored single article's subtype and type. Both do nothing when no view is
 * bound.
 */
package com.ap.philly.Presenters;

import com.ap.philly.Global.Utils;
import com.ap.philly.Views.Election.ElectionView;
import com.ap.philly.model.DataModelController;
import com.ap.philly.model.feedItems.Article;

public class ElectionPresenter extends BasePresenter<Article, ElectionView>
{
    private DataModelController mDataModelController;

    public ElectionPresenter()
    {
        mDataModelController = DataModelController.getInstance();
    }

    @Override
    public void updateView() {

    }

    public void notifyArticleCanonicalUrlNotValid(String url)
    {
        if(view() != null)
        {
            Article article = mDataModelController.getAltStoryformArticle();
            view().openInAppArticle(article.getTitle(), true, url);
        }
    }

    public void openNewArticleDetailsPage(String url)
    {
        if(view() != null)
        {
            Article article = mDataModelController.getSingleArticle();
            view().openInAppArticle(article.getTitle(), Utils.isOpenInCustomWebView(article.getSubtype(), article.getType()), url);
        }
    }


}
