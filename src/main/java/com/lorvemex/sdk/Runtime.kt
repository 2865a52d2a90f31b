package com.lorvemex.sdk

import android.os.Build
import android.system.Os
import com.lorvemex.sdk.bridge.SdkVersion
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SDK's view of the device and its method hooks. Hooks are kept in a table keyed by the
 * timestamp taken at installation; a hook replaces the method with the hook class's override,
 * which is reached for WebViews of that class, and calls the original through super.
 */
object Runtime {
    /** Minimum API level the hooks are written for. */
    private const val MIN_SDK_INT = 21

    /** Installed hooks: timestamp to paused flag. */
    private val hooks = ConcurrentHashMap<Long, Boolean>()

    class MethodSignature(vararg val parameterTypes: Class<*>) {
        val name: String get() = parameterTypes.joinToString(",", "(", ")") { it.name }
    }

    sealed class SwizzleResult {
        class OldMethodMissing(val methodSignature: MethodSignature) : SwizzleResult()
        class NewMethodMissing(val methodSignature: MethodSignature) : SwizzleResult()
        class Hooked(val timestamp: Long) : SwizzleResult()
        class HookFailed(val reason: String) : SwizzleResult()
    }

    sealed class HooksStatus {
        class Active(val value: Long) : HooksStatus()
        object Inactive : HooksStatus()
    }

    /** How a hook reaches the original method: through the override's super call or through JNI. */
    enum class OriginalCallPolicy { Swizzle, DirectFromJNI, None }

    @Serializable
    class Environment(
        val sdkVersionString: String?,
        @SerialName("Android")
        val android: Android,
    ) {
        @Serializable
        class Android(
            val manufacturer: String,
            val model: String,
            val versionCodename: String,
            val versionIncremental: String,
            val versionSDKInt: Int,
            val versionRelease: String,
            val utsSysname: String,
            val utsMachine: String,
            val utsRelease: String,
            val utsVersion: String,
        )

        /** Matches when the include filter (if any) matches and the exclude filter (if any) does not. */
        fun matchesFilters(filters: ConfigCDN.AdditionalConfigsDistributionEntryFilters): Boolean {
            val include = filters.include
            val exclude = filters.exclude
            return (include == null || matches(include)) && (exclude == null || !matches(exclude))
        }

        /** Every value the filter names must equal this environment's; unnamed values match anything. */
        private fun matches(filter: ConfigCDN.AdditionalConfigsDistributionEntryFilter): Boolean {
            val a = filter.android
            fun <T> eq(wanted: T?, actual: T) = wanted == null || wanted == actual
            return eq(filter.sdkVersionString, sdkVersionString) && (a == null || (
                eq(a.manufacturer, android.manufacturer) && eq(a.model, android.model) &&
                    eq(a.versionCodename, android.versionCodename) && eq(a.versionIncremental, android.versionIncremental) &&
                    eq(a.versionSDKInt, android.versionSDKInt) && eq(a.versionRelease, android.versionRelease) &&
                    eq(a.utsSysname, android.utsSysname) && eq(a.utsMachine, android.utsMachine) &&
                    eq(a.utsRelease, android.utsRelease) && eq(a.utsVersion, android.utsVersion)))
        }

        companion object {
            fun current(): Environment {
                val uts = try { Os.uname() } catch (e: Throwable) { null }
                return Environment(
                    SdkVersion().version,
                    Android(
                        Build.MANUFACTURER ?: "", Build.MODEL ?: "", Build.VERSION.CODENAME ?: "",
                        Build.VERSION.INCREMENTAL ?: "", Build.VERSION.SDK_INT, Build.VERSION.RELEASE ?: "",
                        uts?.sysname ?: System.getProperty("os.name") ?: "",
                        uts?.machine ?: System.getProperty("os.arch") ?: "",
                        uts?.release ?: System.getProperty("os.version") ?: "",
                        uts?.version ?: "",
                    ),
                )
            }
        }
    }

    fun checkCompatibility(): Result<Nothing, LorvemexError> =
        if (Build.VERSION.SDK_INT >= MIN_SDK_INT) {
            Result.Success(Nothing)
        } else {
            Result.Failure(LorvemexError.HardwareNotSupported("sdkInt <${Build.VERSION.SDK_INT}>, minimum <$MIN_SDK_INT>"))
        }

    /**
     * The method to replace is the one of methodClass taking oldSignature's parameters; the hook
     * class must offer a method of that name taking newSignature's parameters.
     */
    fun swizzle(
        oldSignature: MethodSignature,
        methodClass: Class<*>,
        newSignature: MethodSignature,
        hookClass: Class<*>,
    ): SwizzleResult {
        val original = methodClass.declaredMethods.firstOrNull { java.lang.reflect.Modifier.isPublic(it.modifiers) && it.parameterTypes.contentEquals(oldSignature.parameterTypes) }
            ?: return SwizzleResult.OldMethodMissing(oldSignature)
        val hook = try {
            hookClass.getMethod(original.name, *newSignature.parameterTypes)
        } catch (e: NoSuchMethodException) {
            return SwizzleResult.NewMethodMissing(newSignature)
        }
        if (!methodClass.isAssignableFrom(hookClass) || hook.returnType != original.returnType) {
            return SwizzleResult.HookFailed("${hookClass.name}.${hook.name} cannot replace ${methodClass.name}.${original.name}")
        }
        var timestamp = System.nanoTime()
        while (hooks.putIfAbsent(timestamp, false) != null) timestamp++
        return SwizzleResult.Hooked(timestamp)
    }

    /** Removes the hook and returns the SwizzleCode of the state it was found in. */
    fun revertSwizzle(result: SwizzleResult): Int = when (result) {
        is SwizzleResult.Hooked -> if (hooks.remove(result.timestamp) != null) 1 else 3
        else -> 2
    }

    fun hooksStatus(result: SwizzleResult): HooksStatus =
        if (result is SwizzleResult.Hooked && hooks.containsKey(result.timestamp)) HooksStatus.Active(result.timestamp)
        else HooksStatus.Inactive

    fun pauseHook(timestamp: Long) {
        hooks.replace(timestamp, true)
    }

    fun unpauseHook(timestamp: Long) {
        hooks.replace(timestamp, false)
    }

    /** A paused hook lets the override call the original through super; an unknown or running hook gives None. */
    fun getOriginalCallPolicy(timestamp: Long): OriginalCallPolicy =
        if (hooks[timestamp] == true) OriginalCallPolicy.Swizzle else OriginalCallPolicy.None

    /** Calls the original method from native code; only used by a native runtime (DirectFromJNI). */
    @JvmStatic
    external fun nativeInvokeCallOriginalVoidMethod(
        timestamp: Long,
        receiver: Any,
        baseUrl: String?,
        data: String,
        mimeType: String?,
        encoding: String?,
        historyUrl: String?,
    )
}
