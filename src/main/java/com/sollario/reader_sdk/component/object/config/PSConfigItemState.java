/*
 * Holds the display state of one configurable item: colours, font, size, margins, label, image
 * url, action, and the rules for when the item shows on phones and tablets in each orientation.
 * getDisplayOrientationOption turns a configuration string into a DisplayOrientationOption, which
 * is stored in tabletDOO or phoneDOO. isEnabled and hasDisplayChanged read the current device
 * configuration and pick the phone or tablet option through DeviceUtils.isPhone before testing it.
 * Every method that can fail catches the exception, wraps it in a ContentException reported
 * through ReaderManager.reportError, and returns a fallback value rather than throwing. The copy
 * constructor, equals and clone each walk the same field list, so a new field must be added to all
 * three.
 */
package com.sollario.reader_sdk.component.object.config;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.utilities.DeviceUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * Instances are Serializable, so field names and types also define the serialized form; renaming
 * or retyping a field changes what older serialized data maps to.
 */
public class PSConfigItemState implements Serializable {

    private static final String TAG = PSConfigItemState.class.getSimpleName();
    public static enum ITEM_STATE {
        DEFAULT, ACTIVE, INACTIVE, REMOVED
    }

    public static enum DisplayOrientationOption {
        BOTH, NEITHER, LANDSCAPEONLY, PORTRAITONLY
    }
    /**
     * Starts at -999 rather than 0; equals, clone and the copy constructor carry this value over
     * like any other.
     */
    public int backgroundColor = -999;
    public int fontSize = -1;
    public int fontStyle = 0;
    public int heightPercentage = -1;

    public boolean enabled;
    public String url;
    public int tintColor;
    public int textColor;
    public String font;
    public boolean isSquare;
    public String label;
    public boolean overflow;
    public boolean hidden;
    public boolean clickable = true;
    /**
     * BOTH is the default for both device classes, so an item with no orientation setting is never
     * hidden by isEnabled on orientation grounds.
     */
    public DisplayOrientationOption tabletDOO = DisplayOrientationOption.BOTH;
    public DisplayOrientationOption phoneDOO = DisplayOrientationOption.BOTH;
    public int priority = -1;
    public int size = -1;
    public int minWidth = -1;
    public String mTextAlignment;

    /**
     * Compared with Objects.equals in equals, so equality of two states depends on the action's
     * own equals.
     */
    public PSConfigAction action;

    public int mMarginLeft =0;
    public int mMarginRight =0;
    public int mMarginTop =0;
    public int mMarginBottom =0;


    public PSConfigItemState(){
    }

    /**
     * Copies every field, but the action is shared by reference, so changing the action through
     * either object affects both; clone instead calls action.clone().
     */
    public PSConfigItemState(PSConfigItemState copy){

        this.enabled = copy.enabled;
        this.url = copy.url;
        this.tintColor = copy.tintColor;
        this.textColor = copy.textColor;
        this.backgroundColor = copy.backgroundColor;
        this.heightPercentage = copy.heightPercentage;

        this.isSquare = copy.isSquare;
        this.label = copy.label;
        this.font = copy.font;
        this.fontSize = copy.fontSize;
        this.fontStyle = copy.fontStyle;

        this.priority = copy.priority;
        this.overflow = copy.overflow;
        this.hidden = copy.hidden;
        this.clickable = copy.clickable;
        this.tabletDOO = copy.tabletDOO;
        this.phoneDOO = copy.phoneDOO;

        this.action = copy.action;

        this.size = copy.size;
        this.minWidth = copy.minWidth;

        this.mTextAlignment = copy.mTextAlignment;
        this.mMarginLeft = copy.mMarginLeft;
        this.mMarginRight = copy.mMarginRight;
        this.mMarginTop = copy.mMarginTop;
        this.mMarginBottom = copy.mMarginBottom;
    }

    /**
     * Matching ignores case, so "PortraitOnly" gives PORTRAITONLY. Null, empty, "both" and any
     * unrecognised text such as "landscape" all fall through to BOTH. The exception path also
     * yields BOTH, so callers always get a non-null option.
     */
    public static DisplayOrientationOption getDisplayOrientationOption(String what) {
        try {
            DisplayOrientationOption option = DisplayOrientationOption.BOTH;
            if (!TextUtils.isEmpty(what)) {
                if (what.equalsIgnoreCase("neither")) {
                    option = DisplayOrientationOption.NEITHER;
                } else if (what.equalsIgnoreCase("portraitonly")) {
                    option = DisplayOrientationOption.PORTRAITONLY;
                } else if (what.equalsIgnoreCase("landscapeonly")) {
                    option = DisplayOrientationOption.LANDSCAPEONLY;
                }
            }
            return option;
        }catch(Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
            return DisplayOrientationOption.BOTH;
        }
    }

    //Returns true if the orientation differs from the given one and the item is restricted to a single orientation
    public static boolean hasDisplayChanged(Context context, int orientation, PSConfigItemState navItem) {
        // Returns true only when both conditions hold. For example, if the item was laid out in
        // portrait and the phone is now in landscape with phoneDOO PORTRAITONLY, the result is
        // true. With BOTH or NEITHER the result is false even after a rotation. A null context or
        // navItem throws inside the try, is reported, and gives false.
        try {
            if (context.getResources().getConfiguration().orientation != orientation) {
                DisplayOrientationOption dooMenuItem = navItem.tabletDOO;
                // The tablet option is the default, and only a device that DeviceUtils classes as
                // a phone switches to phoneDOO.
                if (DeviceUtils.isPhone(context)) {
                    dooMenuItem = navItem.phoneDOO;
                }
                if (dooMenuItem == DisplayOrientationOption.LANDSCAPEONLY || dooMenuItem == DisplayOrientationOption.PORTRAITONLY) {
                    return true;
                }
            }
        }catch(Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        }
        return false;
    }

    public boolean isEnabled(Context context) {

        // The orientation checks can only turn the item off; if none applies, the stored enabled
        // flag decides. Example: a tablet in portrait with tabletDOO LANDSCAPEONLY returns false
        // even when enabled is true.
        try {
            //Check page orientation vs preference
            Configuration config = context.getResources().getConfiguration();
            boolean isPhone = DeviceUtils.isPhone(context);
            DisplayOrientationOption option = tabletDOO;
            if (isPhone) {
                option = phoneDOO;
            }
            // Written as "not landscape" rather than "is portrait", so an undefined or square
            // orientation also hides a LANDSCAPEONLY item; the next check does the same for
            // PORTRAITONLY, so in such an orientation both single-orientation options hide the
            // item.
            if (config.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                if (option == DisplayOrientationOption.LANDSCAPEONLY) {
                    return false;
                }
            }
            if (config.orientation != Configuration.ORIENTATION_PORTRAIT) {
                if (option == DisplayOrientationOption.PORTRAITONLY) {
                    return false;
                }
            }
            // NEITHER hides the item in every orientation, whatever enabled holds.
            if (option == DisplayOrientationOption.NEITHER) {
                return false;
            }
        }catch(Exception ex){
            // On failure the orientation rules are skipped and the plain enabled flag is returned.
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        }
        return this.enabled;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final PSConfigItemState other = (PSConfigItemState) obj;
            // Every field takes part, primitives through autoboxing, so two states are equal only
            // when all of them match; the DOO enums compare by identity through Objects.equals.
            if (Objects.equals(other.action, this.action)
                    && Objects.equals(other.backgroundColor, this.backgroundColor)
                    && Objects.equals(other.enabled, this.enabled)
                    && Objects.equals(other.font, this.font)
                    && Objects.equals(other.fontSize, this.fontSize)
                    && Objects.equals(other.fontStyle, this.fontStyle)
                    && Objects.equals(other.heightPercentage, this.heightPercentage)
                    && Objects.equals(other.isSquare, this.isSquare)
                    && Objects.equals(other.label, this.label)
                    && Objects.equals(other.overflow, this.overflow)
                    && Objects.equals(other.hidden, this.hidden)
                    && Objects.equals(other.clickable, this.clickable)
                    && Objects.equals(other.tabletDOO, this.tabletDOO)
                    && Objects.equals(other.phoneDOO, this.phoneDOO)
                    && Objects.equals(other.priority, this.priority)
                    && Objects.equals(other.size, this.size)
                    && Objects.equals(other.minWidth, this.minWidth)
                    && Objects.equals(other.textColor, this.textColor)
                    && Objects.equals(other.tintColor, this.tintColor)
                    && Objects.equals(other.url, this.url)
                    && Objects.equals(other.mTextAlignment, this.mTextAlignment)
                    && Objects.equals(other.mMarginLeft, this.mMarginLeft)
                    && Objects.equals(other.mMarginRight, this.mMarginRight)
                    && Objects.equals(other.mMarginTop, this.mMarginTop)
                    && Objects.equals(other.mMarginBottom, this.mMarginBottom)) {

                return true;
            }
            return false;
        }catch(Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        }
        // Reached only after an exception; it falls back to Object.equals, which is true only for
        // the same instance.
        return super.equals(obj);
    }

    @Override
    public PSConfigItemState clone() {
        try {
            // Builds a new instance by hand instead of calling super.clone, which is why the class
            // does not need to implement Cloneable.
            PSConfigItemState psConfigItemState = new PSConfigItemState();
            // A null action stays null in the copy.
            psConfigItemState.action = action != null ? action.clone() : null;
            psConfigItemState.backgroundColor = backgroundColor;
            psConfigItemState.enabled = enabled;
            psConfigItemState.font = font;
            psConfigItemState.fontSize = fontSize;
            psConfigItemState.fontStyle = fontStyle;
            psConfigItemState.heightPercentage = heightPercentage;
            psConfigItemState.isSquare = isSquare;
            psConfigItemState.label = label;
            psConfigItemState.overflow = overflow;
            psConfigItemState.hidden = hidden;
            psConfigItemState.clickable = clickable;
            psConfigItemState.tabletDOO = tabletDOO;
            psConfigItemState.phoneDOO = phoneDOO;
            psConfigItemState.priority = priority;
            psConfigItemState.size = size;
            psConfigItemState.minWidth = minWidth;
            psConfigItemState.textColor = textColor;
            psConfigItemState.tintColor = tintColor;
            psConfigItemState.url = url;
            psConfigItemState.mTextAlignment = mTextAlignment;
            psConfigItemState.mMarginLeft = mMarginLeft;
            psConfigItemState.mMarginRight = mMarginRight;
            psConfigItemState.mMarginTop = mMarginTop;
            psConfigItemState.mMarginBottom = mMarginBottom;
            return psConfigItemState;
        }catch(Exception ex){
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(ex);
            ReaderManager.reportError(ce);
        }
        // Reached only when a step above throws, for example inside action.clone(), so callers can
        // receive null instead of a copy.
        return null;
    }

    /**
     * The item's single image source is its url, and it may be null.
     */
    public String getCachableImage() {
        return url;
    }

}
