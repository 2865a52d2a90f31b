package com.sollario.reader_sdk.component.object.config;

import java.io.Serializable;

/**
 * Corner radii of a bar, per corner.
 */
public class PSRadiusStyle implements Serializable {
    public int topLeft;
    public int topRight;
    public int bottomLeft;
    public int bottomRight;
}
