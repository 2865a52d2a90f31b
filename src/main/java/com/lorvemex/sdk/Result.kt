/*
 * Sealed outcome type: Success carries a value and Failure an error, and covariance with
 * kotlin.Nothing lets each case fit any Result.
 */
package com.lorvemex.sdk

@LorvemexAPI
sealed class Result<out TypeContent, out TypeError> {
	@LorvemexAPI
	class Success<TypeContent>(@LorvemexAPI val value: TypeContent) :
		Result<TypeContent, kotlin.Nothing>()

	@LorvemexAPI
	class Failure<TypeError>(@LorvemexAPI val error: TypeError) :
		Result<kotlin.Nothing, TypeError>()
}
