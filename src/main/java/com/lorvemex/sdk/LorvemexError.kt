package com.lorvemex.sdk

import java.net.URL
import java.net.URLConnection
import kotlin.reflect.KClass

/**
 * A Lorvemex SDK Error
 */
@LorvemexAPI
sealed class LorvemexError(
        @LorvemexAPI val code: Int,
        @LorvemexAPI val description: String
) : Throwable(description, null) {
    /**
     * The SDK was already initialized
     */
    @LorvemexAPI
    object LorvemexAlreadyInitialized :
            LorvemexError(1, "Lorvemex SDK: SDK is already initialized")

    /**
     * The SDK initialization is already being requested
     */
    @LorvemexAPI
    object LorvemexIsAlreadyBeingInitialized :
            LorvemexError(2, "Lorvemex SDK: SDK is already being initialized")

    /**
     * The SDK was not initialized
     */
    @LorvemexAPI
    object LorvemexNotInitialized :
            LorvemexError(3, "Lorvemex SDK: SDK is not initialized")

    /**
     * The wait for SDK initialization was interrupted
     */
    @LorvemexAPI
    class InitializationInterrupted(@LorvemexAPI val exceptionDescription: String) :
            LorvemexError(4, "Lorvemex SDK: initialization wait interrupted with error <%1\$s>".format(exceptionDescription))

    /**
     * Runtime error: runtime was already initialized
     */
    @LorvemexAPI
    object RuntimeAlreadyInitialized :
            LorvemexError(5, "Runtime: runtime already initialized".format())

    /**
     * Runtime error: hardware not supported
     * @param buildSpecDescription string description of the build spec (supported information categories)
     */
    @LorvemexAPI
    class HardwareNotSupported(@LorvemexAPI val buildSpecDescription: String) :
            LorvemexError(6, "Runtime: hardware not supported <%1\$s>".format(buildSpecDescription))

    /**
     * Runtime error: multiple matching monitoring configuration found in build spec
     * @param buildSpecDescription string description of the build spec (supported information categories)
     * @param availableIntegrationSpecsDescription string description of the available matching integration specs
     */
    @LorvemexAPI
    class HardwareSupportToManyMatches(
        @LorvemexAPI val buildSpecDescription: String, @LorvemexAPI val availableIntegrationSpecsDescription: String
        ) :
            LorvemexError(7, "Runtime: more than 1 integration option available for build spec <%1\$s>; integration specs <%2\$s>".format(buildSpecDescription, availableIntegrationSpecsDescription))

    /**
     * Runtime error: hardware blacklisted
     * @param buildSpecDescription string description of the build spec (supported information categories)
     */
    @LorvemexAPI
    class HardwareBlacklisted(@LorvemexAPI val buildSpecDescription: String) :
            LorvemexError(8, "Runtime: hardware blacklisted <%1\$s>".format(buildSpecDescription))

    /**
     * Runtime error: runtime integration failed
     */
    @LorvemexAPI
    object RuntimeIntegrationFailed :
            LorvemexError(9, "Runtime: integration failed error".format())

    /**
     * Runtime error: runtime integration load failed
     */
    @LorvemexAPI
    class IntegrationLoadFailed(@LorvemexAPI val errorDescription: String) :
            LorvemexError(10, "Runtime: integration load failed with error <%1\$s>".format(errorDescription))

    /**
     * InWebView config generation error: last closing bracket not found
     * @param string base string representation of the runtime state to generate in web view config
     */
    @LorvemexAPI
    class ConfigInWebViewClosingBracketNotFound(@LorvemexAPI val string: String) :
            LorvemexError(11, "InWebView Config: last closing bracket not found in <%1\$s>".format(string))

    /**
     * InWebView config generation error: generation failed
     * @param string base string representation of the runtime state to generate in web view config
     */
    @LorvemexAPI
    class ConfigInWebViewGeneratingFailed(@LorvemexAPI val string: String) :
        LorvemexError(12, "InWebView Config: error generating <%1\$s>".format(string))

    /**
     * Hook 0 error
     */
    @LorvemexAPI
    class HookError0(taskName: String, methodName: String) :
            LorvemexError(13, "Hook <%1\$s>: error 0 parameter <%2\$s>".format(taskName, methodName))

    /**
     * Hook 1 error
     */
    @LorvemexAPI
    class HookError1(taskName: String, methodName: String) :
            LorvemexError(14, "Hook <%1\$s>: error 1 parameter <%2\$s>".format(taskName, methodName))

    /**
     * Hook 4 error
     */
    @LorvemexAPI
    class HookError4(taskName: String) :
            LorvemexError(17, "Hook <%1\$s>: error 4".format(taskName))

    /**
     * Hook 5 error
     */
    @LorvemexAPI
    class HookError5 :
            LorvemexError(18, "")

    /**
     * Hook 6 error
     */
    @LorvemexAPI
    class HookError6(taskName: String) :
            LorvemexError(19, "Hook <%1\$s>: error 6".format(taskName))

    /**
     * Hook 7 error
     */
    @LorvemexAPI
    class HookError7(taskName: String) :
            LorvemexError(20, "Hook <%1\$s>: error 7".format(taskName))

    /**
     * Hook 8 error
     */
    @LorvemexAPI
    class HookError8(taskName: String) :
            LorvemexError(21, "Hook <%1\$s>: error 8".format(taskName))

    /**
     * Decoding error: decoding error
     * @param errorDescription underlying decoding error
     */
    @LorvemexAPI
    class ParserDecodingError(@LorvemexAPI val errorDescription: String) :
            LorvemexError(22, "Decoding: error <%1\$s>".format(errorDescription))

    /**
     * Encoding error: encoding error
     * @param errorDescription underlying encoding error
     */
    @LorvemexAPI
    class ParserEncodingError(@LorvemexAPI val errorDescription: String) :
            LorvemexError(23, "Encoding: error <%1\$s>".format(errorDescription))

    /**
     * Decoding error: value is not decodable as the specified type when decoding single json value
     * @param decodeErrorDescription error decoding underlying decoding failure
     * @param requiredType type required when performing the decoding
     */
    @LorvemexAPI
    class ParserDecodeSingleValueInvalidInputType(@LorvemexAPI val decodeErrorDescription: String,
                                                  @LorvemexAPI val requiredType: KClass<*>) :
            LorvemexError(24, "Decoding: error with single value <%1\$s>; required type <%2\$s>".format(decodeErrorDescription, requiredType.toString()))

    /**
     * Decoding error: decoding convert base64 string to data failed
     * @param base64EncodedString string to decode to base64 encoding
     * @param errorDescription error decoding underlying decoding failure
     */
    @LorvemexAPI
    class ParserDecodingBase64StringToDataFailed(@LorvemexAPI val base64EncodedString: String,
                                                 @LorvemexAPI val errorDescription: String) : LorvemexError(25, "Decoding: converting base64 string <%1\$s> to data failed with error <%2\$s>".format(base64EncodedString, errorDescription))

    /**
     * Decoding error: decoding convert decoded base64 data to utf8 failed
     * @param base64EncodedString string to decode to base64 encoding
     * @param errorDescription error decoding underlying decoding failure
     */
    @LorvemexAPI
    class ParserDecodingDataToUTF8Failed(@LorvemexAPI val base64EncodedString: String,
                                         @LorvemexAPI val errorDescription: String) : LorvemexError(26, "Decoding: converting data <%1\$s> to utf8 string failed with error <%2\$s>".format(base64EncodedString, errorDescription))

    /**
     * Regex creation error: regex creation from pattern failed
     * @param pattern regex pattern to instantiate
     * @param regexErrorDescription underlying regex creation error failure
     */
    @LorvemexAPI
    class ParserRegexCreationFailed(@LorvemexAPI val pattern: String,
                                    @LorvemexAPI val regexErrorDescription: String) : LorvemexError(27, "Decoding: creating regex from pattern <%1\$s> failed with error <%2\$s>".format(pattern, regexErrorDescription))

    /**
     * Serialization error: failed to serialize value to json
     */
    @LorvemexAPI
    class ParserSerializationToJSONError protected constructor() :
            LorvemexError(28, "") {
        // Both properties are initialized to null and never reassigned in this class, so every
        // instance reports null here. With a protected constructor and no subclass, the class
        // cannot be created from outside; code 28 also carries an empty description.
        @LorvemexAPI
        val obj: Any? = null

        // Always null, for the same reason as obj: the only initializer is the null literal and
        // the property is a read-only val.
        @LorvemexAPI
        val serializationErrorDescription: String? = null
    }

    /**
     * Percent escaping path error: failed to perform percent escaping path operation
     * @param string path string failed to escape
     * @param errorDescription underlying error
     */
    @LorvemexAPI
    class ParserPercentEscapingPathFailed(@LorvemexAPI val string: String,
                                          @LorvemexAPI val errorDescription: String) : LorvemexError(29, "Percent Escaping Path: failed for string <%1\$s> with error <%2\$s>".format(string, errorDescription))

    /**
     * Encoding error: value is not decodable as the specified type when encoding single json value
     * @param encodeErrorDescription error decoding underlying encoding failure
     * @param requiredType type required when performing the encoding
     */
    @LorvemexAPI
    class ParserEncodeSingleValueInvalidInputType(@LorvemexAPI val encodeErrorDescription: String,
                                                  @LorvemexAPI val requiredType: KClass<*>) :
            LorvemexError(30, "Encoding: error with single value <%1\$s>; required type <%2\$s>".format(encodeErrorDescription, requiredType.toString()))

    /**
     * Encoding error: failed to convert base64 data to base64 string
     * @param errorDescription underlying encoding failure
     */
    @LorvemexAPI
    class ParserEncodingBase64DataToStringFailed(@LorvemexAPI val errorDescription: String) :
            LorvemexError(31, "Encoding: converting base64 data to string failed with error <%1\$s>".format(errorDescription))

    /**
     * Encoding error: failed to convert base64 data to data
     * @param errorDescription underlying encoding failure
     */
    @LorvemexAPI
    class ParserEncodingBase64DataToDataFailed(@LorvemexAPI val errorDescription: String) :
            LorvemexError(32, "Encoding: converting base64 data to data failed with error <%1\$s>".format(errorDescription))

    /**
     * Encoding error: failed to convert utf8 string to data
     * @param errorDescription underlying encoding failure
     */
    @LorvemexAPI
    class ParserEncodingUTF8ToDataFailed(@LorvemexAPI val string: String,
                                         @LorvemexAPI val errorDescription: String) :
            LorvemexError(33, "Encoding: converting utf8 string <%1\$s> to data failed with error <%2\$s>".format(string, errorDescription))

    /**
     * Converting error: json element could not be mapped to provided type
     */
    @LorvemexAPI
    class ParserConvertJsonElementToTypedValue protected constructor() : LorvemexError(34, "") {
        // Always null: this val has a null initializer and the protected constructor takes no
        // arguments, so nothing can set it. The Throwable message for code 34 is the empty string.
        @LorvemexAPI
        val underlyingErrorDescription: String? = null

        // Always null, like underlyingErrorDescription; the value cannot be supplied through the
        // argument-less constructor.
        @LorvemexAPI
        val value: Any? = null
    }

    /**
     * Converting error: a value of the provided type could not be converted to a json element
     */
    @LorvemexAPI
    class ParserConvertTypedValueToJsonElement protected constructor() : LorvemexError(35, "") {
        /**
         * Always null: the protected, argument-less constructor leaves no way to set this val, and
         * the message for code 35 is empty.
         */
        @LorvemexAPI
        val underlyingErrorDescription: String? = null

        /**
         * Always null, because the initializer is the null literal and a val cannot be reassigned
         * afterwards.
         */
        @LorvemexAPI
        val value: Any? = null

        /**
         * Always null; the nullable KClass type still keeps the property shape the same as the
         * other conversion errors.
         */
        @LorvemexAPI
        val valueType: KClass<*>? = null
    }

    /**
     * Converting error: a provided value could not be converted to a json element, because its type was not supported to be converted
     */
    @LorvemexAPI
    class ParserConvertGenericValueToJsonElement protected constructor() : LorvemexError(36, "") {
        /**
         * Always null: this val is initialized to null and the protected, argument-less
         * constructor cannot change it. Code 36 carries an empty description.
         */
        @LorvemexAPI
        val underlyingErrorDescription: String? = null

        /**
         * Always null, set by its initializer and never reassigned.
         */
        @LorvemexAPI
        val value: Any? = null

        /**
         * Always null. Callers that read valueType must handle null, because no non-null value is
         * ever assigned here.
         */
        @LorvemexAPI
        val valueType: KClass<*>? = null
    }

    /**
     * Time interval decoding error: failed to decode time interval
     * @param errorDescription underlying decoding error
     */
    @LorvemexAPI
    class TimeIntervalDecodingFailed(@LorvemexAPI val errorDescription: String) :
            LorvemexError(37, "Time Interval: decoding failed with error <%1\$s>".format(errorDescription))

    /**
     * URL decoding error: failed to decode url
     * @param errorDescription underlying decoding error
     */
    @LorvemexAPI
    class URLDecodingFailed(@LorvemexAPI val errorDescription: String) :
        LorvemexError(38, "URL: decoding failed with error <%1\$s>".format(errorDescription))

    /**
     * PropertyId decoding error: decoding failed
     * @param errorDescription decoding error description
     */
    @LorvemexAPI
    class PropertyIdDecodingFailed(@LorvemexAPI val errorDescription: String) :
            LorvemexError(39, "Property ID: propertyId decoding failed with error <%1\$s>".format(errorDescription))

    /**
     * PropertyId creation from string error: failed to create PropertyId from string
     * @param propertyIdValue failed property id value
     * @param errorDescription underlying decoding error
     */
    @LorvemexAPI
    class PropertyIdCreationFromStringFailed(@LorvemexAPI val propertyIdValue: String,
                                             @LorvemexAPI val errorDescription: String) :
            LorvemexError(40, "Property ID: propertyId creation from string <%1\$s> failed with error <%2\$s>".format(propertyIdValue, errorDescription))

    /**
     * PropertyId invalid format error: failed to create PropertyId from string since it had invalid format
     * @param propertyIdValue failed property id value
     */
    @LorvemexAPI
    class PropertyIdInvalidFormat(@LorvemexAPI val propertyIdValue: String) :
            LorvemexError(41, "Property ID: invalid format <%1\$s>".format(propertyIdValue))

    /**
     * PropertyId check error: failed to check a PropertyId from string
     * @param propertyIdValue failed property id value
     * @param regexErrorDescription underlying regex error
     */
    @LorvemexAPI
    class PropertyIdCheckFailed(@LorvemexAPI val propertyIdValue: String,
                                @LorvemexAPI val regexErrorDescription: String) :
            LorvemexError(42, "Property ID: propertyId check for string <%1\$s> failed with error <%2\$s>".format(propertyIdValue, regexErrorDescription))

    /**
     * Werror submission error: submission failed
     * @param payload werror submission payload
     * @param errorDescription submission error description
     */
    @LorvemexAPI
    class WerrorSubmissionFailed(@LorvemexAPI val payload: String,
                                 @LorvemexAPI val errorDescription: String) :
            LorvemexError(43, "Werror: submission of werror with payload <%1\$s> failed with error <%2\$s>".format(payload, errorDescription))

    /**
     * Oneoff scan result submission error: submission failed
     * @param payload one off scan result submission payload
     * @param errorDescription submission error description
     */
    @LorvemexAPI
    class OneOffScanResultSubmissionFailed(@LorvemexAPI val payload: String,
                                           @LorvemexAPI val errorDescription: String) :
            LorvemexError(44, "OneOff Scan Result: submission of one off scan result with payload <%1\$s> failed with error <%2\$s>".format(payload, errorDescription))

    /**
     * Config CDN Retrieval error: retrieval failed
     * @param url resource which could not be retrieved
     * @param exceptionDescription retrieval error description
     */
    @LorvemexAPI
    class ConfigCDNRetrievalError(@LorvemexAPI val url: URL,
                                  @LorvemexAPI val exceptionDescription: String) :
            LorvemexError(45, "Config CDN Retrieval: retrieval from <%1\$s> failed with error <%2\$s>".format(url.toString(), exceptionDescription))

    /**
     * Config CDN Resolution Missing Additional Config Error
     * @param additionalConfigName resource which is missing
     */
    @LorvemexAPI
    class ConfigCDNResolutionMissingAdditionalConfig1(@LorvemexAPI val additionalConfigName: String) :
            LorvemexError(46, "Config CDN Resolution: missing additional config name <%1\$s>, alternative 1".format(additionalConfigName))

    /**
     * Config CDN Resolution Missing Additional Config Error
     * @param additionalConfigName resource which is missing
     */
    @LorvemexAPI
    class ConfigCDNResolutionMissingAdditionalConfig2(@LorvemexAPI val additionalConfigName: String) :
            LorvemexError(47, "Config CDN Resolution: missing additional config name <%1\$s>, alternative 2".format(additionalConfigName))

    /**
     * Integration Script Retrieval Error
     * @param url resource which could not be retrieved
     * @param exceptionDescription retrieval error description
     */
    @LorvemexAPI
    class IntegrationScriptError(@LorvemexAPI val url: URL,
                                 @LorvemexAPI val exceptionDescription: String) :
            LorvemexError(48, "Integration Script: retrieval from <%1\$s> failed with error <%2\$s>".format(url.toString(), exceptionDescription))

    /**
     * Download Error
     * @param url resource which could not be downloaded
     * @param exceptionDescription download error description
     */
    @LorvemexAPI
    class DownloadFailed(@LorvemexAPI val url: URL,
                         @LorvemexAPI val exceptionDescription: String) :
            LorvemexError(49, "Download: retrieval from <%1\$s> failed with error <%2\$s>".format(url.toString(), exceptionDescription))

    /**
     * Download No Data Error
     * @param url resource which returned no data
     */
    @LorvemexAPI
    class DownloadNoData(@LorvemexAPI val url: URL) :
            LorvemexError(50, "Download: <%1\$s> returned no data".format(url.toString()))

    /**
     * Download HTTP Response not OK Error
     * @param url resource which returned an http code which was not http ok
     * @param responseCode returned http code
     * @param responseMessage returned http message
     * @param headerFields response header fields
     */
    @LorvemexAPI
    class DownloadHTTPResponseNotOK(@LorvemexAPI val url: URL,
                                    @LorvemexAPI val responseCode: Int,
                                    @LorvemexAPI val responseMessage: String,
                                    @LorvemexAPI val headerFields: Map<String, List<String>>) :
            LorvemexError(51, "Download: <%1\$s> responded with failure code <%2\$d> and message <%3\$s>".format(url.toString(), responseCode, responseMessage))

    /**
     * Download Connection is null Error
     * @param url resource which returned no connection
     */
    @LorvemexAPI
    class DownloadConnectionIsNull(@LorvemexAPI val url: URL) :
            LorvemexError(53, "Download: retrieved from <%1\$s> content <null>".format(url.toString()))

    /**
     * Download Input Stream is null Error
     * @param url resource which returned no input stream
     */
    @LorvemexAPI
    class DownloadInputStreamIsNull(@LorvemexAPI val url: URL) :
            LorvemexError(54, "Download: <%1\$s> input stream missing".format(url.toString()))

    /**
     * Upload Error
     * @param url resource which could not be upload
     * @param exceptionDescription upload error description
     */
    @LorvemexAPI
    class UploadFailed(@LorvemexAPI val url: URL,
                       @LorvemexAPI val exceptionDescription: String) :
            LorvemexError(55, "Upload: <%1\$s> failed with error: <%2\$s>".format(url.toString(), exceptionDescription))

    /**
     * Upload Connection is null Error
     * @param url resource which returned no connection
     */
    @LorvemexAPI
    class UploadConnectionIsNull(@LorvemexAPI val url: URL) :
            LorvemexError(58, "Upload: <%1\$s> could not connect".format(url.toString()))

    /**
     * Upload Output Stream is null Error
     * @param url resource which returned no output stream
     */
    @LorvemexAPI
    class UploadOutputStreamIsNull(@LorvemexAPI val url: URL) :
            LorvemexError(59, "Upload: <%1\$s> output stream missing".format(url.toString()))

    /**
     * Upload Input Stream is null Error
     * @param url resource which returned no input stream
     */
    @LorvemexAPI
    class UploadInputStreamIsNull(@LorvemexAPI val url: URL) :
            LorvemexError(60, "Upload: <%1\$s> input stream missing".format(url.toString()))

    /**
     * Upload Connection unexpected type error
     * @param url resource which returned unexpected connection type
     * @param type connection type
     */
    @LorvemexAPI
    class UploadConnectionUnexpectedType(@LorvemexAPI val url: URL,
                                         @LorvemexAPI val type: Class<out URLConnection>
    ) :
            LorvemexError(61, "Upload: <%1\$s> connection has unexpected class <%2\$s>".format(url.toString(), type.canonicalName))

    /**
     * Cache breaker composition Error
     * @param url resource which failed to perform cache breaker composition
     * @param modifiedURIString modification on base url
     */
    @LorvemexAPI
    class CacheBreakerCompositionError(@LorvemexAPI val url: URL,
                                       @LorvemexAPI val modifiedURIString: String
    ) :
            LorvemexError(62, "Cache Breaker: composition error for <%1\$s> from <%2\$s>".format(url.toString(), modifiedURIString))

    /**
     * Cache breaker decomposition Error
     * @param url resource which failed to perform cache breaker decomposition
     */
    @LorvemexAPI
    class CacheBreakerDecompositionError(@LorvemexAPI val url: URL
    ) :
            LorvemexError(63, "Cache Breaker: decomposition error for <%1\$s>".format(url.toString()))

    /**
     * Integration script version decoding error: failed to decode script version
     * @param errorDescription underlying decoding error
     */
    @LorvemexAPI
    class IntegrationScriptVersionDecodingFailed(@LorvemexAPI val errorDescription: String) :
        LorvemexError(64, "Integration Script Version: decoding failed with error <%1\$s>".format(errorDescription))

    /**
     * Environment matching URL regex decoding error: failed to decode matching url regex
     * @param string underlying decoding error
     */
    @LorvemexAPI
    class EnvironmentMatchingURLRegexDecodingFailed(@LorvemexAPI val string: String) :
        LorvemexError(65, "Environment Matching URL Regex: decoding failed with error <%1\$s>".format(string))

    /**
     * Only errorDescription goes into the message for code 66. It is a plain constructor
     * parameter, not a property, so callers can read it back only through description or message.
     */
    @LorvemexAPI
    class SubmitNativeAdGC(
        errorDescription: String
    ) : LorvemexError(66, "Native Ad: GC error <%1\$s>".format(errorDescription))

    /**
     * Only firstClass is kept as a property. secondClass appears only in the formatted text.
     * canonicalName is null for anonymous and local classes and for arrays of them, so those cases
     * fall back to an empty string rather than the text "null".
     */
    @LorvemexAPI
    class SubmitNativeAdUC(
        val firstClass: Class<*>,
        secondClass: Class<*>
    ) : LorvemexError(
        67,
        "Native Ad: UC error <%1\$s> <%2\$s>".format(firstClass.canonicalName ?: "", secondClass.canonicalName ?: "")
    )

    /**
     * The message for code 68 keeps value's class name next to its toString(). This tells values
     * with the same text but different types apart, for example the Int 1 and the String "1". Only
     * value is kept as a property; clazz and label appear only in the text.
     */
    @LorvemexAPI
    class SubmitNativeAdOT(
        clazz: Class<*>,
        val value: Any,
        label: String
    ) : LorvemexError(
        68,
        "Native Ad: OT error <%1\$s> <%2\$s> <%3\$s> <%4\$s>".format(
            clazz.canonicalName ?: "",
            label,
            value.toString(),
            value::class.java.canonicalName ?: ""
        )
    )

    /**
     * Code 69 has the same shape as SubmitNativeAdGC: one description string that is formatted
     * into the message and not kept as a property.
     */
    @LorvemexAPI
    class SubmitNativeAdLM(
        errorDescription: String
    ) : LorvemexError(69, "Native Ad: LM error <%1\$s>".format(errorDescription))

    /**
     * clazz and label appear only in the message text for code 70. A class with no canonical name
     * is shown as <>.
     */
    @LorvemexAPI
    class SubmitNativeAdMM(
        clazz: Class<*>,
        label: String
    ) : LorvemexError(70, "Native Ad: MM error <%1\$s> <%2\$s>".format(clazz.canonicalName ?: "", label))

    /**
     * Code 71 has the same fields as SubmitNativeAdMM and differs only in its code and its MS tag.
     */
    @LorvemexAPI
    class SubmitNativeAdMS(
        clazz: Class<*>,
        label: String
    ) : LorvemexError(71, "Native Ad: MS error <%1\$s> <%2\$s>".format(clazz.canonicalName ?: "", label))

    /**
     * Code 72 puts the class name first and then both labels, in the order they are passed.
     * Swapping firstLabel and secondLabel at a call site swaps them in the text.
     */
    @LorvemexAPI
    class SubmitNativeAdMC(
        clazz: Class<*>,
        firstLabel: String,
        secondLabel: String
    ) : LorvemexError(
        72,
        "Native Ad: MC error <%1\$s> <%2\$s> <%3\$s>".format(
            clazz.canonicalName ?: "",
            firstLabel,
            secondLabel
        )
    )

    /**
     * The suffix goes last, after value and its runtime class name. For example, an Int 5 with
     * suffix "x" gives the value part <5> <java.lang.Integer> <x>.
     */
    @LorvemexAPI
    class SubmitNativeAdILM(
        clazz: Class<*>,
        val value: Any,
        suffix: String
    ) : LorvemexError(
        73,
        "Native Ad: ILM error <%1\$s> <%2\$s> <%3\$s> <%4\$s>".format(
            clazz.canonicalName ?: "",
            value.toString(),
            value::class.java.canonicalName ?: "",
            suffix
        )
    )

    /**
     * The fourth placeholder of code 74 is always the fixed literal "GURIM", so only clazz and
     * value vary from one instance to another.
     */
    @LorvemexAPI
    class SubmitNativeAdIMS(
        clazz: Class<*>,
        val value: Any
    ) : LorvemexError(
        74,
        "Native Ad: IMS error <%1\$s> <%2\$s> <%3\$s> <%4\$s>".format(
            clazz.canonicalName ?: "",
            value.toString(),
            value::class.java.canonicalName ?: "",
            "GURIM"
        )
    )

    /**
     * Code 75 extends the code 74 layout by adding suffix as a fifth placeholder after the fixed
     * literal, so the first four slots keep the same layout.
     */
    @LorvemexAPI
    class SubmitNativeAdIMC(
        clazz: Class<*>,
        val value: Any,
        suffix: String
    ) : LorvemexError(
        75,
        "Native Ad: IMC error <%1\$s> <%2\$s> <%3\$s> <%4\$s> <%5\$s>".format(
            clazz.canonicalName ?: "",
            value.toString(),
            value::class.java.canonicalName ?: "",
            "GURIM",
            suffix
        )
    )

    /**
     * The description text is tagged "OT", the same tag used by code 68, so the two can only be
     * told apart by code 76. The fixed literal sits between the two value and class-name pairs.
     */
    @LorvemexAPI
    class SubmitNativeAdIOT(
        clazz: Class<*>,
        val firstValue: Any,
        val secondValue: Any
    ) : LorvemexError(
        76,
        "Native Ad: OT error <%1\$s> <%2\$s> <%3\$s> <%4\$s> <%5\$s> <%6\$s>".format(
            clazz.canonicalName ?: "",
            firstValue.toString(),
            firstValue::class.java.canonicalName ?: "",
            "GURIM",
            secondValue.toString(),
            secondValue::class.java.canonicalName ?: ""
        )
    )

    /**
     * Code 84 is the only native-ad error that exposes its errorDescription as a public annotated
     * property, besides including it in the message.
     */
    @LorvemexAPI
    class SubmitNativeAdData(
        @LorvemexAPI val errorDescription: String
    ) : LorvemexError(84, "Native Ad Data: error <%1\$s>".format(errorDescription))

    /**
     * Unexpected Error
     * @param error underlying error
     */
    @LorvemexAPI
    class UnexpectedError(@LorvemexAPI val error: Throwable) :
            LorvemexError(86, "Lorvemex: unexpected error <%1\$s>".format(error.message ?: ""))
}
