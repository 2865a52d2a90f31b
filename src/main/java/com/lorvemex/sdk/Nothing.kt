package com.lorvemex.sdk

@LorvemexAPI
internal object Nothing
