package com.sollario.reader_sdk.component.object.config;

import java.io.Serializable;

/**
 * Colours of a bar's tabs.
 */
public class PSConfigTabBarSettings implements Serializable {
    public int mTabTextColor;
    public int mSelectedTabTextColor;
    public int mHairlineColor;
}
