/*
 * Models a reader action as a name, an origin string and a map of typed parameters, plus a flag
 * that forces delivery. An action is built either from a config entry or directly by code. For a
 * config entry, the name string is looked up among the ActionName config names and each argument
 * key is looked up as an ActionParam constant name. The action is Parcelable: it writes name,
 * origin and params in that order and reads them back in the same order. ActionName constants that
 * have a config name can come from the config file; constants without one are raised by code.
 */
package com.sollario.reader_sdk.component.action;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.sollario.reader_sdk.component.object.config.PSConfigAction;

import java.util.HashMap;

public class Action implements Parcelable
{

	/**
	 * Stays null after the no-arg constructor or a config entry with an empty name; isSystem and
	 * toString need it set.
	 */
	private ActionName mName;
	private String mOrigin;
	/**
	 * Created lazily by addParam and the config constructor, so getParams returns null for an
	 * action built without params.
	 */
	private HashMap<ActionParam, Object> mParams;
	/**
	 * When true, PSActionManager delivers the action even to listeners that are disabled.
	 */
	private boolean mForceNotify = false;
	
	/**
	 * Scans ActionName in declaration order and keeps the first constant whose config name equals
	 * the entry name exactly, case included; "openNextPage" yields OPEN_NEXT_PAGE.
	 */
	public Action(PSConfigAction configAction){
		if (configAction != null){
			
			if (!TextUtils.isEmpty(configAction.name)){
				 try {
					 int total = ActionName.values().length;
					 for(int z=0; z<total; z++){
						 ActionName actionName = ActionName.values()[z];
						 if (!TextUtils.isEmpty(actionName.getConfigName()) && actionName.getConfigName().equals(configAction.name)){
							 mName = actionName;
							 break;
						 }
					 }
					
					// No match, e.g. "openFoo": the action becomes NOT_SUPPORTED and the unknown
					// name is stored on that enum constant. There is only one NOT_SUPPORTED
					// instance, so every action holding it reports "openFoo" until another unknown
					// name replaces it.
					if (mName == null){
						mName = ActionName.NOT_SUPPORTED;
						mName.setConfigName(configAction.name);
					}
				 } catch (IllegalArgumentException e){
					 return;
				 }
			}
		
			// Arguments are read even when the entry name was empty, in which case the name stays
			// null.
			if (configAction.args != null){
				if (mParams == null){
					mParams = new HashMap<Action.ActionParam, Object>();
				}
				for(String key : configAction.args.keySet()){
					if (!TextUtils.isEmpty(key)){
						ActionParam param = null;
						 try {
							 // Arg keys must be the exact ActionParam constant name, e.g.
							 // "PAGE_NUM". An unknown key is skipped and the remaining keys
							 // are still read.
							 param = ActionParam.valueOf(key);
						 } catch (IllegalArgumentException e){
							 continue;
						 }	

						Object val = configAction.args.get(key);
					
						// Null values are dropped, so getParam cannot tell a null argument from a
						// missing one.
						if (param != null && val != null){
							mParams.put(param, val);
						}
					}
				}
			}
		}
	}
	
	public Action(){
		super();
	}
	
	/**
	 * The given map is kept, not copied, so later addParam calls write into the caller's map.
	 */
	public Action(ActionName name, String origin, HashMap<ActionParam, Object> params){
		this.mName = name;
		this.mOrigin = origin;
		this.mParams = params;
	}
	
	public Action(ActionName name, String origin, ActionParam param, Object value){
		this.mName = name;
		this.mOrigin = origin;
		this.addParam(param, value);
	}
	
	public Action(ActionName name, String origin){
		this.mName = name;
		this.mOrigin = origin;
	}
	
	public void addParam(ActionParam key, Object value){
		if (this.mParams == null){
			this.mParams = new HashMap<Action.ActionParam, Object>();
		}
		this.mParams.put(key, value);
	}
	
	
	public Object getParam(ActionParam key){
		if (this.mParams != null){
			return this.mParams.get(key);
		}
		
		return null;
	}
	
	//PARCELABLE
		public Action (Parcel in){
			super();
			// Reads mirror the order used by writeToParcel: name, origin, params. The enum is
			// restored as the constant with the same name, and the map as a HashMap.
			this.mName = (ActionName)in.readValue(ActionName.class.getClassLoader());
			this.mOrigin = in.readString();
			this.mParams = (HashMap<ActionParam, Object>)in.readValue(HashMap.class.getClassLoader());
		}
		

		@Override
		public int describeContents() {
			// No file descriptors are written, so no content flags are set.
			return 0;
		}
		
		public static final Parcelable.Creator<Action> CREATOR
			= new Parcelable.Creator<Action>() 
			{
				public Action createFromParcel(Parcel in) 
				{
					return new Action(in);
				}
	
				public Action[] newArray(int size) 
				{
					return new Action[size];
				}
			};
	
		@Override
		public void writeToParcel(Parcel dest, int flags) 
		{
			// The force-notify flag is not written, so a copy read back from the parcel has it
			// false. Every param value must be a type Parcel.writeValue accepts, or writing
			// throws.
			dest.writeValue(this.mName);
			dest.writeString(this.mOrigin);
			dest.writeValue(this.mParams);
		}
		
		public ActionName getName() {
			return mName;
		}

		public void setName(ActionName mName) {
			this.mName = mName;
		}

		public String getOrigin() {
			return mOrigin;
		}

		public void setOrigin(String mOrigin) {
			this.mOrigin = mOrigin;
		}

		public HashMap<ActionParam, Object> getParams() {
			return mParams;
		}

		public void setParams(HashMap<ActionParam, Object> mParams) {
			this.mParams = mParams;
		}
		
		/**
		 * True for constants declared without a config name, whose value is null, and for
		 * NOT_SUPPORTED while its config name is still empty.
		 */
		public boolean isSystem(){
			return TextUtils.isEmpty(this.mName.getConfigName());
		}
		
		public boolean isForceNotify() {
			return mForceNotify;
		}

		public void setForceNotify(boolean forceNotify) {
			this.mForceNotify = forceNotify;
		}
		
		public String toString(){
			return "Action: " + this.mName.toString() + ", origin: "  + mOrigin;
		}
		
		/**
		 * The string argument is the name used in the config file and matched by the config
		 * constructor; constants listed without one keep a null config name.
		 */
		public enum ActionName {
			TOGGLE_FIT_TO_WIDTH("toggleFitToWidth"),
		     CLOSE_READER("closeReader"),
		     OPEN_FIRST_PAGE("openFirstPage"),
		     OPEN_PREVIOUS_PAGE("openPreviousPage"),
		     OPEN_PAGE_NUMBER_SPINNER("openPageNumberSpinner"),
		     OPEN_NEXT_PAGE("openNextPage"),
		     OPEN_FINAL_PAGE("openFinalPage"),
		     TOGGLE_MENU("toggleMenu"),
		     HEADER("header"),
		     GOTOPAGE("gotopage"),
		     GOTOINDEX("gotoindex"),
		     OPEN_ARCHIVE("openArchive"),
		     OPEN_SEARCH("openSearch"),
		     OPEN_DOWNLOADS("openDownloads"),
		     EDITION_OPENED("editionOpened"),
		     EDITION_CLOSED("editionClosed"),
		     NOT_SUPPORTED(""),
		     NAVBAR_TOGGLE("toggleNavBar"),
		     OPEN_URI("openUri"),
		     OPEN_EMAIL("openEmail"),
		     OPEN_POPUP("openArticle"),
		     OPEN_MEDIA_OBJ("openMediaObject"),
		     OPEN_SAVED_POPUPS("openSavedPopups"),
		     LONG_PRESS_BOOKMARK("longPressBookmark"),
		     CANCEL_ACTION_MODE("cancelActionMode"),
		     ACT_ON_SELECTION("actOnSelection"),
		     DOWNLOAD_EDITION("downloadEdition"),
		     DELETE_EDITION("deleteEdition"),
		     DOWNLOAD_PAGE("downloadPage"),
		     DELETE_PAGE("deletePage"),
		     ADD_BOOKMARK("addBookmark"),
		     REMOVE_BOOKMARK("removeBookmark"),
		     REMOVE_ALL_BOOKMARKS_FOR_EDITION("removeAllBookmarksForEdition"),
		     REMOVE_ALL_BOOKMARKS("removeAllBookmarks"),
		     OPEN_BOOKMARKS("openBookmarks"),
		     SHARE_EDITION("shareEdition"),
		     SHARE_PAGE("sharePage"),
		     PRINT_PAGE("printPage"),
		     CLOSE_VIEW("closeView"),
		     FONT_RESIZE("fontResize"),
		     FONT_ADJUSTER("fontAdjuster"),
		     TTS_SPEAK("ttsSpeak"),
		     TTS_STOP("ttsStop"),
		     TTS_ICONCHANGE("ttsIconChange"),
		     TOGGLE_TTS_DIALOG("toggleTTSDialog"),
		     DO_SEARCH("doSearch"),
		     FOCUS_SEARCH("focusSearch"),
		     OPEN_BOOKMARK("openBookmark"),
		     OPEN_SAVED_PAGE("openSavedPage"),
		     OPEN_SEARCH_RESULT("openSearchResult"),
		     OPEN_ARCHIVED_EDITION("openArchivedEdition"),
		     OPEN_PAGEBROWSER("open_pageBrowser"),
		     OPEN_PAGEBROWSER2("open_pageBrowser2"),
		     TOGGLE_PAGEBROWSER("togglePageBrowser"),
		     CLOSE_MENU("closeMenu"),
		     OPEN_CUSTOM_VIEW("openCustomView"),
		     // Below are ONLY system use, they will NOT be defined in the config file.

		     PAGE_CHANGED,
		     ORIENTATION_CHANGED,
		     DOWNLOAD_EDITION_STARTED,
		     DOWNLOAD_EDITION_FINISHED,
		     DOWNLOAD_EDITION_FAILED,
		     DELETED_EDITION,
		     GET_EDITION_POPUPS,
		     SET_EDITION_POPUPS,
		     THROWN_ERROR,
		     BOOKMARK_ADDED,
		     BOOKMARK_REMOVED,
		     PAGE_SAVED,
		     PAGE_DELETED,
		     TEXT_SIZE_CHANGED,
		     PAGEBROWSER_VISBILITY_CHANGED,
		     BLOCK_READER_TOUCH,
		     UPDATED_FIT_TO_WIDTH,
		     EDITION_LOADED, 
		     PDF_TAPPED,
		     SECTION_SELECTED,
		     PDF_PINCH_TO_ZOOM,
		     TTS_SAVED,
		     TTS_REMOVED,
		     TTS_DIALOG_VISIBILITY_CHANGED,
		     TTS_TOGGLE_VISIBILITY,
		     TTS_PLAY_COMPLETES,
		     TTS_SEEKBAR_CHANGED,
		     TTS_TOGGLE_PLAY,
		     FONT_ADJUSTER_VISIBILITY_CHANGED,
		     TOGGLE_NAVBAR_VISIBILITY,
		     BLOCK_FURTHER_ACTIONS,
		     PAGE_LOAD_FAILED,
		     PAGE_LOADED;
		     
		     private String mConfigName;
		     ActionName(String configName){
		    	 this.mConfigName = configName;
		     }
		     
		     ActionName(){
		     }

			public String getConfigName() {
				return mConfigName;
			}

			/**
			 * Changes the value seen by every action holding this constant; the config constructor
			 * uses it on NOT_SUPPORTED.
			 */
			public void setConfigName(String mConfigName) {
				this.mConfigName = mConfigName;
			}
		     
		}
		/**
		 * Config argument keys are matched against these constant names with valueOf, so renaming
		 * a constant changes which config keys are accepted.
		 */
		public enum ActionParam {
			PAGE_NUM,
			PAGE_NUM_LABEL,
			PAGE_INDEX,
			PAGE_GUID,
			ORIENTATION,
			FIT_TO_WIDTH,
			EDITION_GUID,
			EDITION_NAME,
			PUBLICATION_GUID,
			PUBLICATION_NAME,
			URI,
			EMAIL,
			POPUP_ID,
			MEDIA_OBJECT,
			EDITION,
			POPUPS,
			IS_BOOKMARKED,
			IS_BOOKMARKED_STATE,
			IS_FIRSTPAGE,
			IS_FIRSTPAGE_STATE,
			IS_LASTPAGE,
			IS_LASTPAGE_STATE,
			EXCEPTION,
			PAGE_TYPE,
			QUERY,
			BOOKMARK,
			IS_DOWNLOADED,
			IS_DOWNLOADED_STATE,
			STATE,
			PAGE_ID,
			FONT_SIZE,
			TAB_NUM,
			CUSTOM_VIEW,
			VISIBILITY,
			FLAG,
			BUTTON_CALL,
			SECTION_NAME,
			TTS_SPEECH,
			TTS_BOOLEAN,
			TTS_DATA,
			TTS_SEEK_VALUE,
			MIME_TYPE,
			TITLE,
			PAGE_CONTENT
		}
		
	
}
