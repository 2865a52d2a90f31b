package com.sollario.reader_sdk.component.object.config;

import java.io.Serializable;

/**
 * Defaults the config gives for every item.
 */
public class PSConfigDefaults implements Serializable {
    public PSConfigItemState defaultsItemState;
}
