/*
 * Reports whether the Wi-Fi manager allows scanning even while Wi-Fi is off, as a boolean result,
 * or as a failure when the wifi-state permission is missing or no manager is available. The
 * identifier is computed once in the companion's static initializer. initKeys fills a masked int
 * table, and decodeString unmasks that table into round keys. decodeString then runs each pair of
 * encoded ints through sixteen mixing rounds and keeps the first charCount chars. The cursor
 * fields are shared counters that the methods update as they go, and their values pick branches
 * inside some loops.
 */
package com.adyen.threeds2.internal.deviceinfo.parameter.wifi

import android.app.Application
import android.net.wifi.WifiManager
import android.text.TextUtils

import atd.cipher.FeistelState

import com.adyen.threeds2.internal.deviceinfo.parameter.DefaultPermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.DeviceParameterResult
import com.adyen.threeds2.internal.deviceinfo.parameter.PermissionChecker
import com.adyen.threeds2.internal.deviceinfo.parameter.common.OsName
import com.adyen.threeds2.internal.deviceinfo.parameter.settings.global.AlwaysFinishActivities
import com.adyen.threeds2.internal.util.DestroyableString

/**
 * This device parameter aims to expose the method [WifiManager.isScanAlwaysAvailable].
 */
class IsScanAlwaysAvailable(
    application: Application,
    permissionChecker: PermissionChecker = DefaultPermissionChecker(application)
) : WifiDeviceParameter(application, permissionChecker) {

    /**
     * The permission is checked before the manager is touched, so a caller without it gets
     * MISSING_PERMISSION and no platform call is made.
     */
    override fun getDeviceParameterResult(): DeviceParameterResult {
        cursorD = (cursorC + 61) % 128
        if (!isWifiStatePermissionGranted()) {
            val failure = DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.MISSING_PERMISSION)
            cursorC = (cursorD + 123) % 128
            return failure
        }

        // The inherited property is copied into a local, so the null check and the later call use
        // the same reference.
        val wifiManager = wifiManager
        if (wifiManager != null) {
            cursorC = (cursorD + 117) % 128
            return DeviceParameterResult.Success.BooleanValue(wifiManager.isScanAlwaysAvailable)
        }
        return DeviceParameterResult.Failure(DeviceParameterResult.Failure.Reason.NULL_OR_BLANK)
    }

    companion object {
        private var cursorA = 0
        private var cursorB = 1
        private var cursorC = 1
        /**
         * This field is null until initKeys runs. decodeString dereferences the key table with !!,
         * so initKeys has to come first.
         */
        private var keyInts: IntArray? = null
        private var cursorD = 0

        /**
         * The identifier for the device parameter.
         */
        @JvmField
        val IDENTIFIER: String

        /**
         * initKeys must run before decodeString reads keyInts. IDENTIFIER is assigned here, so it
         * is fixed before any instance is created.
         */
        init {
            initKeys()
            val encoded = intArrayOf(-1736183952, -329421441)
            // charCount limits how many decoded chars the identifier keeps. Two encoded ints
            // produce four chars at most.
            val charCount = TextUtils.indexOf("", '0') + 5
            val result = arrayOfNulls<Any>(1)
            // decodeString returns nothing, so its string comes back through slot 0 of this array.
            decodeString(encoded, charCount, result)
            IDENTIFIER = (result[0] as String).intern()
            cursorD = (cursorC + 125) % 128
        }

        @JvmStatic
        fun initKeys() {
            keyInts = intArrayOf(
                1548680475, 428012169, 1840194198, 482847393, 370495302,
                949480849, 255138794, -2126887419, 1184768272, -1098821216, -1260469063, 962438602, 1999805294,
                -1563185231, 25712550, 1916373733, 1752848224, -377616763
            )
        }

        /**
         * Decodes an obfuscated string with a 16-round Feistel cipher and stores it in [result] at index 0.
         */
        private fun decodeString(encoded: IntArray, charCount: Int, result: Array<Any?>) {
            val state = FeistelState()
            val block = CharArray(4)
            // Each int splits into a high and a low 16-bit char. The output therefore needs
            // encoded.size * 2 slots; for example, 2 ints need 4 chars.
            val out = CharArray(encoded.size * 2)
            var keys = keyInts
            if (keys != null) {
                val keyLength = keys.size
                val unmasked = IntArray(keyLength)
                var idx = 0
                // Each entry is unmasked into a new array, and keyInts keeps its masked values, so
                // the table can be unmasked again on a later call.
                while (idx < keyLength) {
                    val step = cursorA + 77
                    cursorB = step % 128
                    if (step % 2 == 0) {
                        unmasked[idx] = AlwaysFinishActivities.unmaskInt(keys[idx])
                        idx--
                        continue
                    }
                    unmasked[idx] = AlwaysFinishActivities.unmaskInt(keys[idx])
                    idx++
                }
                keys = unmasked
            }
            // The key count fixes the round-key length: 18 entries give 16 round keys plus the two
            // final keys at indices 16 and 17.
            val length = keys!!.size
            val roundKeys = IntArray(length)
            val keySource = keyInts
            var roundSource: IntArray? = keySource
            if (keySource != null) {
                val cursor = cursorB
                cursorA = (cursor + 119) % 128
                val sourceLength = keySource.size
                val unmasked = IntArray(sourceLength)
                cursorA = (cursor + 91) % 128
                copy@ while (true) {
                    for (idx in 0 until sourceLength) {
                        val step = cursorA + 91
                        cursorB = step % 128
                        if (step % 2 == 0) {
                            unmasked[idx] = AlwaysFinishActivities.unmaskInt(keySource[idx])
                            continue@copy
                        }
                        unmasked[idx] = AlwaysFinishActivities.unmaskInt(keySource[idx])
                    }
                    roundSource = unmasked
                    break
                }
            }
            // roundKeys is a separate copy, so the dreverse calls made on it for each block leave
            // keyInts as it was.
            System.arraycopy(roundSource, 0, roundKeys, 0, length)
            state.index = 0
            while (true) {
                var index = state.index
                if (index >= encoded.size) {
                    break
                }
                cursorB = (cursorA + 73) % 128
                // One block is built from two ints. For example, 0x00410042 in the first slot
                // gives left = 0x00410042, with chars 0x41 and 0x42.
                val first = encoded[index]
                val c0 = (first shr 16).toChar()
                block[0] = c0
                val c1 = first.toChar()
                block[1] = c1
                val c2 = (encoded[index + 1] shr 16).toChar()
                block[2] = c2
                // Only the local index is bumped here, to read the second int's low half.
                // state.index itself changes only in advanceBlock.
                index++
                val c3 = encoded[index].toChar()
                block[3] = c3
                state.left = (c0.code shl 16) + c1.code
                state.right = (c2.code shl 16) + c3.code
                // dreverse is called on roundKeys once before the rounds and once after each block
                // is written.
                FeistelState.dreverse(roundKeys)
                cursorA = (cursorB + 11) % 128
                var round = 0
                // Each round XORs the left half with that round's key and passes the result
                // through dconvertOne and dmul. That mixed value becomes the new right half, and
                // the old right half becomes the left.
                while (round < 16) {
                    val step = cursorA + 33
                    cursorB = step % 128
                    if (step % 2 == 0) {
                        state.left = state.left xor roundKeys[round]
                        val mixed = OsName.dmul(state, FeistelState.dconvertOne(state.left), state, state)
                        state.left = state.right
                        state.right = mixed
                        round += 118
                        continue
                    }
                    state.left = state.left xor roundKeys[round]
                    val mixed = OsName.dmul(state, FeistelState.dconvertOne(state.left), state, state)
                    state.left = state.right
                    state.right = mixed
                    round++
                }
                val left = state.left
                val right = state.right
                // After the rounds the halves swap, and each half is XORed with one of the two
                // last keys.
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = right xor roundKeys[17]
                state.left = newLeft
                // ushr keeps the high char from sign-extending, and toChar keeps only the low 16
                // bits.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                FeistelState.dreverse(roundKeys)
                val position = state.index
                // Four chars are written starting at twice the block's int index. The loop ends
                // once advanceBlock moves state.index to encoded.size or beyond.
                out[position * 2] = block[0]
                out[position * 2 + 1] = block[1]
                out[position * 2 + 2] = block[2]
                out[position * 2 + 3] = block[3]
                DestroyableString.advanceBlock(state, state)
            }
            // Only the first charCount chars are kept, so output slots beyond that count are
            // dropped.
            result[0] = String(out, 0, charCount)
        }
    }
}
