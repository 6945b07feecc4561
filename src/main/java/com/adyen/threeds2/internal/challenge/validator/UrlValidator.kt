/*
 * Checks URL strings parsed with android.net.Uri. isCompleteUrl requires a non-blank scheme and a
 * non-blank host. isWebLink accepts a URL whose scheme equals either of two strings built by
 * decodeString. decodeString expands its input with StreamDecoderState.expand under the key set by
 * initKey, unmasks each character after a four-character prefix and returns the rest. initKey runs
 * inside the initializer of stateA, so the key is set during the file's property initialization,
 * before any function here runs.
 */
package com.adyen.threeds2.internal.challenge.validator

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ExpandableListView
import atd.cipher.StreamDecoderState
import com.adyen.threeds2.ChallengeResult
import com.adyen.threeds2.advanceStreamState

// Control-flow counters used by the obfuscated branches below.
private var scratchBase = 0
private var scratchIndex = 1
private var stateB = 0
/**
 * Set only by initKey. decodeString XORs it with a constant before expanding, and it also passes
 * the key to decodeChar for each character.
 */
private var key: Long = 0

// Sets up the decoding key as part of the file's static initialization.
private var stateA: Int = run {
    initKey()
    ExpandableListView.getPackedPositionType(0L)
    View.MeasureSpec.getSize(0)
    (stateB + 43) % 128
}

// Decodes an obfuscated string literal and stores the result in results[0].
private fun decodeString(
    lit0: String?,
    seed: Int,
    results: Array<Any?>
) {
    var data0: CharArray? = null
    if (lit0 != null) {
        data0 = lit0.toCharArray()
        scratchBase = (scratchIndex + 49) % 128
    }
    val atd = StreamDecoderState()
    val xarr = StreamDecoderState.expand(key xor 0x1e22cd2f140bc253L, data0, seed)
    atd.position = 4
    scratchBase = (scratchIndex + 19) % 128
    while (true) {
        val position = atd.position
        if (position >= xarr.size) break
        // Each character from index 4 on is XORed with the prefix character at position % 4, so
        // the first four characters act as a repeating mask. offset counts payload characters from
        // 0.
        atd.offset = position - 4
        val offset = atd.offset
        xarr[position] = ChallengeResult.Cancelled.decodeChar(xarr[position].code xor xarr[position % 4].code, offset, key)
        // The loop relies on advanceStreamState to move atd.position forward; nothing else in the
        // loop changes it.
        advanceStreamState(atd, atd)
    }
    results[0] = String(xarr, 4, xarr.size - 4)
}

fun initKey() {
    key = 4391571637551383087L
}

/**
 * Returns true only for a non-null url whose parsed scheme and host are both non-blank. A relative
 * path such as "/pay" has no scheme and gives false.
 */
fun isCompleteUrl(url: String?): Boolean {
    stateB = (stateA + 43) % 128
    if (url == null) return false
    val uri = Uri.parse(url)
    val parse_scheme = uri.getScheme()

    val parse_host: String? = uri.getHost()
    if (parse_scheme != null && !parse_scheme.isBlank()) {
        var scl_stateB = (stateA + 41) % 128
        stateB = scl_stateB
        if (parse_host != null) {
            scl_stateB += 33
            stateA = scl_stateB % 128
            if (scl_stateB % 2 == 0) {
                parse_host.isBlank()
                throw NullPointerException()
            }
            if (!parse_host.isBlank()) {
                stateB = (stateA + 123) % 128
                return true
            }
        }
    }
    return false
}

fun isWebLink(url: String?): Boolean {
    if (url == null) {
        val next = stateB + 37
        stateA = next % 128
        return next % 2 == 0
    }
    val parse_scheme = Uri.parse(url).getScheme()
    val indexOf = TextUtils.indexOf("", "", 0, 0)
    val first = arrayOfNulls<Any>(1)
    decodeString("", indexOf, first)
    // Kotlin == compares string contents. A URL without a scheme gives a null parse_scheme, which
    // matches neither decoded string, so the result is false.
    val scl_ret = (first[0] as String).intern() == parse_scheme
    val defaultSize = View.getDefaultSize(0, 0)
    val second = arrayOfNulls<Any>(1)
    decodeString("", defaultSize, second)
    val scl_ret2 = (second[0] as String).intern() == parse_scheme
    if (!scl_ret) {
        stateA = (stateB + 91) % 128
        if (!scl_ret2) {
            return false
        }
    }
    return true
}
