package com.sollario.reader_sdk.component.object.config;

import java.io.Serializable;

/**
 * Banner ads of the reader: where they show and which ad unit and type.
 */
public class PSAdvert implements Serializable {
    public boolean showTopBarAd;
    public boolean showBottomBarAd;
    public String adUnit;
    public String adType;
}
