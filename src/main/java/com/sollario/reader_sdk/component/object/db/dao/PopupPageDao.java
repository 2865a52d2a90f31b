/*
 * Binds the generic reader-page data access object to PopupPage entities by supplying the fixed
 * table name "PopupPage".
 */
package com.sollario.reader_sdk.component.object.db.dao;

import com.sollario.reader_sdk.component.object.content.PopupPage;

public abstract class PopupPageDao extends BaseReaderPageDao<PopupPage>
{
    private static final String TAG = "PS_" + "PopupPageDao";

    @Override
    String getTableName()
    {
        return "PopupPage";
    }
}
