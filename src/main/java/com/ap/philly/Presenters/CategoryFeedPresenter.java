/*
 * Drives a category feed screen. setCategoryIndex stores the chosen category, shows a
 * FeedListFragment that carries it, and sets the toolbar title. While a view is bound, the
 * presenter listens on the application event bus for card taps and loading-dialog requests, and it
 * is registered with DataModelController. For follow and unfollow, handleFollowTopics builds the
 * new topic key list from stored preferences. setCustomTopics then sends that list as a GraphQL
 * mutation; on success it writes preferences, flags reloads and records an analytics event. Every
 * network callback reaches the UI thread by casting the context to Activity, so the context must
 * be an Activity.
 */
package com.ap.philly.Presenters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ap.philly.Events.CardClickInfo;
import com.ap.philly.Events.DisplayLoadingDialogEvent;
import com.ap.philly.Events.StartActEvent;
import com.ap.philly.Global.FAEventManager;
import com.ap.philly.Global.PhillyApplication;
import com.ap.philly.Global.SharedPreferencesManager;
import com.ap.philly.Networking.ApolloClientController;
import com.ap.philly.R;
import com.ap.philly.Views.CategoryFeedActivity;
import com.ap.philly.Views.CategoryFeedView;
import com.ap.philly.Views.HomeTab.FeedListFragment;
import com.ap.philly.model.CategoryItem;
import com.ap.philly.model.DataModelController;
import com.ap.philly.model.ListTopics;
import com.ap.philly.model.MainViewData;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.app.philly.GetTopicsQuery;
import com.app.philly.SetTopicMutation;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import org.parceler.Parcels;

public class CategoryFeedPresenter extends BasePresenter<MainViewData, CategoryFeedView>
{
    /**
     * Given at construction. It is cast to Activity for runOnUiThread, and navBack checks it
     * against CategoryFeedActivity.
     */
    private Context mContext;
    private Bus communicationBus;
    /**
     * The category on screen. setCategoryIndex sets it, and createFeedFragment, handleFollowTopics
     * and the follow analytics read it, so setCategoryIndex has to run before any of them.
     */
    private CategoryItem categoryItem;

    public CategoryFeedPresenter(Context context)
    {
        mContext = context;
        communicationBus = PhillyApplication.eventBus;
        model = new MainViewData();
    }

    @Override
    protected void updateView()
    {

    }

    /**
     * Dereferences view() without a null check, so it must be called while a view is bound.
     */
    public void setCategoryIndex(CategoryItem category)
    {
        categoryItem = category;
        Fragment fragment = createFeedFragment();
        // The category's toString value serves as the fragment tag.
        String tag = category.toString();
        view().displayFragment(fragment, tag);
        view().displayToolbarTitle(categoryItem.getTitle());
    }

    @Override
    public void bindView(CategoryFeedView v)
    {
        super.bindView(v);
        // Registering with the bus is what lets the two @Subscribe methods below receive events.
        communicationBus.register(this);
        DataModelController.getInstance().registerCategoryFeedPresenter(this);
    }

    @Override
    public void unbindView()
    {
        // Reverses both registrations made in bindView.
        communicationBus.unregister(this);
        DataModelController.getInstance().unregisterCategoryFeedPresenter();
    }

    @Subscribe
    public void openActivity(StartActEvent event)
    {
        CardClickInfo cardClickInfo = event.getClickInfo();
        // Replaces whatever class name the event carried, so tapped cards here always open the
        // category article screen.
        cardClickInfo.setActivityClassName("com.ap.philly.Views.ArticleDetailActivity.ArticleCategoryActivity");
        startActivity(cardClickInfo);
    }

    @Subscribe
    public void displayLoadingDialog(DisplayLoadingDialogEvent event)
    {
        // Bus events can arrive while no view is bound, so they are ignored then.
        if(view() != null)
            view().displayLoadingDialog(event.isDisplaying());
    }

    private void startActivity(CardClickInfo clickInfo)
    {
        view().startActivity(clickInfo.getCardInfo(), clickInfo.getActivityClassName());
    }

    private Fragment createFeedFragment()
    {
        Fragment fragment = new FeedListFragment();
        Bundle bundle = new Bundle();
        // The category is wrapped with Parceler under the key topicKey.
        bundle.putParcelable("topicKey", Parcels.wrap(categoryItem));
        fragment.setArguments(bundle);
        return fragment;
    }

    public void navBack()
    {
        // Acts only when the context is the category feed activity: it shows the section error
        // toast and then leaves the screen through onBackPressed.
        if(mContext instanceof CategoryFeedActivity)
        {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.section_error_msg), Toast.LENGTH_SHORT).show();
            ((CategoryFeedActivity)mContext).onBackPressed();
        }
    }

    public void setCustomTopics(List<String> customTopics, boolean isFollow)
    {
        // A null list comes from handleFollowTopics when the category has neither children nor a
        // parent. In that case only the loading dialog is hidden and nothing is sent. An empty
        // list is still sent, which means following nothing.
        if (customTopics == null)
        {
            if (view() != null)
            {
                view().displayLoadingDialog(false);
            }
            return;
        }

        ApolloClientController.getInstance().subscribeCustomTopics("feeds/graphql", customTopics, new ApolloCall.Callback<SetTopicMutation.Data>() {
            @Override
            public void onResponse(Response<SetTopicMutation.Data> response) {
                ((Activity)mContext).runOnUiThread(() ->
                {
                    // A delivered response can still carry GraphQL errors; those take the
                    // error-dialog path, not onFailure.
                    if (response.hasErrors())
                    {
                        setCustomTopicsUnsuccessfully();
                    }
                    else
                    {
                        // An empty list marks the feed as not customized and turns off the
                        // see-my-news home mode.
                        boolean hasTopics = customTopics.size() != 0;
                        SharedPreferencesManager preferencesManager = SharedPreferencesManager.getInstance();
                        preferencesManager.setTopicFeedCustomizedList(customTopics);
                        preferencesManager.setTopicFeedCustomized(hasTopics);
                        preferencesManager.setHomeFeedSeeMyNews(hasTopics);
                        preferencesManager.setBannerNeverDisplay();
                        // Sets the app-wide reset flag, which makes CategoryListPresenter.bindView
                        // request fresh categories on its next bind.
                        PhillyApplication.getInstance().setIsResetContent(true);

                        preferencesManager.setNeedReloadHomeFeed(true);

                        if(view() != null)
                        {
                            view().handleFollowSports(isFollow);
                        }

                        // Count the followed topics, expanding parent categories into their children
                        // A parent key counts as its children minus one, and a leaf counts as one.
                        // For example, a parent with four child keys adds 3. This assumes the
                        // child list returned includes the parent key itself.
                        int childCategoryNumber = 0;
                        for(String string : customTopics)
                        {
                            ListTopics listTopics = new ListTopics();
                            List<String> childList = listTopics.getChildCategoryKey(string);
                            if(childList.size() > 0)
                            {
                                childCategoryNumber +=  childList.size() - 1;
                            }
                            else
                            {
                                childCategoryNumber++;
                            }

                        }

                        // The parent title is an empty string when the category is top-level. The
                        // count is the expanded number computed above.
                        FAEventManager.getInstance().recordCustomizeFeedFollowButton( isFollow,
                                getParentCategoryTitle(categoryItem), categoryItem.getTitle(), childCategoryNumber);
                    }
                });
            }

            @Override
            public void onFailure(ApolloException e)
            {
                displayErrorMessage();
            }
        });


    }

    /**
     * Returns the title of the first top-level category whose children contain the item, using the
     * list's contains check. It returns an empty string when the item is itself top-level or is
     * not found.
     */
    public String getParentCategoryTitle(CategoryItem categoryItem)
    {
        ListTopics listTopics = new ListTopics();
        List<CategoryItem> categoryItems = listTopics.getCategoryItemList();
        for(CategoryItem topLevelCategory : categoryItems)
        {
            if(topLevelCategory.getChildren() != null && topLevelCategory.getChildren().size() > 0 && topLevelCategory.getChildren().contains(categoryItem))
            {
                return topLevelCategory.getTitle();
            }
        }
        return "";
    }

    /**
     * Called on the UI thread from onResponse. The dialog and the error event happen only while a
     * view is bound.
     */
    private void setCustomTopicsUnsuccessfully() {
        if (view() != null) {
            view().displayLoadingDialog(false);
            view().displayDialog(mContext.getString(R.string.error_title_set_topics),
                    mContext.getString(R.string.error_message_set_topics), "OK");
            FAEventManager.getInstance().recordSaveNewsError();
        }
    }

    /**
     * Shared by both network failure callbacks. It posts to the UI thread just as the success
     * paths do, then hides the loading dialog, shows the server error dialog and records the
     * error.
     */
    private void displayErrorMessage()
    {
        ((Activity)mContext).runOnUiThread(() ->{
            if (view() != null)
            {
                view().displayLoadingDialog(false);
                view().displayDialog("",
                        mContext.getString(R.string.error_message_from_server), "OK");
                FAEventManager.getInstance().recordSaveNewsError();
            }
        });

    }

    /**
     * Fetches the user's followed topics. A response without data is routed to onFailure, so it
     * ends in the server error dialog.
     */
    public void requestCustomTopic()
    {
        ApolloClientController.getInstance().requestCustomTopics("feeds/graphql", new ApolloCall.Callback<GetTopicsQuery.Data>()
        {
            @Override
            public void onResponse(Response<GetTopicsQuery.Data> response)
            {
                ((Activity)mContext).runOnUiThread(() -> {
                    if(response.data() != null)
                    {
                        handleData(response.data().getTopics());
                    }
                    else
                    {
                        onFailure(new ApolloException("Response came back a success but was invalid"));
                    }
                });
            }

            @Override
            public void onFailure(ApolloException e)
            {
                displayErrorMessage();
            }
        });
    }

    /**
     * A non-empty list is stored and marks the feed customized. A null or empty list only clears
     * the flag, leaving any earlier stored list in place. Either way the follow button is then
     * shown.
     */
    private void handleData(List<String> list)
    {
        SharedPreferencesManager preferencesManager = SharedPreferencesManager.getInstance();
        if(list != null && list.size() > 0)
        {
            preferencesManager.setTopicFeedCustomizedList(list);
            preferencesManager.setTopicFeedCustomized(true);
        }
        else
        {
            preferencesManager.setTopicFeedCustomized(false);
        }
        if(view() != null)
        {
            view().displayFollowButton();
        }

    }

    /**
     * Edits the topic list read from preferences so it reflects following or unfollowing
     * categoryItem, and returns it without writing it back. It returns null when the category is
     * neither a parent nor has a parent.
     */
    public List<String> handleFollowTopics(boolean isFollowing)
    {
        List<String> preparedTopics = SharedPreferencesManager.getInstance().getTopicFeedCustomizedList();

        ListTopics listTopics = new ListTopics();
        if(listTopics.isParentCategory(categoryItem.getKey()))
        {
            preparedTopics.removeAll(listTopics.getChildCategoryKey(categoryItem.getKey()));
            if(isFollowing)
            {
                preparedTopics.add(categoryItem.getKey());
            }
            else
            {
                preparedTopics.remove(categoryItem.getKey());
            }

        }
        else
        {
            CategoryItem parent = listTopics.getParentCategory(categoryItem.getKey());
            if( parent != null)
            {
                // Following a child adds its key and drops the first entry of the sibling list,
                // which is taken to be the parent. If every remaining sibling is now followed,
                // they are replaced by the parent key. For example, with children [P, c1, c2],
                // stored [c1] and a follow of c2: the list becomes [c1, c2], then [P].
                List<String> listChild = listTopics.getChildCategoryKey(parent.getKey());
                if(isFollowing)
                {

                    preparedTopics.add(categoryItem.getKey());
                    listChild.remove(0);
                    if(preparedTopics.containsAll(listChild))
                    {
                        preparedTopics.removeAll(listChild);
                        preparedTopics.add(parent.getKey());
                    }

                }
                else
                {
                    // Unfollowing a child whose parent is followed expands the parent into the
                    // other siblings. For example, with stored [P], children [P, c1, c2] and an
                    // unfollow of c1, the result is [c2]. Otherwise only the child key is removed.
                    if(preparedTopics.contains(parent.getKey()))
                    {
                        preparedTopics.remove(parent.getKey());
                        listChild.remove(parent.getKey());
                        listChild.remove(categoryItem.getKey());
                        preparedTopics.addAll(listChild);
                    }
                    else
                    {
                        preparedTopics.remove(categoryItem.getKey());
                    }

                }
            }
            else
            {
                return null;
            }
        }
        return preparedTopics;
    }
}
