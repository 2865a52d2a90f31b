package com.welredor.android.identify.db.model

/** One alias as sent to the identify API: the tag and its identity. */
data class AliasInfo(val tag: String, val identity: String)
