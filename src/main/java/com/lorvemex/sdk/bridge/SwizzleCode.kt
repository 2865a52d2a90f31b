package com.lorvemex.sdk.bridge

/**
 * The state a hook is found in (codes as Runtime.revertSwizzle returns them): still swizzled,
 * never swizzled, or reverted earlier.
 */
enum class SwizzleCode(private val code: Int) {
    Unknown(0),
    Swizzled(1),
    OriginalCode(2),
    Revert(3);

    companion object {
        fun of(code: Int): SwizzleCode = values().firstOrNull { it.code == code } ?: Unknown
    }
}
