/*
 * Looks up one system setting under a key that decodeString builds at run time and returns the raw
 * string value, or a NULL_OR_BLANK failure when the setting is absent. The decoder's arguments
 * come from static Android framework values combined with fixed offsets, both in
 * getDeviceParameterResult and in the companion's init block, which keeps its result in
 * IDENTIFIER. initCipherTables must run before any decoding, because decodeString reads the keys
 * and the byte table it sets. decodeString derives a character count from its seed, places a
 * cursor at a computed table index and builds each character from the one before it.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import decoder.state.CharCursor

import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.security.checker.MaliciousApps

/**
 * settings defaults to SystemSettings over the application; any other Settings can be passed in.
 */
internal class NotificationSound(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {

    override fun getDeviceParameterResult(): DeviceParameterResult {
        stateIndex = (stateIndexB + 111) % 128
        // Each decoder argument mixes a framework value with a fixed number, so changing either
        // one changes the key that gets looked up.
        val seed = -114 - KeyEvent.getModifierMetaStateMask().toByte()
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        // The sign of the fraction becomes the mask byte: 1 for positive, 0 for zero, -1 for
        // negative.
        val mask = (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1).toByte()
        val position = (KeyEvent.getMaxKeyCode() shr 16) - 828779562
        val charKey = -893391946 - (ViewConfiguration.getTouchSlop() shr 8)
        val shift = Gravity.getAbsoluteGravity(0, 0).toShort()
        val out = arrayOfNulls<Any>(1)
        decodeString(seed, mask, position, charKey, shift, out)
        val value = settings.get((out[0] as String).intern())
        if (value != null) {
            // The value is returned as it is, with no parsing or blank check.
            return DeviceParameterResult.Success.StringValue(value)
        }
        val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        val next = stateIndex + 67
        stateIndexB = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return failure
    }

    companion object {
        private var cipherStateA = 0

        private var cipherStateB = 1

        private var cipherKeyA = 0

        private var cipherBytes: ByteArray? = null

        private var stateIndex = 1

        private var cipherKeyB = 0

        private var cipherKeyC = 0

        private var cipherShorts: ShortArray? = null

        private var stateIndexB = 0

        @JvmField
        val IDENTIFIER: String

        /**
         * initCipherTables comes first because decodeString reads cipherKeyA and the byte table at
         * once.
         */
        init {
            initCipherTables()
            val seed = -113 - Color.alpha(0)
            val mask = Color.red(0).toByte()
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // Same sign mapping as for the mask, so a positive scroll friction gives a position 1
            // lower than a zero one.
            val position = -828779543 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            val charKey = ExpandableListView.getPackedPositionChild(0L) - 893391990
            val shift = TextUtils.getOffsetBefore("", 0).toShort()
            val out = arrayOfNulls<Any>(1)
            decodeString(seed, mask, position, charKey, shift, out)
            IDENTIFIER = (out[0] as String).intern()
            val next = stateIndex + 23
            stateIndexB = next % 128
            if (next % 2 != 0) {
                val trap = 20 / 0
            }
        }

        @JvmStatic
        fun initCipherTables() {
            // The three keys are assigned only here. decodeString combines them with the seed, the
            // position and charKey.
            cipherKeyC = 1589355654
            cipherKeyB = 1520278548
            cipherBytes = byteArrayOf()
            cipherKeyA = 1876789468
        }

        // Decodes an obfuscated string and stores the result in out[0].
        private fun decodeString(seed: Int, mask: Byte, position: Int, charKey: Int, shift: Short, out: Array<Any?>) {
            val cursor = CharCursor()
            val builder = StringBuilder()
            // combineKeys of the seed and cipherKeyA gives the character count directly. A result
            // of -1 instead means the count is read from a table, and sets fromTable.
            var count = MaliciousApps.combineKeys(seed, cipherKeyA)
            val fromTable: Int
            if (count == -1) {
                fromTable = 1
            } else {
                fromTable = 0
            }
            if (fromTable != 0) {
                var step = (cipherStateB + 13) % 128
                cipherStateA = step
                var table = cipherBytes
                if (table != null) {
                    step += 113
                    cipherStateB = step % 128
                    val length: Int
                    val decoded: ByteArray
                    var index: Int
                    if (step % 2 == 0) {
                        length = table.size
                        decoded = ByteArray(length)
                        index = 1
                    } else {
                        length = table.size
                        decoded = ByteArray(length)
                        index = 0
                    }
                    while (index < length) {
                        val next = cipherStateB + 85
                        cipherStateA = next % 128
                        if (next % 2 != 0) {
                            decoded[index] = DeviceParameterResult.Success.DoubleValue.decodeTableByte(table[index])
                            continue
                        }
                        decoded[index] = DeviceParameterResult.Success.DoubleValue.decodeTableByte(table[index])
                        index++
                    }
                    table = decoded
                }
                if (table != null) {
                    // The count becomes the table byte at combineKeys(position, cipherKeyC), XORed
                    // with the constant, plus the XORed cipherKeyA, cut to a byte so that it lies
                    // in -128..127.
                    count = ((cipherBytes!![MaliciousApps.combineKeys(position, cipherKeyC)].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                            + (cipherKeyA.toLong() xor 0x6530cdf86fdd88acL).toInt()).toByte().toInt()
                } else {
                    count = ((cipherShorts!![position + (cipherKeyC.toLong() xor 0x6530cdf86fdd88acL).toInt()].toLong()
                            xor 0x6530cdf86fdd88acL).toInt().toShort() + (cipherKeyA.toLong() xor 0x6530cdf86fdd88acL).toInt()).toShort().toInt()
                }
            }
            // With a count of zero or less nothing is appended, and the result is an empty string.
            if (count > 0) {
                // The start index is position plus count minus 2 plus the XORed cipherKeyC, plus 1
                // when the count came from the table. The additive reads below then take
                // cursor.position and step it down by one.
                cursor.position = position + count - 2 + (cipherKeyC.toLong() xor 0x6530cdf86fdd88acL).toInt() + (if (fromTable != 1) 0 else 1)
                (SdkIdentifier.Companion.seedCursor(cursor, charKey, cipherKeyB, builder) as StringBuilder)
                    .append(cursor.current)
                cursor.previous = cursor.current
                var table = cipherBytes
                if (table != null) {
                    val step = cipherStateA + 99
                    cipherStateB = step % 128
                    val length: Int
                    val decoded: ByteArray
                    var index: Int
                    if (step % 2 == 0) {
                        length = table.size
                        decoded = ByteArray(length)
                        index = 1
                    } else {
                        length = table.size
                        decoded = ByteArray(length)
                        index = 0
                    }
                    while (index < length) {
                        decoded[index] = (table[index].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                        index++
                    }
                    table = decoded
                }
                // hasTable chooses, for every later char, between the byte table and the short
                // table.
                val hasTable: Int
                if (table != null) {
                    cipherStateB = (cipherStateA + 19) % 128
                    hasTable = 1
                } else {
                    hasTable = 0
                }
                cursor.count = 1
                // The first char is already in the builder, so this loop adds count - 1 more, and
                // a count of 4 gives four chars in all.
                while (cursor.count < count) {
                    if (hasTable != 0) {
                        val step = cipherStateB + 29
                        cipherStateA = step % 128
                        val next: Char
                        if (step % 2 != 0) {
                            val bytes = cipherBytes
                            val current = cursor.position
                            cursor.position = current / 0
                            val value = (bytes!![current] / 7291554263625205932L).toInt().toByte()
                            next = (cursor.previous.code shr ((value.toInt() shr shift.toInt()).toByte().toInt() xor mask.toInt())).toChar()
                        } else {
                            val value = (cipherBytes!![cursor.position--].toLong()
                                    xor 0x6530cdf86fdd88acL).toInt().toByte()
                            // Each char is the previous char code plus (table value plus shift,
                            // cut to a byte, XOR mask). For example, previous 'a' (97) with a sum
                            // of 3 and mask 0 gives 'd' (100).
                            next = (cursor.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                        }
                        cursor.current = next
                    } else {
                        // The short-table path works the same way but cuts the sum to 16 bits.
                        val value = (cipherShorts!![cursor.position--].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                        cursor.current = (cursor.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(cursor.current)
                    cursor.previous = cursor.current
                    cursor.count++
                }
            }
            // The builder's text goes back through out[0] and is empty when the count was not
            // positive.
            out[0] = builder.toString()
        }
    }
}
