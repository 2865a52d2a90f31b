/*
 * Turns the various forms of edition input into a visible reader, either as a fragment inside the
 * caller's activity or by launching a separate activity. The id, JSON, string and URL paths reduce
 * to a ReaderEdition and go through loadEdition. loadEdition checks the guid and calls
 * loadCompleteEdition, which reuses the current reader, adds a fragment or starts an activity.
 * getReaderFragment builds the fragment from options.fragmentClass, and the loadReaderFragment
 * overloads fill in defaults before one of them commits a FragmentTransaction. The ReaderManager
 * held in sReaderManager supplies the parser, content, courier and class managers and keeps the
 * parent activity shared across loads. Caught exceptions are wrapped in a ContentException with
 * reason EXCEPTION and passed to ReaderManager.reportError instead of being rethrown.
 */
package com.sollario.reader_sdk.component.reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.activity.IReaderContainer;
import com.sollario.reader_sdk.activity.reader.PSReaderContainerActivity;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.content.IContentManager;
import com.sollario.reader_sdk.component.listener.ReaderLoadListener;
import com.sollario.reader_sdk.component.object.content.BaseReaderPage;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.Feed;
import com.sollario.reader_sdk.component.object.content.PageCollection;
import com.sollario.reader_sdk.component.object.content.ReaderEdition;
import com.sollario.reader_sdk.component.parser.content.ReaderEditionParser;
import com.sollario.reader_sdk.fragment.reader.IReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements every IReaderLoader method, so a subclass only needs to override the behaviour it
 * wants to change.
 */
public abstract class ReaderLoader implements IReaderLoader {

    /**
     * Used as the source of every ContentException this class creates.
     */
    private final static String TAG = "PS_" + "ReaderLoader";

    /**
     * Set once in the constructor and left null if getInstance throws. It is read for the managers
     * and for the parent activity that decides whether a later launching activity finishes itself.
     */
    private ReaderManager sReaderManager;

    /**
     * A failure to get the manager is reported but not thrown, so construction itself does not
     * fail on it.
     */
    public ReaderLoader(){
        try{
            sReaderManager = ReaderManager.getInstance();
        }catch (Exception ex){
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
        }
    }

    @Override
    public IReader<? extends PageCollection> getReaderFragment(final PageCollection edition, final ReaderLoadListener loadListener) {
        // Uses a fresh ContentOptions, so what comes back depends on the fragmentClass that a new
        // ContentOptions carries.
        return getReaderFragment(edition, new ContentOptions(), loadListener);
    }

    @Override
    @SuppressWarnings("unchecked")
    public IReader<? extends PageCollection> getReaderFragment(final PageCollection edition, final ContentOptions options, final ReaderLoadListener loadListener) {
        // Raw IReader so that setPageCollection accepts any PageCollection; the wildcard return
        // type would not allow that call, hence the suppressed unchecked warning.
        IReader returnFrag = null;
        // With null options, nothing is reported and null is returned.
        if(options != null) {
            try {
                if (options.fragmentClass != null) {
                    try {
                        // newInstance needs an accessible no-argument constructor; a class without
                        // one throws one of the two exceptions caught below.
                        returnFrag = (IReader) options.fragmentClass.newInstance();
                        // When edition is null the bare fragment is still returned, with no
                        // options or collection set, after the listener is told INVALID_PAGES.
                        if (edition != null) {
                            // Options and page type are set before the collection, so they are in
                            // place when the collection arrives.
                            returnFrag.setContentOptions(options);
                            returnFrag.setPageType(options.pageType);
                            returnFrag.setPageCollection(edition);
                        } else {
                            ContentException logException = new ContentException(ContentException.Reason.INVALID_PAGES, TAG);
                            logException.setInternalException(new Exception("edition is null"));
                            loadListener.failed(logException);
                        }
                    } catch (IllegalAccessException | InstantiationException ex) {
                        // Reported once here, and the listener separately receives a new exception
                        // carrying the same cause.
                        ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                        logException.setInternalException(ex);
                        ReaderManager.reportError(logException);
                        loadListener.failed(new ContentException(ContentException.Reason.EXCEPTION, TAG, ex));
                    }
                } else {
                    // No fragment class means no fragment: the listener gets UNKNOWN and null is
                    // returned.
                    loadListener.failed(new ContentException(ContentException.Reason.UNKNOWN, TAG));
                }
            } catch (Exception ex) {
                ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                logException.setInternalException(ex);
                ReaderManager.reportError(logException);
            }
        }
        return returnFrag;
    }

    /**
     * Creates an instance from a fully qualified class name and attaches args only if it is a
     * Fragment. Any other type, or any failure to find or create the class, returns null.
     */
    protected Fragment loadByReflection(final String canonicalClass, final Bundle args){
        try {
            Object o = Class.forName(canonicalClass).newInstance();
            if(o instanceof Fragment){
                Fragment f = (Fragment) o;
                f.setArguments(args);
                return f;
            }
        } catch (Exception ex) {
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
        }
        return null;
    }

    /**
     * Routes on the container. An IReaderContainer that already holds a reader is reused. An
     * activity with no reader gets a new fragment in options.layoutId. A null container launches
     * options.activityClass. Null options fail with CANT_RECOVER, and any exception is reported,
     * after which the listener gets UNKNOWN.
     */
    @Override
    public void loadCompleteEdition(final Context context, final AppCompatActivity container, final FragmentManager fragmentManager, final PageCollection edition, final ContentOptions options, final ReaderLoadListener loadListener) {
        try {
            if (options != null) {
                if (container != null) {
                    if (container instanceof IReaderContainer) {
                        IReaderContainer readerContainer = ((IReaderContainer) container);
                        IReader currentReader = readerContainer.getReader();
                        if (currentReader != null) {
                            if (edition != null) {
                                PageCollection currentCollection = currentReader.getPageCollection();
                                if (currentCollection != null) {
                                    // Same edition id: the loaded reader is kept and only its page
                                    // position may change.
                                    if(currentCollection.getId().equals(edition.getId())){
                                        if(currentReader.getCurrentPage() instanceof BaseReaderPage) {
                                            BaseReaderPage currPageObj = (BaseReaderPage) currentReader.getCurrentPage();
                                            // pageNum takes precedence over pageId. With
                                            // options.pageNum 4 and the reader on page 4, nothing
                                            // happens; on page 2 it goes to page 4. With pageNum
                                            // -1 the page ids are compared instead.
                                            if(options.pageNum > -1){
                                                if (currPageObj.getPageNum() != options.pageNum) {
                                                    currentReader.goToPage(options.pageNum);
                                                }
                                            } else if(!(currPageObj.getId().equals(options.pageId))){
                                                // The target page number is looked up by id in the
                                                // reader's own page groups.
                                                currentReader.goToPage(currentReader.getPageGroups().getPageById(options.pageId).getPageNum());
                                            }
                                        } else {
                                            // Without a BaseReaderPage to compare against, the
                                            // collection is reloaded as if it were a different
                                            // edition.
                                            currentReader.setBlockReaderLoad(true);
                                            currentReader.updateCollection(edition, options);
                                        }
                                    } else {
                                        // A different edition, or a reader with no collection yet,
                                        // is swapped into the existing reader through
                                        // updateCollection, without creating a new fragment.
                                        currentReader.setBlockReaderLoad(true);
                                        currentReader.updateCollection(edition, options);
                                    }
                                } else {
                                    currentReader.setBlockReaderLoad(true);
                                    currentReader.updateCollection(edition, options);
                                }
                            } else if (loadListener != null) {
                                loadListener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
                            }
                        } else {
                            // This path also registers the fragment with the container through
                            // setReader. A null result from getReaderFragment is still set on the
                            // container but not committed, because the Fragment instanceof check
                            // fails.
                            IReader<? extends PageCollection> readerFragment = getReaderFragment(edition, options, loadListener);
                            loadReaderFragment(readerContainer, fragmentManager, options.layoutId, options.addToBackStack, readerFragment);
                        }
                    } else {
                        // A plain activity only gets the fragment transaction, with no setReader
                        // call. The fragmentManager argument is not used on this path; the
                        // activity's support manager is.
                        IReader<? extends PageCollection> readerFragment = getReaderFragment(edition, options, loadListener);
                        loadReaderFragment(container, options.layoutId, options.addToBackStack, readerFragment);
                    }
                } else {
                    // No container, so the reader opens as its own activity of
                    // options.activityClass.
                    Intent startingIntent = new Intent(context, options.activityClass);
                    if (edition != null) {
                        // The edition travels through the courier manager keyed by its guid, not
                        // as an intent extra. Without a courier manager the intent is sent without
                        // it.
                        if (sReaderManager.getCourierManager() != null) {
                            String guid = edition.getEditionGuid();
                            sReaderManager.getCourierManager().passObjectViaIntent(startingIntent, edition, guid);
                        }
                    } else {
                        if (loadListener != null) {
                            loadListener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
                        }
                        // A null edition stops here, before any activity starts.
                        return;
                    }
                    startingIntent.putExtra("arg_content_options", options);
                    // A missing fragmentClass reports UNKNOWN, yet the launch below still happens,
                    // just without arg_fragment_type.
                    if (options.fragmentClass != null) {
                        startingIntent.putExtra("arg_fragment_type", options.fragmentClass.getCanonicalName());
                    } else {
                        if (loadListener != null) {
                            loadListener.failed(new ContentException(ContentException.Reason.UNKNOWN, TAG));
                        }
                    }
                    startingIntent.putExtra("arg_loadedFromReader", options.wasLoadedFromReader);
                    startingIntent.putExtra("arg_viewId", options.layoutId);
                    // Copied as is, including -1 when no page number was chosen.
                    startingIntent.putExtra("arg_pagenum", options.pageNum);

                    //If we are not in an activity, we need to add in some flags
                    if (!(context instanceof Activity)) {
                        //ReaderActivity is a brand new task
                        startingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    // Stays -1 without a class manager. A code other than -1 from the class
                    // manager, together with an Activity context, makes the launch expect a
                    // result.
                    int request = -1;
                    if (sReaderManager.getClassManager() != null) {
                        request = sReaderManager.getClassManager().getClassRequestCode(options.activityClass.getName());
                    }

                    //We should launch for result if we are on an activity and requesting a result
                    if (request != -1 && context instanceof Activity) {
                        ((Activity) context).startActivityForResult(startingIntent, request);
                    } else {
                        // Also covers a non-Activity context, which got FLAG_ACTIVITY_NEW_TASK
                        // above.
                        context.startActivity(startingIntent);
                    }

                    // The first Activity to launch a reader becomes the manager's parent. A later,
                    // different Activity, when single-reader mode is on and the load did not come
                    // from a reader, returns the intent as RESULT_OK data and finishes itself. By
                    // then the new activity has already been started.
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (sReaderManager.getParent() == null) {
                            sReaderManager.setParent(activity);
                        } else if (context != sReaderManager.getParent()) {
                            if (sReaderManager.getUseSingleReaderInstance() && !options.wasLoadedFromReader) {
                                activity.setResult(Activity.RESULT_OK, startingIntent);
                                activity.finish();
                            }
                        }
                    }
                }
            } else {
                // Null options cannot be routed at all.
                if (loadListener != null) {
                    loadListener.failed(new ContentException(ContentException.Reason.CANT_RECOVER, TAG));
                }
            }
        } catch (Exception ex) {
            // Any exception during routing is reported, and the listener, if set, gets a generic
            // UNKNOWN.
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
            if (loadListener != null) {
                loadListener.failed(new ContentException(ContentException.Reason.UNKNOWN, TAG));
            }
        }
    }

    /**
     * Gate in front of loadCompleteEdition. A null edition or null options returns without calling
     * the listener. TextUtils.isEmpty treats both a null and a zero-length guid as empty, which
     * fails with INVALID_EDITION.
     */
    @Override
    public void loadEdition(final Context context, final AppCompatActivity container, final FragmentManager fragmentManager, final PageCollection edition, final ContentOptions options, final ReaderLoadListener loadListener) {
        if(edition != null && options != null){
            try {
                if (!TextUtils.isEmpty(edition.getEditionGuid())) {
                    loadCompleteEdition(context, container, fragmentManager, edition, options, loadListener);
                } else {
                    if(loadListener != null){
                        loadListener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
                    }
                }
            } catch (Exception ex) {
                ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                logException.setInternalException(ex);
                ReaderManager.reportError(logException);
            }
        }
    }

    /**
     * Passes a null FragmentManager, so any later fragment transaction uses the activity's support
     * manager.
     */
    @Override
    public void loadEdition(final Context context, final AppCompatActivity container, final PageCollection edition, final ContentOptions options, final ReaderLoadListener loadListener) {
        try {
            loadEdition(context, container, null, edition, options, loadListener);
        }catch (Exception ex){
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
        }
    }

    /**
     * A null container sends loadCompleteEdition down the activity-launch route, with default
     * options.
     */
    @Override
    public void loadEdition(final Context context, final PageCollection edition, final ReaderLoadListener loadListener) {
        try {
            loadEdition(context, null, edition, new ContentOptions(), loadListener);
        }catch (Exception ex){
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
        }
    }

    @Override
    public void loadEdition(final Context context, final String editionId, final ReaderLoadListener loadListener) {
        try {
            // Fills in a fresh ContentOptions and continues with the id.
            loadEdition(context, editionId, new ContentOptions(), loadListener);
        }catch (Exception ex){
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
        }
    }

    /**
     * Only the id is set on the new edition before it goes through the guid check in loadEdition.
     */
    @Override
    public void loadEdition(final Context context, final String editionId, final ContentOptions options, final ReaderLoadListener loadListener) {
        try {
            ReaderEdition newEdition = new ReaderEdition();
            newEdition.setId(editionId);
            loadEdition(context, null, newEdition, options, loadListener);
        }catch (Exception ex){
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
        }
    }

    /**
     * Parses through the parser manager with a ReaderEditionParser. Only a ReaderEdition result is
     * loaded; any other result, including null, fails with INVALID_EDITION. Null options do
     * nothing, and an exception is reported without telling the listener.
     */
    @Override
    public void loadJson(final Context context, final JSONObject json, final ContentOptions options, final ReaderLoadListener loadListener) {
        if(options != null) {
            try {
                Object obj = sReaderManager.getParserManager().parse(new ReaderEditionParser(""), json, null);
                if (obj instanceof ReaderEdition) {
                    // Null container, so a parsed edition opens by activity launch.
                    loadEdition(context, null, ((PageCollection) obj), options, loadListener);
                } else {
                    if (loadListener != null) {
                        loadListener.failed(new ContentException(ContentException.Reason.INVALID_EDITION, TAG));
                    }
                }
            } catch (Exception ex) {
                ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                logException.setInternalException(ex);
                ReaderManager.reportError(logException);
            }
        }
    }

    @Override
    public void loadJson(final Context context, final JSONObject json, final ReaderLoadListener loadListener) {
        try {
            // Fills in a fresh ContentOptions.
            loadJson(context, json, new ContentOptions(), loadListener);
        }catch (Exception ex){
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
        }
    }

    /**
     * Text that is not valid JSON is reported, and null is then still handed to loadJson, so the
     * parser call there decides the outcome. Null options do nothing.
     */
    @Override
    public void loadJsonString(final Context context, final String jsonString, final ContentOptions options, final ReaderLoadListener loadListener) {
        if(options != null) {
            try {
                JSONObject parsedString = null;
                try {
                    parsedString = new JSONObject(jsonString);
                } catch (JSONException ex) {
                    ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                    logException.setInternalException(ex);
                    ReaderManager.reportError(logException);
                }
                loadJson(context, parsedString, options, loadListener);
            } catch (Exception ex) {
                ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                logException.setInternalException(ex);
                ReaderManager.reportError(logException);
            }
        }

    }

    @Override
    public void loadJsonString(final Context context, final String jsonString, final ReaderLoadListener loadListener) {
        try {
            // Fills in a fresh ContentOptions.
            loadJsonString(context, jsonString, new ContentOptions(), loadListener);
        }catch (Exception ex){
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
        }
    }

    /**
     * Starts PSReaderContainerActivity directly with the ids, the page number and the fragment
     * class name. It never calls the listener. The list is copied because the extra needs an
     * ArrayList; a null list is passed as null.
     */
    @Override
    public void loadPageIds(final Context context, final List<String> useIds, final ContentOptions options, final ReaderLoadListener loadListener) {
        if(options != null) {
            try {
                Intent startIntent = new Intent(context, PSReaderContainerActivity.class);
                startIntent.putStringArrayListExtra("arg_use_pages", useIds != null ? new ArrayList<>(useIds) : null);
                startIntent.putExtra("arg_pagenum", options.pageNum);
                // A null fragmentClass throws here, before startActivity, and is only reported by
                // the catch below.
                startIntent.putExtra("arg_fragment_type", options.fragmentClass.getCanonicalName());
                // Unlike loadCompleteEdition, no FLAG_ACTIVITY_NEW_TASK is added when context is
                // not an Activity.
                context.startActivity(startIntent);
            } catch (Exception ex) {
                ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                logException.setInternalException(ex);
                ReaderManager.reportError(logException);
            }
        }
    }

    @Override
    public void loadUrl(final Context context, final String url, final ReaderLoadListener loadListener) {
        try {
            // Fills in a fresh ContentOptions.
            loadUrl(context, url, new ContentOptions(), loadListener);
        }catch (Exception ex){
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
        }
    }

    /**
     * Fetches the URL as a Feed through the content manager. The feed body takes the JSON string
     * path with the same options and listener, and fetch failures go straight to the listener.
     */
    @Override
    public void loadUrl(final Context context, final String url, final ContentOptions options, final ReaderLoadListener loadListener){
        try {
            IContentManager.IContentListener feedListener = new IContentManager.IContentListener<Feed>() {
                @Override
                public void deliverContent(Feed content) {
                    loadJsonString(context, content.getContent(), options, loadListener);
                }

                @Override
                public void failed(ContentException ex) {
                    if (loadListener != null) {
                        loadListener.failed(ex);
                    }
                }
            };
            // The listener is held only by this anonymous object, so the outcome arrives only
            // through its two callbacks.
            sReaderManager.getContentManager().getFeed(url, feedListener);
        }catch (Exception ex){
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
        }
    }

    /**
     * Calls setReader on the container first. It then commits the fragment, under the tag
     * arg_reader_fragment, only when the container is also an AppCompatActivity and the reader is
     * a Fragment; otherwise only setReader happens.
     */
    public void loadReaderFragment(final IReaderContainer context, final FragmentManager fragmentManager, final int container_id, final boolean addToBackStack, final IReader<? extends PageCollection> fragment) {
        if(context != null) {
            try {
                context.setReader(fragment);
                if(context instanceof AppCompatActivity && fragment instanceof Fragment){
                    loadReaderFragment((AppCompatActivity) context, fragmentManager, container_id, "arg_reader_fragment", addToBackStack, fragment);
                }
            }catch (Exception ex){
                ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                logException.setInternalException(ex);
                ReaderManager.reportError(logException);
            }
        }
    }

    /**
     * Always adds to the back stack and uses the activity's own fragment manager.
     */
    @Override
    public void loadReaderFragment(final IReaderContainer context, final int container_id, final IReader<? extends PageCollection> fragment) {
        try{
            loadReaderFragment(context, null, container_id, true, fragment);
        }catch (Exception ex){
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
        }
    }

    /**
     * Every loadReaderFragment overload ends here, and this is the only one that commits a
     * transaction. It is skipped with a log message if the activity is destroyed, finishing or
     * changing configuration, or if the fragment's state is already saved, because committing
     * after the state is saved throws.
     */
    public void loadReaderFragment(final AppCompatActivity context, final FragmentManager fragmentManager, final int container_id, final String tag, final boolean addToBackStack, final IReader<? extends PageCollection> fragment) {
        try {
            // A reader that is not a Fragment fails this cast, and a null one fails at
            // isStateSaved; both are caught and reported below.
            Fragment readerFragment = (Fragment) fragment;
            if ((!context.isDestroyed() && !context.isChangingConfigurations() && !context.isFinishing()) && !readerFragment.isStateSaved()) {
                FragmentManager mManager = fragmentManager;
                if (mManager == null) {
                    mManager = context.getSupportFragmentManager();
                }
                FragmentTransaction ft = mManager.beginTransaction();
                // container_id -1 targets android.R.id.content, the activity's root content view.
                // 0 or a positive id, for example a layout id from the options, is used as given.
                int id = android.R.id.content;
                if (container_id > -1) {
                    id = container_id;
                }
                // replace removes whatever fragments are already in that container, and the tag
                // lets this one be found later by findFragmentByTag.
                ft.replace(id, readerFragment, tag);
                if (addToBackStack) {
                    // With no back-stack name, pressing back pops this transaction and restores
                    // the previous content.
                    ft.addToBackStack(null);
                }
                // commit schedules the transaction instead of running it at once, so the fragment
                // is not attached yet when this method returns.
                ft.commit();
            } else {
                Log.wtf(TAG, "Invalid activity state. You are attempting to load the reader fragment while the activity is in a state which does not allow for it.");
            }
        }catch (Exception ex){
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
        }
    }

    @Override
    public void loadReaderFragment(final AppCompatActivity context, final int container_id, final String tag, final boolean addToBackStack, final IReader<? extends PageCollection> fragment){
        try{
            // Passes a null manager, so the activity's support manager is used.
            loadReaderFragment(context, null, container_id, tag, addToBackStack, fragment);
        }catch (Exception ex){
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
        }
    }

    public void loadReaderFragment(final AppCompatActivity context, final FragmentManager fragmentManager, final int container_id, final boolean addToBackStack, final IReader<? extends PageCollection> fragment) {
        try {
            // Keeps the given manager but fixes the tag to arg_reader_fragment.
            loadReaderFragment(context, fragmentManager, container_id, "arg_reader_fragment", addToBackStack, fragment);
        }catch (Exception ex){
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
        }
    }

    @Override
    public void loadReaderFragment(final AppCompatActivity context, final int container_id, final boolean addToBackStack, final IReader<? extends PageCollection> fragment) {
        try {
            // Default tag arg_reader_fragment, with the activity's own manager.
            loadReaderFragment(context, container_id, "arg_reader_fragment", addToBackStack, fragment);
        }catch (Exception ex){
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
        }
    }

    /**
     * Shortest form: container -1, so the root content view, back stack on and the default tag.
     * For example, it replaces the whole screen and pressing back returns to the previous content.
     */
    public void loadReaderFragment(final AppCompatActivity context, final IReader<? extends PageCollection> fragment) {
        try {
            loadReaderFragment(context, -1, true, fragment);
        }catch (Exception ex){
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
        }
    }

    @Override
    public void loadReaderFragment(final AppCompatActivity context, final int container_id, final String tag, final IReader<? extends PageCollection> fragment) {
        try {
            // Back stack is always on for this overload.
            loadReaderFragment(context, container_id, tag, true, fragment);
        } catch (Exception ex) {
            ContentException logException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            logException.setInternalException(ex);
            ReaderManager.reportError(logException);
        }
    }
}
