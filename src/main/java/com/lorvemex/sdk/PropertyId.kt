/*
 * Wraps a string as a PropertyId; the companion offers unchecked builders (fromCheckedString, of)
 * and checked ones (fromString, parse) that run validate first. Validation returns a Result
 * instead of throwing, and fromString wraps any validation error, keeping its description, in
 * PropertyIdCreationFromStringFailed.
 */
package com.lorvemex.sdk

import kotlinx.serialization.Serializable

@Serializable(with = Utils.PropertyIdSerializer::class)
public class PropertyId(
	public val value: String
) {
	public companion object {

		/**
		 *	Возвращает "сырой" PropertyId
		 */
		public fun fromCheckedString(checked: String): PropertyId = PropertyId(checked)

		/**
		 * Alias of fromCheckedString, so it skips validation and accepts any string.
		 */
		public fun of(checked: String): PropertyId = fromCheckedString(checked)

		/**
		 * Same as fromString.
		 */
		public fun parse(string: String): Result<PropertyId, LorvemexError> = fromString(string)

		/**
		 *	Проверяет и при валидации возвращает экземпляр PropertyId
		 */
		public fun fromString(string: String): Result<PropertyId, LorvemexError> =
			when (val result = validate(string)) {
				is Result.Success -> Result.Success(PropertyId(string))

				is Result.Failure -> Result.Failure(
					LorvemexError.PropertyIdCreationFromStringFailed(
						string,
						result.error.description
					)
				)
			}

		/**
		 *	Валидирует по регуляру: "^[0-9a-zA-Z-_]{27}$"
		 */
		public fun validate(string: String): Result<com.lorvemex.sdk.Nothing, LorvemexError> {
			// The pattern is compiled on every call, and a failed compile comes back as
			// PropertyIdCheckFailed rather than an exception.
			return Utils.PatternCompiler.compileRegexPattern("^[0-9a-zA-Z-_]{27}\$").let { result ->
				when (result) {
					is Result.Success -> {
						// matches() needs the whole string to fit, so a 26- or 28-character input
						// fails even if each character is allowed.
						if (result.value.matcher(string).matches()) {
							// Success carries only the Nothing marker, so callers check which case
							// they got.
							Result.Success(com.lorvemex.sdk.Nothing)
						} else {
							Result.Failure(LorvemexError.PropertyIdInvalidFormat(string))
						}
					}

					is Result.Failure -> Result.Failure(
						LorvemexError.PropertyIdCheckFailed(
							string,
							result.error.description
						)
					)
				}
			}
		}
	}
}
