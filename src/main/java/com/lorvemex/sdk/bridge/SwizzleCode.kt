package com.lorvemex.sdk.bridge

/**
 * The state Runtime.revertSwizzle found the method in: still swizzled (and now reverted), never
 * swizzled, or reverted earlier.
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
