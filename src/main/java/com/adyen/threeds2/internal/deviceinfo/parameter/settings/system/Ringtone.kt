/*
 * Reads one system setting and reports it as a string device parameter. When the class loads, the
 * companion's init block calls initKeys and then decode to build IDENTIFIER.
 * getDeviceParameterResult runs decode again to produce the key it passes to the injected
 * Settings. A non-null value is wrapped in a StringValue, and a missing one becomes a
 * NULL_OR_BLANK failure. The counters stateCounter, stateMirror, rotatorIndex and rotatorNext live
 * in the companion, so every instance and call shares them, and each update keeps them in 0..127
 * through % 128.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import atd.codec.DecoderState

import com.adyen.threeds2.internal.SdkIdentifier
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.security.checker.MaliciousApps

/**
 * settings defaults to a SystemSettings built from the application, so a caller can pass any other
 * Settings source for the lookup.
 */
internal class Ringtone(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {
    /**
     * The lookup key is decoded again on every call instead of being cached, so each call also
     * advances the shared counters.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
            stateMirror = (stateCounter + 81) % 128
            val settings = this.settings
            // For any double-tap timeout below 65536 ms the shift yields 0, which leaves i at -57.
            val i = -57 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            // The sign term is 1 for any thread time of 0 or more, giving b = -118.
            val b = ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) - 119).toByte()
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // Any positive uptime adds 1, so i1 becomes 58384695.
            val i1 = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 58384694
            val i2 = 1545249484 - TextUtils.indexOf("", "", 0)
            // A packed position of 0 is a group position, and for one of those the child lookup
            // gives -1, so s works out to 0.
            val s = (-1 - ExpandableListView.getPackedPositionChild(0L)).toShort()
            val os = arrayOfNulls<Any>(1)
            decode(i, b, i1, i2, s, os)
            // decode always stores a String in os[0], even an empty one, so the cast cannot see a
            // null.
            val value = settings.get((os[0] as String).intern())
            if (value != null) {
                // The parity of i3 selects the branch below.
                val i3 = stateCounter + 9
                stateMirror = i3 % 128
                // The value is wrapped unchanged; this method applies no blank check of its own.
                val stringValue = DeviceParameterResult.Success.StringValue(value)
                if (i3 % 2 != 0) {
                    throw NullPointerException()
                }
                return stringValue
            }
            // Only a null from settings.get reaches this failure.
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        /**
         * rotatorNext and rotatorIndex are rewritten by decode, always modulo 128.
         */
        private var rotatorNext = 0

        private var rotatorIndex = 1

        private var stateMirror = 0

        /**
         * keyA, keyC and indexKey are set only by initKeys, and decode reads them.
         */
        private var keyA = 0

        /**
         * initKeys sets this to an empty array, and decode chooses between byte and short sources
         * depending on whether it is null.
         */
        private var bytesData: ByteArray? = null

        private var keyC = 0

        private var indexKey = 0

        private var shortData: ShortArray? = null

        private var stateCounter = 0

        @JvmField
        val IDENTIFIER: String

        /**
         * initKeys has to run before decode, because decode reads the key fields and bytesData.
         */
        init {
            stateCounter = 1
            initKeys()
            val i = -57 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            val b = (TextUtils.indexOf("", '0') - 102).toByte()
            val i1 = Color.red(0) + 58384703
            val i2 = 1545249435 + (ViewConfiguration.getWindowTouchSlop() shr 8)
            val s = View.MeasureSpec.getSize(0).toShort()
            val os = arrayOfNulls<Any>(1)
            decode(i, b, i1, i2, s, os)
            IDENTIFIER = (os[0] as String).intern()
            stateCounter = (stateMirror + 7) % 128
        }

        // Decodes an obfuscated string and stores it in os[0].
        private fun decode(i: Int, b: Byte, i1: Int, i2: Int, s: Short, os: Array<Any?>) {
            // decode derives a length p, emits a first char through SdkIdentifier.initBuilder, and
            // then adds each later char as a delta on the one before it.
            val state = DecoderState()
            val builder = StringBuilder()
            var p = MaliciousApps.mixKey(i, keyA)
            val i3: Int
            // The rotator counters step and i3 turns to 1 only when mixKey returns -1; in every
            // other case p is used as it is.
            if (p == -1) {
                rotatorNext = (rotatorIndex + 91) % 128
                rotatorIndex = (rotatorNext + 33) % 128
                i3 = 1
            } else {
                i3 = 0
            }
            if (i3 == 1) {
                // The transformed bytes go into a local copy, so bytesData keeps its contents.
                var bytes = bytesData
                if (bytes != null) {
                    val length = bytes.size
                    val copy = ByteArray(length)
                    var i4 = 0
                    while (i4 < length) {
                        val i5 = rotatorIndex + 83
                        rotatorNext = i5 % 128
                        if (i5 % 2 != 0) {
                            copy[i4] = DeviceParameterResult.Success.DoubleValue.decodeByte(bytes[i4])
                            i4 %= 1
                            continue
                        }
                        copy[i4] = DeviceParameterResult.Success.DoubleValue.decodeByte(bytes[i4])
                        i4++
                    }
                    bytes = copy
                }
                if (bytes != null) {
                    // This reads the unmodified bytesData, not the local copy.
                    p = ((bytesData!![MaliciousApps.mixKey(i1, indexKey)].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte() +
                            (keyA.toLong() xor 0x6530cdf86fdd88acL).toInt()).toByte().toInt()
                    rotatorIndex = (rotatorNext + 119) % 128
                } else {
                    p = ((shortData!![i1 + (indexKey.toLong() xor 0x6530cdf86fdd88acL).toInt()].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort() +
                            (keyA.toLong() xor 0x6530cdf86fdd88acL).toInt()).toShort().toInt()
                }
            }
            // p is the output length, because one char is appended here and the loop adds p - 1
            // more. For p = 3 that makes 3 chars, and for p <= 0 the result is an empty string.
            if (p > 0) {
                rotatorNext = (rotatorIndex + 93) % 128
                // state.index starts at the far end of the source, and the loop decrements it, so
                // the source array is read backwards.
                state.index = i1 + p - 2 + (indexKey.toLong() xor 0x6530cdf86fdd88acL).toInt() + i3
                (SdkIdentifier.initBuilder(state, i2, keyC, builder) as StringBuilder).append(state.current)
                state.previous = state.current
                var bytes = bytesData
                if (bytes != null) {
                    val length = bytes.size
                    val copy = ByteArray(length)
                    for (i4 in 0 until length) {
                        copy[i4] = (bytes[i4].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                    }
                    bytes = copy
                }
                val i4: Int
                // The flag depends only on whether bytesData is null. It picks the byte source
                // when bytesData is set and the short source otherwise.
                if (bytes != null) {
                    rotatorNext = (rotatorIndex + 51) % 128
                    i4 = 1
                } else {
                    i4 = 0
                }
                state.counter = 1
                while (state.counter < p) {
                    if (i4 != 0) {
                        val b1 = (bytesData!![state.index--].toLong() xor 0x6530cdf86fdd88acL).toInt().toByte()
                        // Each new char equals the previous char's code plus ((byte + s) truncated
                        // to a byte) xor b.
                        state.current = (state.previous.code + ((b1 + s).toByte().toInt() xor b.toInt())).toChar()
                    } else {
                        val s1 = (shortData!![state.index--].toLong() xor 0x6530cdf86fdd88acL).toInt().toShort()
                        state.current = (state.previous.code + ((s1 + s).toShort().toInt() xor b.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.counter++
                }
            }
            // os[0] is always written, even when p produced no characters.
            os[0] = builder.toString()
        }

        @JvmStatic
        fun initKeys() {
            indexKey = -1822910875
            keyC = -868690678
            bytesData = byteArrayOf()
            keyA = 1876789396
        }
    }
}
