/*
 * Keeps the registered action listeners and hands each action to them in registration order.
 * Listeners can be disabled without being removed, and an action flagged to force notification
 * still reaches disabled ones. While a notify pass runs, adds and removes are queued and applied
 * when the outermost pass ends; listeners added then also receive the current action. Before
 * dispatch, the registered ReaderActionListener gets the action so it can add its params. Failures
 * go to ReaderManager.reportError instead of being thrown to the caller.
 */
package com.sollario.reader_sdk.component.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.action.Action.ActionName;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.ContentException.Reason;
import com.sollario.reader_sdk.util.PSUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class PSActionManager implements IActionManager {
	
    private final static String TAG = "PS_" + "PSActionManager";
	/**
	 * LinkedHashSet keeps registration order for dispatch and ignores a second add of the same
	 * listener.
	 */
	private final Set<IActionListener> mObservers = new LinkedHashSet<>();
	/**
	 * A missing entry means enabled.
	 */
	private final HashMap<IActionListener, Boolean> mEnabledObservers = new HashMap<>();
	/**
	 * Changes queued during a pass: true to add, false to remove. A later call for the same
	 * listener overwrites the earlier one, so an add followed by a remove ends as a remove.
	 */
	private final HashMap<IActionListener, Boolean> mModifiedObservers = new HashMap<>();
	/**
	 * The mutators are synchronized and Java locks are reentrant, so other threads block until a
	 * pass ends. The flag matters for listeners that add or remove from inside handleAction on the
	 * same thread.
	 */
	private volatile boolean mNotifying = false;
	private ReaderActionListener mReaderActionObserver;
	
	@Override
	public synchronized void addObserver(IActionListener observer) {
		try{
			if (mNotifying){
				mModifiedObservers.put(observer, true);
			} else {
				if (mObservers!=null){
					mObservers.add(observer);
				}
			}
			// The reader listener reference is set at once, even when the add itself is queued.
			if (observer instanceof ReaderActionListener){
				mReaderActionObserver = (ReaderActionListener)observer;
			}
		} catch(Exception e){
			ContentException ex = new ContentException(Reason.EXCEPTION, TAG);
			ex.setInternalException(e);
			ReaderManager.reportError(ex);
		}
	}

	@Override
	public synchronized void disableObserver(IActionListener observer) {
		try{
			enableObserver(observer, false);
		} catch(Exception e){
			ContentException ex = new ContentException(Reason.EXCEPTION, TAG);
			ex.setInternalException(e);
			ReaderManager.reportError(ex);
		}
	}
	
	@Override
	public synchronized void enableObserver(IActionListener observer, boolean isEnabled) {
		if (observer != null){
			try{
				this.mEnabledObservers.put(observer, isEnabled);
			} catch(Exception e){
				ContentException ex = new ContentException(Reason.EXCEPTION, TAG);
				ex.setInternalException(e);
				ReaderManager.reportError(ex);
			}
		}
	}
	
	@Override
	public synchronized void enableObserver(IActionListener observer) {
		try{
			this.enableObserver(observer, true);
		} catch(Exception e){
			ContentException ex = new ContentException(Reason.EXCEPTION, TAG);
			ex.setInternalException(e);
			ReaderManager.reportError(ex);
		}
	}
	
	@Override
	public Set<IActionListener> getObservers() {
		// Returns the live set, not a copy.
		return this.mObservers;
	}
	
	@Override
	public View.OnClickListener getOnActionClickedListener(Action action) {
		if (action != null){
			try{
				if (action.getName() != null){
					// Each click notifies this same Action instance; null is returned when the
					// action or its name is null.
					return v-> notify(action);
				}
			} catch(Exception e){
				ContentException ex = new ContentException(Reason.EXCEPTION, TAG);
				ex.setInternalException(e);
				ReaderManager.reportError(ex);
			}
		}
		return null;
	}
	
	@Override
	public void handleNotSupported(Context context, Action action) {
		if (action!=null){
			try{
				ActionName name = action.getName();
				// The toast needs debug mode and a context, while the log line is written in every
				// case.
				if (PSUtils.isDebug() && context != null){
					PSUtils.displayToast(context, name.getConfigName() + " not supported");
				} 
				Log.d(TAG, "Action not found: " + name.getConfigName());
			} catch(Exception e){
				ContentException ex = new ContentException(Reason.EXCEPTION, TAG);
				ex.setInternalException(e);
				ReaderManager.reportError(ex);
			}
		}
	}
	
	@Override
	public void handleNotSupported(Action action) {
		try{
			this.handleNotSupported(null, action);
		} catch(Exception e){
			ContentException ex = new ContentException(Reason.EXCEPTION, TAG);
			ex.setInternalException(e);
			ReaderManager.reportError(ex);
		}
	}
	
	@Override
	public synchronized boolean isEnabled(IActionListener observer) {
		try{
			if (mEnabledObservers != null && observer != null){
				Boolean isEnabled = mEnabledObservers.get(observer);
				if (isEnabled == null){
					return true;
				}
				return isEnabled;
			}
		} catch(Exception e){
			ContentException ex = new ContentException(Reason.EXCEPTION, TAG);
			ex.setInternalException(e);
			ReaderManager.reportError(ex);
		}
		
		return false;
	}

	@Override
	public synchronized void notify(Action action) {
		// Saved so that a nested notify, raised by a listener while it handles an action, leaves
		// the flag true and leaves the queued changes to the outermost pass.
		boolean wasNotifying = mNotifying;
		try{
			if (mObservers!=null && mObservers.size()>0){
				mNotifying = true;
				
				// Ensure reader OBSERVER has all common params
				if (mReaderActionObserver != null){
					mReaderActionObserver.addParams(action);
				}
				
				//Stop duplicates (use of LinkedHashSet)
				for(IActionListener observer : mObservers){
					notify(observer, action);
				}
					
				// Apply the additions and removals deferred while notifying, once the outermost pass ends
				if (!wasNotifying){
				// Cleared before the queue is applied so that addObserver and removeObserver
				// change the set directly.
				mNotifying = false;
				for(Map.Entry<IActionListener, Boolean> observer : mModifiedObservers.entrySet()){
					IActionListener actionObserver = observer.getKey();
					if (observer.getValue()){
						this.addObserver(actionObserver);
						// A listener added during the pass missed this action in the loop, so it
						// gets it now, still subject to isEnabled or force-notify.
						this.notify(actionObserver, action);
					} else {
						this.removeObserver(actionObserver);
					}
				}
				
				mModifiedObservers.clear();
				}
			}
		} catch(Exception e){
			ContentException ex = new ContentException(Reason.EXCEPTION, TAG);
			ex.setInternalException(e);
			ReaderManager.reportError(ex);
		} finally {
			// Also reset in finally so one failing pass cannot leave later adds and removes queued
			// forever; a nested pass restores the outer pass's state.
			mNotifying = wasNotifying;
		}
	}
	
	public synchronized void notify(IActionListener observer, Action action) {
		try{
			if (this.isEnabled(observer) || action.isForceNotify()){
				observer.handleAction(action);
			}
		} catch(Exception e){
			ContentException ex = new ContentException(Reason.EXCEPTION, TAG);
			ex.setInternalException(e);
			ReaderManager.reportError(ex);
		}
	}


	@Override
	public synchronized void removeAllObservers() {
		try{
			if (mObservers != null){
				// Iterates a copy because removeObserver takes each listener out of the set.
				for(IActionListener observer : new ArrayList<>(mObservers)){
					this.removeObserver(observer);
				}
			}
		} catch(Exception e){
			ContentException ex = new ContentException(Reason.EXCEPTION, TAG);
			ex.setInternalException(e);
			ReaderManager.reportError(ex);
		}
	}
	
	@Override
	public synchronized void removeObserver(IActionListener observer) {
		try{
			if (mNotifying){
				mModifiedObservers.put(observer, false);
			} else {
				if (mObservers!=null){
					mObservers.remove(observer);
				}
			}
			
			// Enabled state is dropped immediately, even during a pass, so a re-added listener
			// starts enabled.
			if (mEnabledObservers != null){
				mEnabledObservers.remove(observer);
			}
			
			this.removeReaderActionObserver(observer);
		} catch(Exception e){
			ContentException ex = new ContentException(Reason.EXCEPTION, TAG);
			ex.setInternalException(e);
			ReaderManager.reportError(ex);
		}
	}
	
	protected void removeReaderActionObserver(IActionListener observer){
		try{
			// Compared by identity, so only the exact registered instance clears the reference.
			if (observer == mReaderActionObserver){
				mReaderActionObserver = null;
			} 
		} catch(Exception e){
			ContentException ex = new ContentException(Reason.EXCEPTION, TAG);
			ex.setInternalException(e);
			ReaderManager.reportError(ex);
		}
	}

	@Override
	public ActionName translateSystemActionToUserAction(Action action) {
		try{
			ActionName name = action.getName();
			if (!TextUtils.isEmpty(name.getConfigName())){
				return name;
			}
			switch (name) {
			case DOWNLOAD_EDITION_STARTED:
			case DOWNLOAD_EDITION_FINISHED:
			case DOWNLOAD_EDITION_FAILED:
			case DELETED_EDITION: {
				return ActionName.DOWNLOAD_EDITION;
			}
			case BOOKMARK_ADDED:
			case BOOKMARK_REMOVED: {
				return ActionName.ADD_BOOKMARK;
			}
			case PAGE_SAVED:
			case PAGE_DELETED:{
				return ActionName.DOWNLOAD_PAGE;
			}
			case UPDATED_FIT_TO_WIDTH:{
				return ActionName.TOGGLE_FIT_TO_WIDTH;
			}
			
			default: break;
			}
		} catch(Exception e){
			ContentException ex = new ContentException(Reason.EXCEPTION, TAG);
			ex.setInternalException(e);
			ReaderManager.reportError(ex);
		}
		return null;
	}

	
}
