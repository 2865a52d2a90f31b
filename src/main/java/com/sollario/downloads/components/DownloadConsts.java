package com.sollario.downloads.components;

public class DownloadConsts {
    /** Whether big downloads are announced in the system's download notifications. */
    public static boolean SHOW_IN_DOWNLOADS_UI = false;
}
