package com.lorvemex.sdk

/**
 * Exactly one of value or error exists, so callers branch with an exhaustive when.
 */
@LorvemexAPI
sealed class Result<out TypeContent, out TypeError> {
	@LorvemexAPI
	class Success<TypeContent, TypeError>(@LorvemexAPI val value: TypeContent) :
		Result<TypeContent, TypeError>()

	@LorvemexAPI
	class Failure<TypeContent, TypeError>(@LorvemexAPI val error: TypeError) :
		Result<TypeContent, TypeError>()
}
