/*
 * Reads a system setting as a number and reports it as an IntValue when it is a positive integer
 * within a bound. The parity of the shared counter picks one of two ways to compute decode's
 * arguments, and the decoded string is used as the Settings key. decode mixes copies of its key
 * strings through a MixState step by step and xors the result with the companion's keys. The
 * companion init block runs initKeys before the first decode, because decode reads intKey, longKey
 * and charKey.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.settings.system

import android.app.Application
import android.os.SystemClock
import android.util.TypedValue
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import atd.codec.DecoderState
import atd.codec.MixState

import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameter
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.toPositiveIntOrNull
import com.adyen.threeds2.internal.deviceinfo.parameter.build.Supported32BitAbis
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.Settings
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.SystemSettings
import com.adyen.threeds2.internal.jose.jwk.JsonWebKeyPair

internal class ScreenBrightness(
    application: Application,
    private val settings: Settings = SystemSettings(application)
) : DeviceParameter() {
    override fun getDeviceParameterResult(): DeviceParameterResult {
            // stateFlag takes the new counter value, and its parity selects the branch.
            val i = stateA + 37
            stateFlag = i % 128
            val s: String?
            if (i % 2 == 0) {
                val settings = this.settings
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // For an uptime above 1 the shift count is 1, which gives -224900819 shr 1 =
                // -112450410.
                val i1 = -224900819 shr (if (elapsedRealtime < 1L) -1 else if (elapsedRealtime == 1L) 0 else 1)
                val c = ((ViewConfiguration.getEdgeSlop() shr 52) * 13171).toChar()
                val os = arrayOfNulls<Any>(1)
                decode("", i1, "", "\u0000\u0000\u0000\u0000", c, os)
                s = settings.get((os[0] as String).intern())
            } else {
                val settings = this.settings
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Any positive uptime gives i1 = -224900820.
                val i1 = -224900819 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                // An edge slop below 65536 shifts to 0, so c = (16928).toChar().
                val c = ((ViewConfiguration.getEdgeSlop() shr 16) + 16928).toChar()
                val os = arrayOfNulls<Any>(1)
                decode("", i1, "", "\u0000\u0000\u0000\u0000", c, os)
                s = settings.get((os[0] as String).intern())
            }
            if (s != null) {
                var number: Int? = s.toPositiveIntOrNull()
                if (number != null) {
                    val i1 = stateFlag + 61
                    stateA = i1 % 128
                    // The upper bound depends on parity: 255 for an even i1 and 25131 for an odd
                    // one. For example, 300 passes only under the odd bound.
                    if (if (i1 % 2 != 0) number <= 25131 else number <= 255) {
                        val i2 = stateFlag + 95
                        stateA = i2 % 128
                        if (i2 % 2 != 0) {
                            throw NullPointerException()
                        }
                    } else {
                        // Clearing number sends an out-of-range value to the failure result below.
                        number = null
                    }
                    if (number != null) {
                        return DeviceParameterResult.Success.IntValue(number)
                    }
                }
            }
            // This is reached for a null setting, for a value that toPositiveIntOrNull rejects, or
            // for one above the bound.
            return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
        }

    companion object {
        private var rotatorNext = 0

        private var rotatorIndex = 1

        private var intKey = 0

        private var stateA = 0

        private var longKey = 0L

        private var charKey = '\u0000'

        private var stateFlag = 0

        @JvmField
        val IDENTIFIER: String

        init {
            stateFlag = 1
            initKeys()
            // complexToFloat(0) is 0.0f, so i is 0.
            val complexToFloat = TypedValue.complexToFloat(0)
            val i = if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            // The packed group position of 0 is positive, so c = 21565.
            val c = (21566 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)).toChar()
            val os = arrayOfNulls<Any>(1)
            decode("", i, "", "\u0000\u0000\u0000\u0000", c, os)
            IDENTIFIER = (os[0] as String).intern()
            val i1 = stateA + 33
            stateFlag = i1 % 128
            if (i1 % 2 == 0) {
                43 / 0
            }
        }

        @JvmStatic
        fun initKeys() {
            intKey = 359948622
            charKey = '\u263d'
            longKey = 8434283792442861117L
        }

        // Decodes an obfuscated string and stores it in os[0].
        private fun decode(s: String?, i: Int, s1: String?, s2: String?, c: Char, os: Array<Any?>) {
            // The output is as long as s1. s2 needs at least three chars, and the loop reads cs3
            // at index % 4.
            rotatorIndex = (rotatorNext + 73) % 128
            val cs = s2?.toCharArray()
            val cs1: CharArray?
            if (s1 != null) {
                rotatorIndex = (rotatorNext + 87) % 128
                cs1 = s1.toCharArray()
            } else {
                cs1 = null
            }
            val cs2 = s?.toCharArray()
            val state = MixState()
            val length = cs2!!.size
            val cs3 = CharArray(length)
            val length1 = cs!!.size
            val cs4 = CharArray(length1)
            System.arraycopy(cs2, 0, cs3, 0, length)
            System.arraycopy(cs, 0, cs4, 0, length1)
            // Only the working copies change: the first key char is xored with c, and the third
            // char of the s2 copy is offset by i.
            cs3[0] = (cs3[0].code xor c.code).toChar()
            cs4[2] = (cs4[2].code + i).toChar()
            val length2 = cs1!!.size
            val cs5 = CharArray(length2)
            state.index = 0
            while (state.index < length2) {
                rotatorNext = (rotatorIndex + 27) % 128
                // firstIndex and secondIndex choose which cs4 and cs3 slots are read and rewritten
                // on each step, so later chars depend on earlier ones.
                val z = DecoderState.firstIndex(state)
                val i1 = Supported32BitAbis.secondIndex(state)
                DeviceParameterResult.Success.StringsListValue.mix(state, cs3[state.index % 4].code * 32718, cs4[z])
                cs4[i1] = JsonWebKeyPair.mixChar(cs3[i1].code * 32718, cs4[z])
                cs3[i1] = state.output
                val c1 = cs3[i1]
                val index = state.index
                // The output char is the mixed cs3 char xored with the matching s1 char and the
                // three key values. The result is truncated back to 16 bits.
                cs5[index] = ((c1.code xor cs1[index].code).toLong()
                        xor (longKey xor 0x750c986c2764263dL)
                        xor (intKey.toLong() xor 0x750c986c2764263dL).toInt().toLong()
                        xor (charKey.code.toLong() xor 0x750c986c2764263dL).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = index + 1
                rotatorIndex = (rotatorNext + 85) % 128
            }
            os[0] = String(cs5)
        }
    }
}
