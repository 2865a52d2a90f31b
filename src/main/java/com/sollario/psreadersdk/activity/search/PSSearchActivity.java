/*
 * Runs searches and shows their results in a list. A query comes from an ACTION_SEARCH intent, a
 * DO_SEARCH action or a tab change. doSearch passes the query, the edition id and whether the
 * first tab is selected to the content manager, along with the one shared listener. That listener
 * posts results or a failure through mHandler to the adapter. Tapping a row can open the reader at
 * that result's page. The activity is an action observer: it is added in setupComponents, enabled
 * in onResume, disabled in onPause and removed in onDestroy, so actions reach it only while it is
 * resumed.
 */
package com.sollario.psreadersdk.activity.search;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.sollario.psreadersdk.R;
import com.sollario.psreadersdk.adapter.search.PSSearchAdapter;
import com.sollario.psreadersdk.widget.ItemOffsetDecoration;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.activity.TabbedToolbarActivity;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.SearchResult;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.HashMap;
import java.util.List;

public class PSSearchActivity extends TabbedToolbarActivity implements IActionListener
{
	private final static String TAG = "PS_" + "PSSearchActivity";

	private RecyclerView mRecyclerView;
	private PSSearchAdapter mAdapter;
	/**
	 * Created once in setupComponents and passed to every doSearch call, so each search's outcome
	 * reaches displayResults or the failure branch below.
	 */
	private IContentManager.IContentListListener<List<SearchResult>> mSearchListener;

	/**
	 * Edition id sent with every search. setupArguments takes it from the "arg_edition_id" extra
	 * or falls back to a fixed default, and onFirstLoad checks it for null.
	 */
	private String mEditionGuid;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		//Check for search intent
		checkForIntent(getIntent());
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		//Enable observer
		mReaderManager.getActionManager().enableObserver(this);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		try
		{
			// Replacing the stored intent keeps later getIntent() calls in step with the newest
			// search intent instead of the launch intent.
			setIntent(intent);

			//Check for search intent
			checkForIntent(intent);
		}
		catch (Exception e)
		{
			ContentException contentException =
			new ContentException(ContentException.Reason.EXCEPTION, TAG);
			contentException.setInternalException(e);
			ReaderManager.reportError(contentException);

		}
	}

	@Override
	protected void onPause()
	{
		//Disable observer
		mReaderManager.getActionManager().disableObserver(this);
		super.onPause();
	}


	@Override
	protected void onDestroy()
	{
		// Pairs with the addObserver call in setupComponents, so the action manager holds no
		// reference to a destroyed activity.
		mReaderManager.getActionManager().removeObserver(this);
		super.onDestroy();
	}

	@Override
	public int getLayout()
	{
		return R.layout.demo_search_activity;
	}

	@Override
	public boolean handleAction(Action action)
	{
		// Stays false for a null action or any action name without a case below. If an exception
		// is thrown, the value set before the throw is returned.
		boolean handled = false;

		if (action != null)
		{
			try
			{
				Action.ActionName actionName = action.getName();
				HashMap<Action.ActionParam, Object> params = action.getParams();

				switch (actionName)
				{
					case CLOSE_VIEW:
						onBackPressed();
						handled = true;
						Log.d(TAG, "Action: " + actionName);
						break;
					case NOT_SUPPORTED:
						mReaderManager.getActionManager().handleNotSupported(this, action);
						handled = true;
						break;
					case DO_SEARCH:
						// The query runs only when the QUERY param is a String. The action is
						// still reported handled when the param is missing or of another type.
						if (params != null)
						{
							Object obj = params.get(Action.ActionParam.QUERY);
							if (obj instanceof String)
							{
								doSearch((String) obj);
							}
						}
						handled = true;

						Log.d(TAG, "Action: " + actionName);
						break;
				}
			}
			catch (Exception e)
			{
				ContentException contentException =
				new ContentException(ContentException.Reason.EXCEPTION, TAG);
				contentException.setInternalException(e);
				ReaderManager.reportError(contentException);
			}
		}
		return handled;
	}

	@Override
	public void onContentUpdated()
	{
		//Not needed
	}

	@Override
	public void loadContent()
	{
		try
		{
			// Reports loaded(false) because nothing is shown until a search returns;
			// displayResults later reports loaded(true).
			if (mContentLoadCallback != null)
			{
				mContentLoadCallback.loaded(false);
			}
		}
		catch (Exception e)
		{
			ContentException contentException =
			new ContentException(ContentException.Reason.EXCEPTION, TAG);
			contentException.setInternalException(e);
			ReaderManager.reportError(contentException);
		}
	}

	@Override
	public void onContentLoaded()
	{
		hideProgressBar();
	}

	@Override
	public void onNavBarLoaded(boolean noBar)
	{
		//Not needed
	}

	@Override
	public void onFirstLoad()
	{
		try
		{
			// With no edition id, the first tab gets a touch listener that consumes every touch
			// and shows a toast, so the user cannot select it. A default id is then assigned and
			// the second tab selected. With an id, the first tab is selected.
			if (mEditionGuid == null)
			{
				mTabLayout.getTabAt(0).view.setOnTouchListener(new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
						//Block selection (bubbling up) & tell the user to edition needed
						PSUtils.displayToast(PSSearchActivity.this, getString(R.string.error_search_noEdition));
						return true;
					}
				});

				//Assign a default edition name
				mEditionGuid = "&amp;pbid=131c0033-34ac-49da-8c83-025df2b65301";
				// If this changes the selection, onTabSelected reruns any query already in the
				// search title.
				mTabLayout.getTabAt(1).select();
			}
			else
			{
				//Auto select edition tab
				mTabLayout.getTabAt(0).select();
			}

		}
		catch (Exception e)
		{
			ContentException contentException =
            new ContentException(ContentException.Reason.EXCEPTION, TAG);
			contentException.setInternalException(e);
			ReaderManager.reportError(contentException);

		}
	}

	@Override
	public void setupArguments()
	{
		super.setupArguments();
		try
		{
			Intent intent = getIntent();

			if (intent != null)
			{
				Bundle bundle = intent.getExtras();
				if (bundle != null)
				{
					// An empty or missing extra is treated like no extra and falls through to the
					// default below.
					String args = bundle.getString("arg_edition_id", null);
					if (!TextUtils.isEmpty(args))
					{
						mEditionGuid = args;
						return;
					}
				}

			}
			//Assign a default edition name
			mEditionGuid = "&amp;pbid=131c0033-34ac-49da-8c83-025df2b65301";
			// Same fallback as in onFirstLoad. The null check covers a tab layout with fewer than
			// two tabs.
			TabLayout.Tab tab = mTabLayout.getTabAt(1);
			if (tab != null)
			{
				tab.select();
			}
		}
		catch (Exception e)
		{
			ContentException contentException =
			new ContentException(ContentException.Reason.EXCEPTION, TAG);
			contentException.setInternalException(e);
			ReaderManager.reportError(contentException);
		}
	}

	@Override
	public void setupComponents()
	{
		super.setupComponents();
		try
		{
			//Setup observer
			mReaderManager.getActionManager().addObserver(this);

			//Setup search listener
			mSearchListener = new IContentManager.IContentListListener<List<SearchResult>>()
			{
				@Override
				public void deliverContent(List<SearchResult> item)
				{
					try
					{
						// displayResults does its own posting through mHandler, so this callback
						// can arrive on any thread.
						displayResults(item);
					}
					catch (Exception e)
					{
						ContentException contentException =
						new ContentException(ContentException.Reason.EXCEPTION, TAG);
						contentException.setInternalException(e);
						ReaderManager.reportError(contentException);
					}
				}

				@Override
				public void failed(ContentException error)
				{
					try
					{
						// The error is passed on first. The UI reset is then posted through
						// mHandler, like a successful delivery.
						onContentException(error);
						mHandler.post(new Runnable()
						{
							@Override
							public void run()
							{
								try
								{
									// Clearing the results keeps hits from an earlier query off
									// screen after a failed search. The progress bar shown by
									// doSearch is hidden here.
									mAdapter.setSearchResults(null);
									mAdapter.notifyDataSetChanged();
									hideProgressBar();
									PSUtils.displayToast(PSSearchActivity.this, getString(R.string.search_results_none));
								}
								catch (Exception e)
								{
									ContentException contentException =
									new ContentException(ContentException.Reason.EXCEPTION, TAG);
									contentException.setInternalException(e);
									ReaderManager.reportError(contentException);
								}
							}
						});
					}
					catch (Exception e)
					{
						ContentException contentException =
						new ContentException(ContentException.Reason.EXCEPTION, TAG);
						contentException.setInternalException(e);
						ReaderManager.reportError(contentException);
					}
				}
			};
		}
		catch (Exception e)
		{
			ContentException contentException =
			new ContentException(ContentException.Reason.EXCEPTION, TAG);
			contentException.setInternalException(e);
			ReaderManager.reportError(contentException);
		}
	}

	@Override
	protected PSConfigNavigationBar getConfigNavBar()
	{
		return getConfig().getSearch().getHeader();
	}

	@Override
	protected PSConfigNavigationBar getConfigFooterNavBar()
	{
		return getConfig().getSearch().getFooter();
	}

	@Override
	protected PSConfigGenericViewSettings getConfigSettings()
	{
		return getConfig().getSearch().getSettings();
	}

	@Override
	public void setupViews()
	{
		super.setupViews();

		try
		{
			mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
			mRecyclerView.setHasFixedSize(true);
			LinearLayoutManager manager = new LinearLayoutManager(this);
			mRecyclerView.setLayoutManager(manager);
			View.OnClickListener listener = new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					try
					{
						// Only a SearchResult tag opens anything; a tap on a view with any other
						// tag does nothing.
						Object obj = v.getTag();
						if (obj instanceof SearchResult)
						{
							SearchResult result = (SearchResult) obj;

							//Only open the result when loaded from a reader or a single reader instance is used
							if (mWasLoadedFromReader || mReaderManager.getUseSingleReaderInstance())
							{
								//Open the reader at the result's page
								ContentOptions options = new ContentOptions();
								// The reader opens at the result's page, and hideProgressBar runs
								// on both success and failure.
								options.pageNum = result.getPageNum();
								mReaderManager.loadReader(PSSearchActivity.this, result.getId(), options, new ReaderLoadListener()
								{
									@Override
									public void loaded()
									{
										try
										{
											hideProgressBar();
										}
										catch (Exception e)
										{
											ContentException contentException =
											new ContentException(ContentException.Reason.EXCEPTION, TAG);
											contentException.setInternalException(e);
											ReaderManager.reportError(contentException);
										}
									}

									@Override
									public void failed(ContentException exc)
									{
										try
										{
											hideProgressBar();
											onContentException(exc);
										}
										catch (Exception e)
										{
											ContentException contentException =
											new ContentException(ContentException.Reason.EXCEPTION, TAG);
											contentException.setInternalException(e);
											ReaderManager.reportError(contentException);
										}
									}
								});
							}
						}
					}
					catch (Exception e)
					{
						ContentException contentException =
						new ContentException(ContentException.Reason.EXCEPTION, TAG);
						contentException.setInternalException(e);
						ReaderManager.reportError(contentException);
					}
				}
			};
			// The adapter receives the row click listener, the image and endpoint managers, the
			// row height in pixels as a string (for example a 120 px dimension becomes "120"), and
			// the search page label.
			mAdapter = new PSSearchAdapter(listener, mReaderManager.getImageManager(), mReaderManager.getEndpointManager(),
			Integer.toString(getResources().getDimensionPixelSize(R.dimen.search_height)),
			getString(R.string.search_page));
			mRecyclerView.addItemDecoration(new ItemOffsetDecoration(0, getResources().getDimensionPixelSize(R.dimen.double_offset), false));
			mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
			// A textColor of 0 counts as unset and leaves the adapter's default colour in place.
			if (getConfigSettings() != null && getConfigSettings().textColor != 0)
			{
				mAdapter.mTextColour = getConfigSettings().textColor;
			}
			mRecyclerView.setAdapter(mAdapter);
		}
		catch (Exception e)
		{
			ContentException contentException =
			new ContentException(ContentException.Reason.EXCEPTION, TAG);
			contentException.setInternalException(e);
			ReaderManager.reportError(contentException);
		}
	}

	@Override
	protected void updateTheme()
	{
		super.updateTheme();
		try
		{
			//Update colour in adapter based on config
			if (getConfigSettings() != null && mAdapter != null && getConfigSettings().textColor != 0)
			{
				mAdapter.mTextColour = getConfigSettings().textColor;
				mAdapter.notifyDataSetChanged();
			}

		}
		catch (Exception e)
		{
			ContentException contentException =
			new ContentException(ContentException.Reason.EXCEPTION, TAG);
			contentException.setInternalException(e);
			ReaderManager.reportError(contentException);
		}
	}

	public void displayResults(final List<SearchResult> results)
	{
		try
		{
			// Without a handler the results are not shown and the load callback is not told.
			if (mHandler != null)
			{
				mHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							// A null or empty list still replaces the adapter's data, so the
							// previous results are cleared.
							mAdapter.setSearchResults(results);
							mAdapter.notifyDataSetChanged();
							// Signals a finished load only after the adapter holds the new data.
							if (mContentLoadCallback != null)
							{
								mContentLoadCallback.loaded(true);
							}

							// Both null and empty results produce the same "no results" toast.
							if (results == null || results.isEmpty())
							{
								PSUtils.displayToast(PSSearchActivity.this, getString(R.string.search_results_none));
							}
						}
						catch (Exception e)
						{
							ContentException contentException =
							new ContentException(ContentException.Reason.EXCEPTION, TAG);
							contentException.setInternalException(e);
							ReaderManager.reportError(contentException);
						}
					}
				});
			}
		}
		catch (Exception e)
		{
			ContentException contentException =
			new ContentException(ContentException.Reason.EXCEPTION, TAG);
			contentException.setInternalException(e);
			ReaderManager.reportError(contentException);
		}
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab)
	{
		try
		{
			//Redo search with updated tab selection
			TextView view = mNavigationBar.getSearchTitle();
			if (view != null)
			{
				if (!TextUtils.isEmpty(view.getText()))
				{
					//Redo search
					String query = view.getText().toString().replace("\"", "");
					doSearch(query);
				}
			}
		}
		catch (Exception e)
		{
			ContentException contentException =
			new ContentException(ContentException.Reason.EXCEPTION, TAG);
			contentException.setInternalException(e);
			ReaderManager.reportError(contentException);
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab)
	{
		//Not required
	}



	protected void checkForIntent(Intent intent)
	{
		try
		{
			if (intent != null)
			{
				//Check for search intent
				String intentAction = intent.getAction();
				// Calling equalsIgnoreCase on the constant means a null action simply fails the
				// test.
				if (Intent.ACTION_SEARCH.equalsIgnoreCase(intentAction))
				{
					String query = intent.getStringExtra(SearchManager.QUERY);
					if (!TextUtils.isEmpty(query))
					{
						// An empty or missing query is ignored, so no progress bar is shown for
						// it.
						doSearch(query);
					}
				}
			}
		}
		catch (Exception e)
		{
			ContentException contentException =
			new ContentException(ContentException.Reason.EXCEPTION, TAG);
			contentException.setInternalException(e);
			ReaderManager.reportError(contentException);
		}
	}

	public void doSearch(String query)
	{
		try
		{
			showProgressBar();
			// The third argument is true only when the first tab is selected, so the tab choice
			// changes the query sent. The progress bar shown above is hidden later by the
			// listener's paths, not here.
			mReaderManager.getContentManager().getSearchResults(query, mEditionGuid, mTabLayout.getSelectedTabPosition() == 0, mSearchListener);
		}
		catch (Exception e)
		{
			ContentException contentException =
			new ContentException(ContentException.Reason.EXCEPTION, TAG);
			contentException.setInternalException(e);
			ReaderManager.reportError(contentException);
		}
	}
}
