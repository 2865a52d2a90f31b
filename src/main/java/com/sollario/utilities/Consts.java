package com.sollario.utilities;

public class Consts {
    /** Extra logging; set from the reader's debug setting. */
    public static boolean isDebug = false;
}
