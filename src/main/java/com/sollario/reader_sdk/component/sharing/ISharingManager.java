package com.sollario.reader_sdk.component.sharing;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shares or e-mails links and text through the system chooser.
 */
public interface ISharingManager {
    void enableUrlMasking(boolean enable);

    void setUrlMask(String urlMask);

    void email(@NonNull Context context, @Nullable String emailTo, @Nullable String subject, @Nullable String text);

    void email(@NonNull Context context, @Nullable String emailTo, @Nullable String subject, @Nullable String text, @Nullable String chooserTitle);

    void share(@NonNull Context context, @Nullable String subject, @Nullable String link);

    void share(@NonNull Context context, @Nullable String subject, @Nullable String text, @Nullable String link);

    void share(@NonNull Context context, @Nullable String subject, @Nullable String text, @Nullable String link, @Nullable Uri imageUri);

    void share(@NonNull Context context, @Nullable String subject, @Nullable String text, @Nullable String link, @Nullable String chooserTitle);

    void share(@NonNull Context context, @Nullable String subject, @Nullable String text, @Nullable String link, @Nullable String chooserTitle, Uri imageUri);
}
