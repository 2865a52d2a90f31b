package com.sollario.reader_sdk.component.object.config;

import java.io.Serializable;

/**
 * Look of a reader screen from the config: colours (ints), grid columns, corner radius.
 */
public class PSConfigGenericViewSettings implements Serializable {
    public boolean exists;
    public int columns;
    public int bkgCornerRadius;
    public int textColor;
    public int backgroundColor;
    public int buttonColor;
    public int buttonTextColor;
    public int selectionColour;
    /** The publication these settings belong to. */
    public String uniqueId;
}
