package com.sollario.reader_sdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.content.ContentOptions;
import com.sollario.reader_sdk.component.downloads2.edition.PSEditionManager;
import com.sollario.reader_sdk.component.listener.PageSelectedListener;
import com.sollario.reader_sdk.component.object.config.PSConfigItemState;
import com.sollario.reader_sdk.component.object.content.ContentException;
import com.sollario.reader_sdk.component.object.content.PageGroup;
import com.sollario.utilities.DeviceUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.FileUtils;

/**
 * PSUtils
 * Miscellaneous Utilities for use in the Reader Library.
 *
 */
public class PSUtils {
    private static final String TAG = PSUtils.class.getSimpleName();
    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    public static final String SEPARATOR = "{|}";

    /**
     * bytesToHex
     * Convert a byte array to a hexadecimal string representation
     *
     * @param bytes a byte array
     *
     * @return a hexadecimal string representation
     */
    public static String bytesToHex(byte[] bytes) {
        // Each byte yields exactly two uppercase hex characters, so output length is twice the
        // input; empty input gives "".
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking with 0xFF turns the signed byte into 0..255, so negative bytes do not index
            // hexArray out of range. Example: byte -1 gives 255, which is written as "FF".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * calculateViewGroupWidth
     * Calculates the combined width of all children of the given ViewGroup
     *
     * @param viewGroup the ViewGroup to process
     *
     * @return The combined width of all children
     */
    public static int calculateViewGroupWidth(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        int x = 0;

        for ( int i = 0; i < childCount; i++ ) {
            View child = viewGroup.getChildAt(i);
            // Measured widths are only set after a measure pass, so calling this before layout
            // gives 0 per child.
            x += child.getMeasuredWidth();
        }

        return x;
    }

    /**
     * convertFromBytes
     * Converts a given byte array to an Object
     *
     * @param bytes A byte array that has been serialised from an Object
     *
     * @return the converted Object associated with the given byte array
     * @throws IOException
     * @throws ClassNotFoundException
     */
    public static Object convertFromBytes(byte[] bytes) throws IOException, ClassNotFoundException {
        try ( ByteArrayInputStream bis = new ByteArrayInputStream(bytes) ;
              ObjectInput in = new ObjectInputStream(bis) ) {
            return in.readObject();
        }
    }

    /**
     * convertIdListToIdPairsList
     * Simple function that takes in a List of Strings (as IDs) and converts this into
     * a list with pairs of IDs. The first ID is kept on its own.
     *
     * @param items A list of article IDs that need to be split into pairs. This assumes there
     *              are no NULL values within the list.
     *
     * @return a new list of Strings that contain pairs of IDs
     */
    public static List<String> convertIdListToIdPairsList(List<String> items) {
        List<String> newItems = new ArrayList<>();

        if ( items == null ) {
            return newItems;
        }

        // Loop runs to size and the pair branch advances i a second time; a last ID with no
        // partner is kept on its own. Example: [a,b,c,d] gives [a, "b,c", d], while [a,b,c]
        // gives [a, "b,c"]. A list of zero items gives an empty result.
        int count = items.size();

        for ( int i = 0; i < count; i++ ) {
            String item1 = items.get(i);

            // Index 0 is always emitted alone; every later entry pairs two neighbours joined by a
            // comma with no spaces.
            if ( i == 0 ) {
                newItems.add(item1);
            } else {
                // Advancing i here as well as in the for header is what skips the second ID of
                // each pair on the next pass.
                i++;
                if ( i < count ) {
                    String item2 = items.get(i);
                    newItems.add(item1 + "," + item2);
                } else {
                    newItems.add(item1);
                }
            }
        }

        return newItems;
    }

    /**
     * convertPSDownloadStateToPSConfigItemState
     * Converts a PSDownloadState into an equivalent PSConfigItemState.ITEM_STATE
     *
     * @param downloadState The PSDownloadState to convert
     * @return The converted downloadState as a PSConfigItemState.ITEM_STATE
     */
    public static PSConfigItemState.ITEM_STATE convertPSDownloadStateToPSConfigItemState(
            PSEditionManager.PSDownloadState downloadState) {
        // Every in-progress state maps to ACTIVE and only SUCCESS maps to INACTIVE; any other
        // state falls to DEFAULT. A null argument throws NullPointerException at the switch.
        switch ( downloadState ) {
            case QUEUED:
            case DOWNLOADING:
            case EXTRACTING:
            case EXTRACTED:
            case PROCESSING:
                return PSConfigItemState.ITEM_STATE.ACTIVE;
            case SUCCESS:
                return PSConfigItemState.ITEM_STATE.INACTIVE;
            default:
                return PSConfigItemState.ITEM_STATE.DEFAULT;
        }
    }

    /**
     * convertStreamToString
     * Convert an input stream of data into a string
     *
     * @param is the input stream of data
     *
     * @return the generated string
     */
    public static String convertStreamToString(InputStream is) {
        String returnVal = null;

        try ( ByteArrayOutputStream result = new ByteArrayOutputStream() ) {
            byte[] buffer = new byte[1024];
            int length;
            while ( (length = is.read(buffer)) != -1 ) {
                result.write(buffer, 0, length);
            }
            // Bytes are decoded only after the whole stream is read, so a multi-byte UTF-8
            // character split across 1024-byte reads is still decoded correctly. Returns null if
            // reading fails. The input stream is not closed here.
            returnVal = result.toString(StandardCharsets.UTF_8.name());
        } catch ( IOException e ) {
            ContentException csoe = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            csoe.setInternalException(e);
            ReaderManager.reportError(csoe);
        }

        return returnVal;
    }

    /**
     * convertToBytes
     * Helper function to turn an object into a byte array
     *
     * @param obj The Object to convert
     *
     * @return byte array associated with the object
     * @throws IOException
     */
    public static byte[] convertToBytes(Object obj) throws IOException {
        try ( ByteArrayOutputStream bos = new ByteArrayOutputStream() ;
              ObjectOutput out = new ObjectOutputStream(bos) ) {
            out.writeObject(obj);
            return bos.toByteArray();
        }
    }

    /**
     * createStringFromFile
     * Create a String based on the contents of a given file
     *
     * @param file A file where we want to read data from
     *
     * @return a string based on the contents of the file
     */
    public static String createStringFromFile(File file) {
        try ( FileInputStream fin = new FileInputStream(file) ) {
            StringBuilder t = new StringBuilder();
            byte[] buffer = new byte[1024];
            int read;
            while ( (read = fin.read(buffer)) != -1 ) {
                // Each chunk is decoded alone with the platform charset, so a multi-byte character
                // that spans two reads can be garbled. Any failure returns null.
                t.append(new String(buffer, 0, read));
            }
            return t.toString();
        } catch ( Exception e ) {
            return null;
        }
    }

    /**
     * displayUnknownErrorToast
     * Helper method to display a generic error message to the user
     *
     * @param context the context to use to display the toast
     */
    public static void displayUnknownErrorToast(final Context context) {
        if ( context != null ) {
            displayToast(context, context.getString(R.string.error_unknown));
        }
    }

    /**
     * displayToast
     * General utility method to display a Toast with a given message and a duration of LENGTH_SHORT.
     *
     * @param context The context to use to display the toast
     * @param message The message to display. If blank (empty), a message will not
     *                be displayed.
     */
    public static void displayToast(final Context context, final String message) {
        displayToast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * displayToast
     * General utility method to display a Toast with a given message and duration.
     *
     * @param context The context to use to display the toast.
     * @param message The message to display. If blank (empty), a message will not
     *                be displayed.
     * @param duration The Toast duration (Toast.LENGTH_SHORT or Toast.LENGTH_LONG).
     */
    public static void displayToast(final Context context, final String message, final int duration) {
        if ( context != null ) {
            try {
                boolean showToast = true;

                // Ensure we pull this from the config as a config file could be present
                if ( ReaderManager.getInstance() != null && ReaderManager.getInstance().getConfigManager() != null ){
                    showToast = ReaderManager.getInstance().getConfigManager().shouldShowToasts();
                }

                // Early bail out if toasts should not show
                if ( showToast && !TextUtils.isEmpty(message) ) {
                    // If current thread is the main thread, just display the Toast
                    if ( Looper.myLooper() == Looper.getMainLooper() ) {
                        Toast.makeText(context, message, duration).show();
                    } else {
                        // else we need to run this on the UI thread to stop the app crashing.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            // Ensure we have a context to display the Toast to.
                            if (context != null) {
                                try {
                                    Toast.makeText(context, message, duration).show();
                                } catch (Exception e) {
                                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    ce.setInternalException(e);
                                    ReaderManager.reportError(ce);
                                }
                            }
                        });
                    }
                }
            } catch ( Exception e ) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
    }

    /**
     * showSelectPageDialog
     * Show a dialog to the user with options to choose which page of a 2 page spread that they want
     * to work with.
     *
     * @param context The Context to display this with
     * @param dialogText The 'message' to show the user. A title will be automatically added to it
     * @param leftText The text to display on the left button
     * @param rightText The text to display on the right button
     * @param listener The PageSelectedListener to call when the user makes a selection
     * @param parentView The parent layout this dialog will be added to
     */
    public static void showSelectPageDialog(final Context context,
                                            final String dialogText,
                                            final String leftText,
                                            final String rightText,
                                            final PageSelectedListener listener,
                                            final ViewGroup parentView) {
        if ( context != null ) {
            try {
                if ( Looper.myLooper() == Looper.getMainLooper() ) {
                    // Set some default translations before attempting to fetch them.
                    PSLanguageTranslations translations = PSLanguageTranslations.getInstance();
                    String title = context.getString(R.string.reader_dialog_selectPage_message_share);
                    String defLeft = context.getString(R.string.left);
                    String defRight = context.getString(R.string.right);
                    String defCancel = context.getString(android.R.string.cancel);

                    // Translated strings override resource defaults only when non-empty, so a
                    // partial translation set still yields a full dialog.
                    if ( translations != null ) {
                        if ( isValidString(translations.dpsTitle) ) {
                            title = translations.dpsTitle;
                        }
                        if ( isValidString(translations.left) ) {
                            defLeft = translations.left;
                        }
                        if ( isValidString(translations.right) ) {
                            defRight = translations.right;
                        }
                        if ( isValidString(translations.cancel) ) {
                            defCancel = translations.cancel;
                        }
                    }

                    // Passing false inflates with parentView only for layout params; the view is
                    // not attached here, which leaves setView free to take it.
                    ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_select_page, parentView, false);

                    TextView leftTextView = viewGroup.findViewById(R.id.left);
                    TextView rightTextView = viewGroup.findViewById(R.id.right);
                    // An empty caller label falls back to the translated or resource default
                    // chosen above.
                    if ( !TextUtils.isEmpty(leftText) ) {
                        leftTextView.setText(leftText);
                    } else {
                        leftTextView.setText(defLeft);
                    }
                    if ( !TextUtils.isEmpty(rightText) ) {
                        rightTextView.setText(rightText);
                    } else {
                        rightTextView.setText(defRight);
                    }

                    AlertDialog alertDialog = new AlertDialog.Builder(context)
                            .setTitle(title)
                            .setMessage(dialogText)
                            .setView(viewGroup)
                            .setNegativeButton(defCancel, (dialogInterface, i) -> {
                                try {
                                    dialogInterface.dismiss();
                                } catch ( Exception e ) {
                                    ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                    ce.setInternalException(e);
                                    ReaderManager.reportError(ce);
                                }
                            })
                            .create();

                    // The listener is called before dismissing, so if it throws, the dialog stays
                    // open and the error is reported.
                    leftTextView.setOnClickListener(view -> {
                        try {
                            listener.leftPageSelected();
                            alertDialog.dismiss();
                        } catch ( Exception e ) {
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    });

                    rightTextView.setOnClickListener(view -> {
                        try {
                            listener.rightPageSelected();
                            alertDialog.dismiss();
                        } catch ( Exception e ) {
                            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                            ce.setInternalException(e);
                            ReaderManager.reportError(ce);
                        }
                    });

                    alertDialog.show();
                } else {
                    // else we need to run this on the UI thread to stop the app crashing.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (context != null) {
                            try {
                                // Re-enters this method on the main thread, where the Looper check
                                // now takes the UI branch that builds the dialog.
                                showSelectPageDialog(context, dialogText, leftText, rightText, listener, parentView);
                            } catch (Exception e) {
                                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                                ce.setInternalException(e);
                                ReaderManager.reportError(ce);
                            }
                        }
                    });
                }
            } catch ( Exception e ) {
                ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                ce.setInternalException(e);
                ReaderManager.reportError(ce);
            }
        }
    }

    /**
     * getVideoIdFromYoutubeLink
     * Returns the video id of a given youtube link
     *
     * @param youtubeUrl The youtube link to process
     *
     * @return the video id of the given youtube link
     */
    public static String getVideoIdFromYoutubeLink(String youtubeUrl) {
        String video_id = null;
        try {
            if ( youtubeUrl.contains("watch?v=") ) {
                // Adding 8 skips past the 8 characters of "watch?v=", so start points at the first
                // character of the id.
                int start = youtubeUrl.indexOf("watch?v=") + 8;
                if ( !youtubeUrl.contains("&") ) {
                    video_id = youtubeUrl.substring(start);
                } else {
                    // The end is the first '&' anywhere in the string; when an '&' comes before
                    // "watch?v=", end is below start and substring throws, which is reported and
                    // null is returned.
                    int end = youtubeUrl.indexOf("&");
                    video_id = youtubeUrl.substring(start, end);
                }
            } else if ( youtubeUrl.contains("/v/") ) {
                // Adding 3 skips past "/v/", so start points at the first character of the id.
                // Links with neither marker leave the id null.
                int start = youtubeUrl.indexOf("/v/") + 3;
                if ( youtubeUrl.contains("?") ) {
                    int end = youtubeUrl.indexOf("?");
                    video_id = youtubeUrl.substring(start, end);
                } else {
                    video_id = youtubeUrl.substring(start);
                }
            }
        } catch ( Exception e ) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }

        return video_id;
    }

    /**
     * isDebug
     *
     * @return true if debugging is enabled for Reader, false otherwise
     */
    public static boolean isDebug() {

        // Consts.isDebug is a Boolean that may be unset; null is treated as false.
        if ( Consts.isDebug != null ) {
            return Consts.isDebug;
        } else {
            return false;
        }
    }

    /**
     * isValidUrl
     * Check whether a given Uri is valid. This is done purely by checking if the string version
     * of Uri matches the android.util.Patterns Web Url (Patterns.WEB_URL)
     *
     * @param url A uri to check
     * @return boolean indicating if the Url is valid
     */
    public static boolean isValidUrl(Uri url) {
        if ( url != null ) {
            return isValidUrl(url.toString());
        } else {
            return false;
        }
    }

    /**
     * isValidString
     * Check whether a given string is valid.
     *
     * @param string A string to check
     *
     * @return boolean indicating if the String is valid
     */
    public static boolean isValidString(String string) {
        // Null or empty strings are invalid; whitespace-only strings count as valid.
        return string != null && !TextUtils.isEmpty(string);
    }

    /**
     * isValidUrl
     * Check whether a given String is in a valid URL format. This is done purely by checking it
     * against the android.util.Patterns Web Url (Patterns.WEB_URL)
     *
     * @param string A string to check
     *
     * @return boolean indicating if the String is in a valid URL format
     */
    public static boolean isValidUrl(String string) {
        if (!TextUtils.isEmpty(string) ) {
            // matches() requires the whole string to fit WEB_URL, not just a substring.
            return Patterns.WEB_URL.matcher(string).matches();
        } else {
            return false;
        }
    }

    /**
     * loadAssetAsFile
     * Load an asset from storage as a file.
     *
     * @param context application context
     * @param filename asset filename
     * @return The File with the given filename in storage. NULL if no file found with the given
     *         filename.
     */
    public static File loadAssetAsFile(Context context, String filename){
        try {
            InputStream stream = context.getAssets().open(filename);
            // The copy is written to the cache directory under the asset's own name, replacing any
            // earlier copy with that name.
            File file = new File(context.getCacheDir(), filename);
            FileUtils.copyInputStreamToFile(stream, file);
            return file;
        } catch ( Exception e ) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
            return null;
        }
    }

    /**
     * loadAssetTextAsString
     *
     * @param context application context
     * @param filename asset filename
     *
     * @return a string representation of an asset file contents
     */
    public static String loadAssetTextAsString(Context context, String filename) {
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();
            InputStream is = context.getAssets().open(filename);
            in = new BufferedReader(new InputStreamReader(is));

            String str;
            boolean isFirst = true;
            // Lines are rejoined with '\n' and no trailing newline, so CRLF endings and a final
            // newline are not kept.
            while ((str = in.readLine()) != null) {
                if ( isFirst ) {
                    isFirst = false;
                } else {
                    buf.append('\n');
                }
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            // The IOException path logs only in debug mode and falls through to return null.
            if(Consts.isDebug){
                Log.e("StaticUtils","Error opening asset " + filename );
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    if(Consts.isDebug){
                        Log.e("StaticUtils","Error closing asset " + filename );
                    }
                }
            }
        }

        return null;
    }

    /**
     * loadBitmapFromPath
     * Load an image file from a given path as a Bitmap.
     *
     * @param pagePath Path to the image
     *
     * @return the associated Bitmap based on the image path. Will return NULL if unable to
     *         load the Bitmap
     */
    public static Bitmap loadBitmapFromPath(String pagePath) {
        Bitmap returnBmp;
        // A missing or unreadable file is reported and gives null; a file that exists but cannot
        // be decoded also gives null, from decodeStream, without a report.
        File imgFile = new File(pagePath);
        try ( FileInputStream fileInputStream = new FileInputStream(imgFile) ) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inScaled false decodes at the image's own pixel size with no density scaling.
            options.inScaled = false;
            options.inDither = true;
            options.inPurgeable = true;
            options.inInputShareable = true;
            returnBmp = BitmapFactory.decodeStream(fileInputStream, null, options);
        } catch ( Exception e ) {
            ContentException psError = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            psError.setInternalException(e);
            ReaderManager.reportError(psError);
            returnBmp = null;
        }

        return returnBmp;
    }

    /**
     * round
     * Rounds a given double to the specified number of decimal places
     *
     * @param value The double value to round
     * @param places The decimal places to round the value to
     *
     * @return the rounded double
     */
    public static double round(double value, int places) {
        // Negative places are rejected before any rounding is attempted.
        if ( places < 0 ) {
            throw new IllegalArgumentException();
        }

        // The double constructor keeps the exact binary value, so HALF_UP acts on it. Example:
        // 2.675 is stored just below 2.675, so round(2.675, 2) gives 2.67.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * sha1Hash
     * Hashes a given string using the SHA-1 algorithm
     *
     * @param text A String to hash
     *
     * @return the String hashed using SHA-1
     */
    public static String sha1Hash(String text) {
        String hash = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // Text is encoded as UTF-8 so the same string hashes the same on every device,
            // whatever the default charset.
            byte[] result = text.getBytes(StandardCharsets.UTF_8);
            digest.update(result, 0, result.length);
            // SHA-1 gives 20 bytes, so the result is always 40 uppercase hex characters; null is
            // returned only if the algorithm is unavailable.
            byte[] sha1hash = digest.digest();
            hash = bytesToHex(sha1hash);
        } catch ( NoSuchAlgorithmException e ) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }

        return hash;
    }


    public static <T> List<List<T>> pageGroupsToListList(List<PageGroup> groupList) {
        List<List<T>> listList = new ArrayList<>();
        if (null != groupList) {
            List<T> newList;
            for (PageGroup item : groupList) {
                if (null != item) {
                    newList = new ArrayList<>(item.getPageCount());
                    // The cast is unchecked; pages are copied into a new list sized by
                    // getPageCount, and null groups are skipped.
                    newList.addAll((Collection<? extends T>) item.getPages());
                    listList.add(newList);
                }
            }
        }
        return listList;
    }

    /**
     * Determines whether the Activity behind the given Context is destroyed.
     * A null Context counts as destroyed; an Application Context never does.
     * @param context Context to check
     * @return  true if we think the target Activity is Destroyed, false otherwise
     */
    public static boolean isDestroyed(Context context) {
        boolean result = false;
        // A null Context counts as destroyed, so callers skip UI work. Application and other
        // non-Activity contexts always give false.
        if (context == null) {
            result = true;
        } else if (!(context instanceof Application)) {
            // FragmentActivity is a subclass of Activity, so both branches reach the same
            // Activity.isDestroyed().
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                result = activity.isDestroyed();
            } else if (context instanceof Activity) {
                Activity activity = (Activity) context;
                result = activity.isDestroyed();
            }
        }
        return result;
    }

    /**
     * Method to convert Device Independent Pixels to Pixels
     * @param dpValue the value in dp
     * @return the value in pixels
     */
    public static double dpToPx(int dpValue){
        // System resources give the default display metrics, with no per-Activity configuration.
        // Example: at density 2.0, 16dp gives 32.0.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        double px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
        return px;
    }

    /**
     * Method that returns a 'px' size associated with the supplied percentage
     * @param context Context to base the percentage on
     * @param percentage Percentage to base pixel size on (e.g. 40%)
     * @return A pixel size Double associated with the given percentage
     */
    public static double getWidthAsPercentageOfScreen( Context context, double percentage ) {
        double screenWidth = DeviceUtils.getScreenSize(context)[0];
        // Percentage is on a 0..100 scale. Example: 40 on a 1080px-wide screen gives 432.0.
        double pixelSize = screenWidth * (percentage / 100);

        return pixelSize;
    }

    /** Create an Object containing default Content Options
     * @param uniqueId unique Id to associate the passed in id with (e.g. Publication ID)
     * @return An object containing default Content Options
     */
    public static ContentOptions createDefaultPublicationContentOptions(String uniqueId){
        ContentOptions contentOptions = new ContentOptions();
        contentOptions.uniqueId = uniqueId;
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so 1 is added. The date is built as day/month/year with no
        // zero padding.
        int month = cal.get(Calendar.MONTH) +1;
        int year = cal.get(Calendar.YEAR);
        contentOptions.date = day+"/"+month+"/"+year;

        return contentOptions;
    }

    /**
     * Maps the given RTL flag to a layout direction.
     * @param isRTL boolean flag as to whether or not the language is RTL.
     * @return LAYOUT_DIRECTION_RTL if isRTL is true, LAYOUT_DIRECTION_LTR otherwise.
     */
    public static int getLayoutDirectionFromConfigSetting(final boolean isRTL) {
        if ( isRTL ) {
            return View.LAYOUT_DIRECTION_RTL;
        } else {
            return View.LAYOUT_DIRECTION_LTR;
        }
    }

    public static int getLayoutDirectionFromConfigSetting(final String rtlSetting) {
        // Only "system", in any case, follows the default locale's direction; any other value,
        // null included, gives LTR.
        if ( "system".equalsIgnoreCase(rtlSetting) ) {
            return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        } else {
            return View.LAYOUT_DIRECTION_LTR;
        }
    }

    public static Map<Integer, Object> getDifference(List<?> original, List<?> modified){
        // LinkedHashMap keeps the differences in ascending index order, matching the order they
        // were found.
        Map<Integer, Object> diffMap = new LinkedHashMap<>();

        // A null list is treated as empty, so a null original reports every non-null element of
        // modified.
        if(original == null){
            original = new ArrayList<>(0);
        }
        if(modified == null){
            modified = new ArrayList<>(0);
        }
        try {
            // Walks to the longer length so extra positions on either side are compared against
            // null rather than skipped.
            int iterationCount = original.size() > modified.size() ? original.size() : modified.size();
            for ( int i = 0; iterationCount > i; i++ ) {

                Object xItem = i < original.size() ? original.get(i) : null;
                Object yItem = i < modified.size() ? modified.get(i) : null;

                // Only non-null values from the modified list are recorded, so an element removed
                // or set to null never appears in the map. Example: original [a,b,c] and modified
                // [a,x] give {1=x}, with no entry for index 2.
                if ( yItem != null && !yItem.equals(xItem) ) {
                    diffMap.put(i, yItem);
                }
            }
        } catch ( Exception e ) {
            ContentException ce = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            ce.setInternalException(e);
            ReaderManager.reportError(ce);
        }

        return diffMap;
    }

    public static String insertSeparator(String string1, String string2) {
        // The two strings are joined with the "{|}" separator; a null argument becomes the text
        // "null".
        return string1 + SEPARATOR + string2;
    }
}
