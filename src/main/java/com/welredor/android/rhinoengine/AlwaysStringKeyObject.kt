package com.welredor.android.rhinoengine

import org.mozilla.javascript.NativeObject
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject

/**
 * A plain JS object whose keys stay strings even when they look like numbers (query ids such as
 * "123"), so obj["123"] and obj[123] find the same property.
 */
internal class AlwaysStringKeyObject(scope: Scriptable) : NativeObject() {
    init {
        parentScope = scope
        prototype = ScriptableObject.getObjectPrototype(scope)
    }

    override fun get(index: Int, start: Scriptable?): Any? = super.get(index.toString(), start)
    override fun has(index: Int, start: Scriptable?): Boolean = super.has(index.toString(), start)
    override fun put(index: Int, start: Scriptable?, value: Any?) = super.put(index.toString(), start, value)
    override fun delete(index: Int) = super.delete(index.toString())
}
