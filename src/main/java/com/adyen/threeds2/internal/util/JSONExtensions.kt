/*
 * Empties JSON trees in place. destroy on an object or array walks every entry and passes each
 * value to wipeValue, which recurses into nested objects and arrays. The entry is then removed
 * from its object, or set to null in its array. The file-level counters flowCounter and
 * stepCounter are shared by all these functions and updated at each step.
 */
package com.adyen.threeds2.internal.util

import com.adyen.threeds2.internal.CounterMath
import org.json.JSONArray
import org.json.JSONObject

private var flowCounter = 1
private var stepCounter = 0

internal fun JSONObject?.destroy() {
    val counter = stepCounter
    flowCounter = (counter + 89) % 128
    // A null receiver returns at once without touching anything.
    if (this == null) {
        flowCounter = (counter + 75) % 128
        return
    }

    // Keys are copied into a set first, because removing entries while the keys() iterator is live
    // could break that iteration.
    val keys = mutableSetOf<String>()
    val keysItr = this.keys()
    flowCounter = (stepCounter + 81) % 128
    
    while (keysItr.hasNext()) {
        val step = stepCounter + 25
        flowCounter = step % 128
        val key = keysItr.next()
        keys.add(key)
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        stepCounter = (flowCounter + 7) % 128
    }

    stepCounter = (flowCounter + 21) % 128
    for (key in keys) {
        flowCounter = (stepCounter + 113) % 128
        val value = get(key)
        // The child is emptied before its key is removed, so nested structures are cleared even if
        // other references to them remain.
        wipeOne(value)
        this.remove(key)
        val current = flowCounter
        stepCounter = CounterMath.combine(current and 0x7d, (current or 0x7d).inv(), 1, 128)
    }

    // Every key has been removed by now, so the object is empty.
    keys.clear()
    flowCounter = (stepCounter + 77) % 128
}

internal fun JSONArray?.destroy() {
    val counter = flowCounter
    val entryStep = counter + 119
    stepCounter = entryStep % 128
    if (entryStep % 2 != 0) {
        throw NullPointerException()
    }
    if (this == null) {
        stepCounter = (counter + 109) % 128
        return
    }

    // The length is read once. put(i, null) keeps the array the same size, so the index range
    // stays valid for the whole loop.
    val length = length()
    stepCounter = (flowCounter + 113) % 128
    for (i in 0 until length) {
        val current = flowCounter
        stepCounter = CounterMath.combine(current xor 1, ((current and 1) shl 1).inv(), 1, 128)
        val element = get(i)
        if (element != null) {
            val step = stepCounter + 17
            flowCounter = step % 128
            wipeOne(element)
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        } else {
            flowCounter = (stepCounter + 79) % 128
        }
        // The slot is set to null rather than removed, so the array keeps its length but holds no
        // data.
        this.put(i, null) // Clear the element
        stepCounter = (flowCounter + 15) % 128
    }

    val exitStep = stepCounter + 63
    flowCounter = exitStep % 128
    if (exitStep % 2 == 0) {
        throw ArithmeticException("/ by zero")
    }
}

private fun wipeOne(value: Any) {
    wipeValue(arrayOf(value), 103376009, -103376009, System.currentTimeMillis().toInt())
}

/**
 * key, negatedKey and time are accepted but not read. The result comes from wipeNested, which
 * returns null whenever it returns.
 */
fun wipeValue(args: Array<Any?>, key: Int, negatedKey: Int, time: Int): Any? = wipeNested(args)

private fun wipeNested(args: Array<Any?>): Any? {
    val value = args[0]
    val counter = stepCounter
    flowCounter = (counter + 43) % 128
    // Only JSONObject and JSONArray values are recursed into, and other values are left as they
    // are. For example, with {"a":{"b":1},"c":"x"}, the inner object is emptied, then both "a" and
    // "c" are removed from the outer object.
    when (value) {
        // Recursively destroy nested JSON structures
        is JSONObject -> {
            flowCounter = (counter + 91) % 128
            value.destroy()
            val step = flowCounter + 121
            stepCounter = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            return null
        }
        is JSONArray -> {
            flowCounter = (counter + 93) % 128
            value.destroy()
            stepCounter = (flowCounter + 119) % 128
        }
    }

    val step = flowCounter + 69
    stepCounter = step % 128
    if (step % 2 != 0) {
        throw ArithmeticException("/ by zero")
    }
    return null
}
