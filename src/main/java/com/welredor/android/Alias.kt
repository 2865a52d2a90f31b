package com.welredor.android

/** An identity of the user in the app's own terms, under a tag (e.g. "email"). */
data class Alias(val tag: String, val identity: String?)
