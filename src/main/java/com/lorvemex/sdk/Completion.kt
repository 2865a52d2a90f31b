package com.lorvemex.sdk

@LorvemexAPI
interface Completion<in Type> {

    /**
     * Called once your Completion has completed
     * @param result The result of the completion
     */
    @LorvemexAPI
    fun done(result: Type)
}
