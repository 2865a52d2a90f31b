/*
 * A stateless singleton with no members, annotated with LorvemexAPI.
 */
package com.lorvemex.sdk

@LorvemexAPI
object Nothing
