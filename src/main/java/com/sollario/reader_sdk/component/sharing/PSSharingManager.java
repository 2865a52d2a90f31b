package com.sollario.reader_sdk.component.sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sollario.reader_sdk.R;
import com.sollario.reader_sdk.ReaderManager;
import com.sollario.reader_sdk.component.downloads2.PSEndpointManager;
import com.sollario.reader_sdk.component.object.content.ContentException;

import java.net.URL;

/**
 * Builds share and email intents and shows them through a chooser. It can rewrite shared links
 * onto a mask host.
 */
public class PSSharingManager implements ISharingManager {
    private static final String TAG = "PSSharingManager";

    //URL Masking
    protected boolean isUrlMasked = false;
    /**
     * If the mask is left empty, maskUrl loads it from resources on first use and caches it here.
     */
    protected String urlMask = "";

    /**
     * Allows masking of the URL in the Share sheet.
     *
     * @param enable - whether shared URLs are masked
     */
    @Override
    public void enableUrlMasking(boolean enable) {
        isUrlMasked = enable;
    }

    @Override
    public void setUrlMask(String urlMask) {
        this.urlMask = urlMask;
    }

    /**
     * Prompt the user to email
     *
     * @param context - must not be null, required for android ui intent
     * @param emailTo - email address to open in an email
     * @param subject - optional subject to prefill a new email
     * @param text    - optional text to prefill a new email
     */
    @Override
    public void email(@NonNull Context context, @Nullable String emailTo, @Nullable String subject, @Nullable String text) {
        // An empty chooser title selects the default email title.
        email(context, emailTo, subject, text, "");
    }

    @Override
    public void email(@NonNull Context context, @Nullable String emailTo, @Nullable String subject, @Nullable String text, @Nullable String chooserTitle) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:"));
            // EXTRA_EMAIL expects an array, so a single address is wrapped in one.
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTo});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, text);

            // chooserTitle must be non-null despite @Nullable. A null value throws here, and the
            // exception is reported instead of showing the chooser.
            if (!chooserTitle.isEmpty()) {
                context.startActivity(Intent.createChooser(emailIntent, chooserTitle));
            } else {
                context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.email_via_title)));
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Prompt the user to share
     *
     * @param context - must not be null, required for android ui intent
     * @param subject - subject to prefill a new email or sms message
     * @param link    - link to include in a new email or sms message
     */

    @Override
    public void share(@NonNull Context context, @Nullable String subject, @Nullable String link) {
        try {
            // Empty text and an empty title select the plain-text variant with the default chooser
            // title.
            share(context, subject, "", link, "");
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Prompt the user to share
     *
     * @param context - must not be null, required for android ui intent
     * @param subject - subject to prefill a new email or sms message
     * @param text    - optional text to prefill a new email or sms message
     * @param link    - link to include in a new email or sms message
     */

    @Override
    public void share(@NonNull Context context, @Nullable String subject, @Nullable String text, @Nullable String link) {
        try {
            share(context, subject, text, link, "");
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    @Override
    public void share(@NonNull Context context, @Nullable String subject, @Nullable String text, @Nullable String link, @Nullable Uri imageUri) {
        try {
            // An empty title selects the default; imageUri decides whether an image is attached.
            share(context, subject, text, link, "", imageUri);
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Prompt the user to share
     *
     * @param context    - must not be null, required for android ui intent
     * @param subject    - subject to prefill a new email or sms message
     * @param text       - optional text to prefill a new email or sms message
     * @param link       - link to include in a new email or sms message
     * @param chooserTitle - the user facing title of the share dialog
     */
    @Override
    public void share(@NonNull Context context, @Nullable String subject, @Nullable String text, @Nullable String link, @Nullable String chooserTitle) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            // link, text and chooserTitle are dereferenced, so null values end in a reported error
            // rather than a share sheet.
            if (!link.isEmpty()) {
                String maskedUrl = maskUrl(context, link);

                // With no text, only the link is shared and the subject stays in EXTRA_SUBJECT
                // alone.
                String finalText = maskedUrl;//no text passed in

                if (!text.isEmpty()) {
                    finalText = subject + "\n" + text + "\n \n" + maskedUrl;
                }
                sharingIntent.putExtra(Intent.EXTRA_TEXT, finalText);
            } else {
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
            }

            if (!chooserTitle.isEmpty()) {
                context.startActivity(Intent.createChooser(sharingIntent, chooserTitle));
            } else {
                context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_via_title)));
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    /**
     * Prompt the user to share
     *
     * @param context    - must not be null, required for android ui intent
     * @param subject    - subject to prefill a new email or sms message
     * @param text       - optional text to prefill a new email or sms message
     * @param link       - link to include in a new email or sms message
     * @param chooserTitle - the user facing title of the share dialog
     */
    @Override
    public void share(@NonNull Context context, @Nullable String subject, @Nullable String text, @Nullable String link, @Nullable String chooserTitle, Uri imageUri) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);


            //Image
            if (imageUri != null) {
                sharingIntent.setType("image/jpeg");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            } else {
                sharingIntent.setType("text/plain");// Text only
            }
            // Lets the receiving app read the image content URI. It is added even for text-only
            // shares.
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


            if (!link.isEmpty()) {
                String maskedUrl = maskUrl(context, link);

                String subjectText = "";
                if (!TextUtils.isEmpty(subject)) {
                    subjectText = subject + "\n\n";
                }

                String finalText;
                if (!text.isEmpty()) {
                    // The trim removes the two newlines just appended, so an empty subject leaves
                    // the body starting with "\n\n".
                    finalText = subjectText.trim() + "\n\n" + text + "\n \n" + maskedUrl;
                } else {
                    finalText = subjectText.trim() + "\n\n" + maskedUrl;
                }

                sharingIntent.putExtra(Intent.EXTRA_TEXT, finalText);
            } else {
                sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
            }


            // A failure in starting the chooser is reported separately from failures in building
            // the intent.
            try {
                if (!chooserTitle.isEmpty()) {
                    context.startActivity(Intent.createChooser(sharingIntent, chooserTitle));
                } else {
                    context.startActivity(Intent.createChooser(sharingIntent, context.getString(R.string.share_via_title)));
                }
            } catch (Exception e) {
                ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
                contentException.setInternalException(e);
                ReaderManager.reportError(contentException);
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }
    }

    protected String maskUrl(@NonNull Context context, @NonNull String originalUrl) {
        try {
            if (isUrlMasked) {
                if (TextUtils.isEmpty(urlMask)) {
                    urlMask =  context.getResources().getString(R.string.reader_share_urlmask);
                }
                if (!TextUtils.isEmpty(urlMask)) {
                    //Create mask
                    URL originURL  = new URL(originalUrl);
                    String path = originURL.getPath();
                    String maskedUrl = PSEndpointManager.BASE_HTTPS + urlMask + path;

                    //Get Params if any
                    String params = originURL.getQuery();
                    if (!TextUtils.isEmpty(params)) {
                        maskedUrl += "?" + params;
                    }

                    return maskedUrl;
                }
            }
        } catch (Exception e) {
            ContentException contentException = new ContentException(ContentException.Reason.EXCEPTION, TAG);
            contentException.setInternalException(e);
            ReaderManager.reportError(contentException);
        }

        return originalUrl;
    }
}
