/*
 * Shows the downloaded editions of one publication as a grid and lets the user filter them by a
 * month picked in a dialog. onResume calls loadArchive(), which resolves the publication id and
 * filter date and asks the content manager for the publication; the delivered editions are merged
 * into mEditions by updateList, and loadAdapter then binds the adapter and sets the grid columns.
 * A click on a grid item loads that edition into the reader. The date dialog is opened through the
 * OPEN_CUSTOM_VIEW action; its OK button rewrites the filter and reloads. The action observer is
 * added in setupComponents, enabled in onResume, disabled in onPause and removed in onDestroy.
 */
package com.sollario.psreadersdk.activity.archive;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollario.psreadersdk.R;
import com.sollario.psreadersdk.adapter.archive.PSArchiveAdapter;
import com.sollario.psreadersdk.widget.ItemOffsetDecoration;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.activity.CustomToolbarActivity;
import com.sollario.reader_sdk.component.action.Action;
import com.sollario.reader_sdk.component.action.IActionListener;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.config.PSConfig;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericView;
import com.sollario.reader_sdk.component.object.config.PSConfigGenericViewSettings;
import com.sollario.reader_sdk.component.object.config.PSConfigNavigationBar;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.object.content.ReaderPublication;
import com.sollario.reader_sdk.util.PSUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PSArchiveActivity extends CustomToolbarActivity implements IActionListener {

  /**
   * Used as the log tag and as the second argument of each ContentException this class reports.
   */
  private static final String TAG = "PS_" + "PSArchiveActivity";

  /**
   * Built by getAdapter and bound to mEditions; updateList sets it to null when the list is
   * replaced, so the next loadAdapter builds a new adapter for the new list.
   */
  protected PSArchiveAdapter mDemoAdapter;
  protected RecyclerView mRecyclerView;

  /**
   * Built on the first showDatePicker call and kept, so later calls show the same dialog and
   * picker.
   */
  protected AlertDialog mDatePickerDialog;
  protected DatePicker mDatePicker;

  /**
   * Starts at the current time; OK in the date dialog copies picked fields into it, and
   * updateSelectedMonth formats it into mFilterDate.
   */
  protected Calendar mFilterCalendar = Calendar.getInstance();
  /**
   * Sent as ContentOptions.date. When null or empty, loadArchive(String) refills it from
   * mFilterCalendar before the request.
   */
  protected String mFilterDate;

  /**
   * -1 marks a field the picker has not reported since the last Clear; onPositiveBtnClicked copies
   * only fields that are not -1.
   */
  protected int mUpdatedYear = -1;
  protected int mUpdatedMonth = -1;
  protected int mUpdatedDay = -1;

  /**
   * The list the adapter displays. updateList changes it in place unless it is null or the
   * incoming list is null.
   */
  protected List<ReaderEdition> mEditions;

  /**
   * Stored by loadArchive(String); once non-empty, loadArchive() reuses it and skips the config
   * lookup.
   */
  protected String mPublicationGuid;

  @Override
  public void setupToolbar() {
    super.setupToolbar();

    // Both bars come from the archive section of the config; a failure here is reported, not
    // thrown.
    try {
      setupNavBar(getConfigNavBar(), false, true);
      setupFooterNavBar(getConfigFooterNavBar(), false, true);
    }catch(Exception e){
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    // The observer is enabled here and disabled in onPause, so actions reach handleAction only
    // while the screen is resumed. Each resume also reloads the archive, so editions downloaded
    // meanwhile are merged by updateList.
    try {
      //Listen for Actions from Reader SDK
      mReaderManager.getActionManager().enableObserver(this);

      //Load Archive
      loadArchive();
    }catch(Exception e){
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }
  }

  @Override
  protected void onPause() {
    // The observer is disabled before super.onPause runs.
    try {
      //Stop Listening for Actions from Reader SDK
      mReaderManager.getActionManager().disableObserver(this);
    }catch(Exception e){
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }

    super.onPause();
  }

  @Override
  protected void onDestroy() {
   // Pairs with addObserver in setupComponents. It runs before super.onDestroy.
   try{
      //Stop Listening for Actions from Reader SDK
      mReaderManager.getActionManager().removeObserver(this);
   }catch(Exception e){
     ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
     ce.setInternalException(e);
     ReaderManager.reportError(ce);
   }

    super.onDestroy();
  }

  @Override
  public int getLayout() {
    return R.layout.demo_archive_activity;
  }

  @Override
  public boolean handleAction(Action action) {
    // Each non-null action returns true, including names handled only by the default branch. The
    // method returns false only for a null action or when an exception is caught. CLOSE_VIEW
    // breaks out to the return that follows the switch.
    if (action != null) {
      try {
        Action.ActionName actionName = action.getName();
        HashMap<Action.ActionParam, Object> params = action.getParams();
        switch (actionName) {
          case CLOSE_VIEW:
            onBackPressed();
            Log.d(TAG, "Action: " + actionName);
            break;
          case NOT_SUPPORTED:
            mReaderManager.getActionManager().handleNotSupported(this, action);
            return true;
          case OPEN_CUSTOM_VIEW:
            // Only a CUSTOM_VIEW value equal to "datePicker", ignoring case, opens the dialog,
            // anchored on the toolbar. Other values still count as handled.
            if (params != null && params.size() > 0) {
              Object value = params.get(Action.ActionParam.CUSTOM_VIEW);
              if(value instanceof String){
                if ("datePicker".equalsIgnoreCase((String) value)) {
                  showDatePicker(mToolbar);
                }
              }
            }
            return true;
          default:
            return true;
        }
        return true;
      } catch (Exception e) {
        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
        ce.setInternalException(e);
        ReaderManager.reportError(ce);
      }
    }

    return false;
  }

  /**
   * Stores the id, shows progress and requests the publication. deliverContent passes the result
   * to updateList(ReaderPublication), and failed passes the error to onContentException.
   */
  public void loadArchive(String publicationGuid) {
    try{
      mPublicationGuid = publicationGuid;
      showProgressBar();

      //Load from ContentManager
      IContentManager.IContentListener listener = new IContentManager.IContentListener<ReaderPublication>() {
        @Override
        public void deliverContent(ReaderPublication readerPublication) {
          updateList(readerPublication);
        }

        @Override
        public void failed(ContentException e) {
          onContentException(e);
        }
      };

      //Filter defaults
      if (TextUtils.isEmpty(mFilterDate)) {
        updateSelectedMonth();
      }

      //Create content options for request
      ContentOptions options = new ContentOptions();
      // downloaded=true limits the request to downloaded editions, narrowed further by the date
      // filter.
      options.uniqueId = publicationGuid;
      options.downloaded = true;
      options.date = mFilterDate;

      //Get latest downloaded issues
      mReaderManager.getContentManager().getPublication(options, listener);
    }catch(Exception e){
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }
  }

  /**
   * Resolves the publication id: first the stored id, then the config manager's unique id.
   */
  public void loadArchive() {
    try {
      if (TextUtils.isEmpty(mPublicationGuid)) {
        String publicationGuid = mReaderManager.getConfigManager().getUniqueId();
        // In debug builds only, an empty config id is replaced by the fixed id below. Other builds
        // pass the empty id on.
        if (PSUtils.isDebug() && TextUtils.isEmpty(publicationGuid)) {
          publicationGuid = "2c60291d-c20c-4780-9829-b3d9a12687cf";
        }
        loadArchive(publicationGuid);
      } else {
        loadArchive(mPublicationGuid);
      }
    }catch(Exception e){
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    try {
      //Screen orientation changed, reload layout values
      mRecyclerView.post(this::applyLayoutManager);
    }catch(Exception e){
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }
  }

  @Override
  public void onContentLoaded() {
    try{
      // Hides the progress bar shown by loadArchive(String) or onAdapterItemClicked.
      hideProgressBar();
    }catch(Exception e){
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }
  }

  @Override
  public void onContentUpdated() {
    //NOT IMPLEMENTED
  }

  @Override
  public void onNavBarLoaded(boolean isLoaded) {
    //NOT IMPLEMENTED
  }

  @Override
  public void onFirstLoad() {
    //NOT IMPLEMENTED
  }

  @Override
  public void setupComponents() {
    super.setupComponents();

    try{
      //Listen for Actions from Reader SDK
      mReaderManager.getActionManager().addObserver(this);
    }catch(Exception e){
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }
  }

  @Override
  public void loadContent() {
    //NOT IMPLEMENTED
  }

  @Override
  protected PSConfigNavigationBar getConfigNavBar() {
    // These three getters read the header, footer and settings from the archive section of the
    // config.
    return getConfig().getArchive().getHeader();
  }

  @Override
  protected PSConfigNavigationBar getConfigFooterNavBar() {
    return getConfig().getArchive().getFooter();
  }

  @Override
  protected PSConfigGenericViewSettings getConfigSettings() {
    return getConfig().getArchive().getSettings();
  }

  @Override
  public void setupNavBarToggle(PSConfigNavigationBar config) {
    //NOT IMPLEMENTED
  }

  @Override
  public void setupViews() {
    super.setupViews();

    try {
      //Use a RecyclerView
      mRecyclerView = findViewById(R.id.recyclerView);

      //Adapter content changes cannot change the size of the RecyclerView itself
      mRecyclerView.setHasFixedSize(true);

      // The two offsets come from dimension resources. Only Resources.NotFoundException is caught
      // here, so other exceptions propagate to the caller.
      ItemOffsetDecoration itemOffsetDecoration =
        new ItemOffsetDecoration(getResources().getDimensionPixelSize(R.dimen.double_offset),
          getResources().getDimensionPixelSize(R.dimen.quad_offset), false);

      //Add padding 'in' screen padding 'out'... between each grid view
      mRecyclerView.addItemDecoration(itemOffsetDecoration);
    } catch (Resources.NotFoundException e) {
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }
  }

  /**
   * Update the RecyclerView with Editions that are part of the publication
   *
   * @param updatedPublicationEditions List of Editions
   */
  public void updateList(List<ReaderEdition> updatedPublicationEditions) {
    try {
      // Replacing the list drops the adapter, so loadAdapter binds a new one. A null incoming list
      // makes mEditions null and ends in the "No editions" toast.
      if (mEditions == null || updatedPublicationEditions == null) {  // Initiate load
        mEditions = updatedPublicationEditions;
        mDemoAdapter = null;
      } else {  // Update current list if there are differences in editions

        //Track editions removed
        List<ReaderEdition> toRemoveList = new ArrayList<>();

        //Create map of updated editions
        ArrayMap<Integer, ReaderEdition> updatedMap = new ArrayMap<>();
        // Maps positions to editions so containsValue can test each current edition against the
        // incoming list using equals.
        int totalUpdatedEditions = updatedPublicationEditions.size();
        for (int a = 0; a < totalUpdatedEditions; a++) {
          updatedMap.put(a, updatedPublicationEditions.get(a));
        }

        //Compare updated with current
        int originalTotal = mEditions.size();
        // The loop removes editions that are already present from the incoming list and collects
        // editions that are gone. With current [A,B,C] and incoming [B,C,D], A is marked for
        // removal and the incoming list becomes [D]. Both lists are changed.
        for (int a = 0; a < originalTotal; a++) {
          ReaderEdition previousEdition = mEditions.get(a);
          if (updatedMap.containsValue(previousEdition)) {
            updatedPublicationEditions.remove(previousEdition);
          } else {
            toRemoveList.add(previousEdition);
          }
        }

        //Remove old
        boolean isListChanged = false;
        for (ReaderEdition editionToRemove : toRemoveList) {
          mEditions.remove(editionToRemove);
          isListChanged = true;
        }

        //Add new
        for (ReaderEdition updatedPage : updatedPublicationEditions) {
          // Each new edition is inserted at the front, so the order in the list is only temporary
          // until the sort below.
          mEditions.add(0, updatedPage);
          isListChanged = true;
        }

        //List has been updated, sort and reverse
        if (isListChanged) {
          // Sorts by the natural order of ReaderEdition, then reverses into descending order. In
          // the example, [D,B,C] is reordered, and the list is sorted only when something was
          // added or removed.
          Collections.sort(mEditions);
          Collections.reverse(mEditions);
        }
      }

      // Posting loadAdapter to mHandler moves adapter work off the content callback. An empty
      // result hides progress and shows a toast instead.
      if (mEditions != null && mEditions.size() > 0) {
        mHandler.post(this::loadAdapter);
      } else {
        hideProgressBar();
        PSUtils.displayToast(this, "No editions", Toast.LENGTH_LONG);
      }
    }catch(Exception e){
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }
  }

  /**
   * @param publication Publication that has been loaded
   */
  public void updateList(ReaderPublication publication) {
    try {
      // An empty id shows "Invalid publication" and leaves mEditions unchanged. A null publication
      // throws inside the try and is reported.
      if (!TextUtils.isEmpty(publication.getId())) {
        updateList(publication.getEditions());
      } else {
        hideProgressBar();
        PSUtils.displayToast(this, "Invalid publication", Toast.LENGTH_LONG);
      }
    }catch(Exception e){
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }
  }

  protected void applyLayoutManager() {
    try{
      if (mDemoAdapter != null) {
        // Columns come from the archive settings when greater than zero, otherwise from the
        // archive_horizontal_count resource. With settings of 0 columns the resource value is
        // used.
        int columns = 0;

        PSConfig config = getConfig();
        if (config != null) {
          PSConfigGenericView view = config.archive;
          if (view != null) {
            PSConfigGenericViewSettings viewConfig = view.settings;
            if (viewConfig != null && viewConfig.columns > 0) {
              columns = viewConfig.columns;
            }
          }
        }

        if (columns <= 0) {
          columns = getResources().getInteger(R.integer.archive_horizontal_count);
        }

        // A new GridLayoutManager is set on each call, so rotation and reloads both pick up the
        // current column count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columns);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mDemoAdapter.notifyDataSetChanged();
      }
    }catch(Resources.NotFoundException e){
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }
  }

  /**
   * Create new adapter or return the existing one
   *
   * @param editions List of editions
   * @param onClickListener should be called when any item in the list is clicked. Return is the target view that was clicked.
   * @return returns an adapter for the RecyclerView
   */
  protected PSArchiveAdapter getAdapter(List<ReaderEdition> editions, View.OnClickListener onClickListener) {
    // The adapter is created when none exists and is bound to the list it receives then. Later updates
    // change mEditions in place and depend on notifyDataSetChanged in applyLayoutManager to show
    // the changes.
    if (mDemoAdapter == null) {
      mDemoAdapter = new PSArchiveAdapter(editions, onClickListener);
      mRecyclerView.setAdapter(mDemoAdapter);
    }
    return mDemoAdapter;
  }

  /**
   * Creates an adapter and associates with RecyclerView
   */
  protected void loadAdapter() {
    try {
      // The listener is created again on every load, but getAdapter uses it only when it builds a
      // new adapter.
      View.OnClickListener onClickListener = view -> onAdapterItemClicked(view);

      // Returns new adapter or existing one
      mDemoAdapter = getAdapter(mEditions, onClickListener);
      // Runs after getAdapter because applyLayoutManager does nothing while mDemoAdapter is null.
      applyLayoutManager();

      // The callback is optional; false is passed on every load from this screen.
      if (mContentLoadCallback != null) {
        mContentLoadCallback.loaded(false);
      }
    }catch(Exception e){
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }
  }

  /**
   * Delegates responsibility for which view will contain Reader after being clicked in adapter
   * @param view Click view (Usually thumbnail)
   */
  protected void onAdapterItemClicked(View view) {
    try {
      // Clicks on views without an Integer under tag_metaPosition are ignored. The Integer is used
      // as an index into mEditions.
      final Object tag = view.getTag(R.id.tag_metaPosition);
      if (tag instanceof Integer) {
        int position = (int) tag;
        final ReaderEdition selectedEdition = mEditions.get(position);

        //Content is already loaded or in single load mode... load now
        if (mWasLoadedFromReader || mReaderManager.getUseSingleReaderInstance()) {

          // A load runs only if content was already loaded from the reader or a single reader
          // instance is in use; otherwise the click does nothing here.
          showProgressBar();

          ContentOptions options = new ContentOptions();
          // The reader is placed in the view returned by getTargetLayoutId, which subclasses can
          // override.
          options.layoutId = getTargetLayoutId();

          //Load into this Activity
          mReaderManager.loadReader(this, selectedEdition, options, new ReaderLoadListener() {
            @Override
            public void failed(ContentException e) {
              hideProgressBar();
              onContentException(e);
            }

            @Override
            public void loaded() {
              hideProgressBar();
            }
          });
        }
      }
    }catch(Exception  e){
      try{
        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
        ce.setInternalException(e);
        ReaderManager.reportError(ce);
      }catch(Exception ex){
        ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
        ce.setInternalException(ex);
        ReaderManager.reportError(ce);
      }
    }
  }

  /**
   * @return View id that Reader should be added to
   */
  protected int getTargetLayoutId(){
    return R.id.reader_fragment_target;
  }

  /**
   * Displays a DatePicker
   * @param anchor Location for popup to be shown relative to (target view)
   */
  protected void showDatePicker(View anchor) {
    try{
      // The dialog and picker are built once. On later calls the picker is not re-initialised, so
      // it keeps the user's last position.
      if (mDatePickerDialog == null) {
        AlertDialog.Builder builder = new AlertDialog.Builder(anchor.getContext());
        if (mDatePicker == null) {
          LayoutInflater layoutInflater = (LayoutInflater) anchor.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
          mDatePicker = (DatePicker) layoutInflater.inflate(R.layout.dialog_datepicker, null);
        }
        // The picker starts at mFilterCalendar, and every change goes to onSelectionDateChanged
        // without touching the filter until OK.
        mDatePicker.init(mFilterCalendar.get(Calendar.YEAR),
          mFilterCalendar.get(Calendar.MONTH),
          mFilterCalendar.get(Calendar.DAY_OF_MONTH),
          (datePicker, year, month, day) -> onSelectionDateChanged(datePicker, year, month, day));

        //Only allow current date and earlier
        mDatePicker.setMaxDate(System.currentTimeMillis());

        //Hide Day selection option from user
        View dayPicker = mDatePicker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        // The day spinner is found by looking up the platform id "day"; if the picker has no such
        // view, the day field stays visible.
        if (dayPicker != null) {
          dayPicker.setVisibility(View.GONE);
        }

        builder.setView(mDatePicker);

        // Cancel has no handler; the dialog closes and mUpdated* keep any values the picker has
        // already reported.
        builder.setNegativeButton(getString(R.string.cancel), (dialogInterface, i) -> {

        });

        // Clear resets the filter state but does not reload; OK on the same dialog does.
        builder.setNeutralButton(getString(R.string.clear), (dialogInterface, i) -> onDatePickerNeutralBtnSelected());
        builder.setPositiveButton(getString(R.string.ok), (this::onPositiveBtnClicked));
        mDatePickerDialog = builder.create();
      }

      mDatePickerDialog.show();
    }catch(Exception e){
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }
  }

  /**
   * @param datePicker The view associated with this listener.
   * @param year The year that was set.
   * @param monthOfYear The month that was set (0-11) for compatibility with {@link java.util.Calendar}.
   * @param dayOfMonth The day of the month that was set.
   */
  protected void onSelectionDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
    try{
      // Only records the picked values; the month is 0-11 as in Calendar.
      mUpdatedDay = dayOfMonth;
      mUpdatedMonth = monthOfYear;
      mUpdatedYear = year;
    }catch(Exception e){
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }
  }

  protected void onPositiveBtnClicked(DialogInterface dialogInterface, int i) {
    try {
      // Unreported fields stay as they are in mFilterCalendar, so OK without touching the picker
      // keeps the previous date. The mUpdated* values are kept after OK.
      if (mUpdatedYear != -1) {
        mFilterCalendar.set(Calendar.YEAR, mUpdatedYear);
      }

      if (mUpdatedMonth != -1) {
        mFilterCalendar.set(Calendar.MONTH, mUpdatedMonth);
      }

      if (mUpdatedDay != -1) {
        mFilterCalendar.set(Calendar.DAY_OF_MONTH, mUpdatedDay);
      }

      // Reformats the filter and then reloads, so the request uses the new date.
      updateSelectedMonth();

      //Filter
      loadArchive();
    }catch(Exception  e){
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }
  }

  protected void onDatePickerNeutralBtnSelected() {
    try {
      // An empty filter makes the next loadArchive(String) rebuild it from mFilterCalendar.
      mFilterDate = "";
      mUpdatedYear = -1;
      mUpdatedMonth = -1;
      mUpdatedDay = -1;
    }catch(Exception  e){
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }
  }

  /**
   * Update the filter date from the selected calendar date
   */
  protected void updateSelectedMonth() {
    try{
      // The pattern gives a zero-padded day, a 1-based month and a two-digit year, so
      // Calendar.MONTH 2 formats as "03". Locale.ENGLISH keeps the digits the same in any device
      // locale.
      String formattedDate = new SimpleDateFormat("dd/MM/yy", Locale.ENGLISH).format(mFilterCalendar.getTime());
      // A null mFilterDate never matches, so the first call always assigns.
      if (!formattedDate.equalsIgnoreCase(mFilterDate)) {
        mFilterDate = formattedDate;
      }
    }catch(Exception e){
      ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
      ce.setInternalException(e);
      ReaderManager.reportError(ce);
    }
  }
}
