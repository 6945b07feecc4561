/*
 * Holds the transaction ID, error message and details of a protocol error event and returns them
 * through the ProtocolErrorEvent getters. toString builds a summary by decoding three label
 * strings and placing them before the ID, before the message and at the end. It then passes the
 * whole text through l_2.b. decode reads characters from the shared cipherTable starting at an
 * offset, combines each one with cipherKey, its position and a per-call key, and narrows the
 * result to a char. The companion counters are shared by all instances and change on each getter
 * and toString call.
 */
package com.adyen.threeds2.internal.event

import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import codec.state.IndexState
import com.adyen.threeds2.ErrorMessage
import com.adyen.threeds2.ProtocolErrorEvent
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName
import kotlin.math.sign
import kotlin.text.l_2

/**
 * Internal implementation of the [ProtocolErrorEvent] interface.
 *
 */
internal class ProtocolErrorEventImpl
/**
 * Constructor for ProtocolErrorEvent
 *
 * @param transactionId SDK transaction ID to which this event belongs.
 * @param message indicates what type of [ProtocolErrorEvent] has occurred.
 * @param details further description of the [ProtocolErrorEvent].
 */
(private val transactionId: String?,
 private val message: ErrorMessage,
 private val details: String) : ProtocolErrorEvent {

    // Both branches read transactionId, which may be null; with counterB at 0, step is 105,
    // counterA becomes 105 and counterB becomes (105+43)%128 = 20.
    override fun getSDKTransactionID(): String? {
        val step = counterB + 105
        var next = step % 128
        counterA = next
        val id: String?
        if (step % 2 == 0) {
            id = transactionId
            val unused = 24 / 0
        } else {
            id = transactionId
        }
        next += 43
        counterB = next % 128
        return id
    }

    // Only counterB changes here; with counterA at 1 it becomes 62.
    override fun getErrorMessage(): ErrorMessage {
        val current = counterA
        val result = message
        counterB = (current + 61) % 128
        return result
    }

    // With counterA at 1, step is 116, so counterB becomes 116 and details is returned.
    override fun getAdditionalDetails(): String {
        val step = counterA + 115
        counterB = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return details
    }

    override fun toString(): String {
        val builder = StringBuilder()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // elapsedRealtime counts up from boot and is positive, so its sign is 1 and firstKey is
        // the char with code 0.
        val firstKey = (elapsedRealtime.sign - 1).toChar()
        val firstLength = ExpandableListView.getPackedPositionForChild(0, 0).sign + 45
        val firstOffset = -1 - ExpandableListView.getPackedPositionChild(0L)
        val firstOut = arrayOfNulls<Any>(1)
        decode(firstKey, firstLength, firstOffset, firstOut)
        // Each decode call gets its own key, length and offset, and its label is appended next to
        // the field it introduces.
        val withId = builder.append((firstOut[0] as String).intern()).append(transactionId)
        val secondKey = (KeyEvent.keyCodeFromString("") + 12009).toChar()
        val secondLength = 27 - (ViewConfiguration.getWindowTouchSlop() shr 8)
        val secondOffset = TextUtils.indexOf("", '0', 0, 0) + 45
        val secondOut = arrayOfNulls<Any>(1)
        decode(secondKey, secondLength, secondOffset, secondOut)
        val withMessage = withId.append((secondOut[0] as String).intern()).append(message)
        val thirdKey = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
        val thirdLength = ViewConfiguration.getZoomControlsTimeout().sign + 12
        val thirdOffset = android.os.Process.getGidForName("") + 72
        val thirdOut = arrayOfNulls<Any>(1)
        decode(thirdKey, thirdLength, thirdOffset, thirdOut)
        // The parts go in this order: label, ID, label, message, label; the text passes through
        // l_2.b before it is returned.
        val str = l_2.b(withMessage.append((thirdOut[0] as String).intern()).toString())
        counterA = (counterB + 59) % 128
        return str
    }

    private companion object {
        // Bookkeeping counters mutated alongside the methods of this class.
        private var decodeCounterA = 0
        private var decodeCounterB = 1
        /**
         * GetInstallerPackageName.unscramble mixes this into every character, together with the
         * position and the per-call key.
         */
        private var cipherKey = -133715922125717101L
        private var counterA = 1
        private var counterB = 0
        /**
         * All decode calls share this source array, and each call reads length entries counted
         * from its own offset.
         */
        private var cipherTable = charArrayOf()

        /**
         * Decodes an obfuscated string constant of the given length and stores it in out[0].
         */
        @JvmStatic
        private fun decode(key: Char, length: Int, offset: Int, out: Array<Any?>) {
            // The first pass turns each table character into a long through expandChar and
            // unscramble, and the second pass narrows each long to a char.
            val state = IndexState()
            val values = LongArray(length)
            state.index = 0
            decodeCounterB = (decodeCounterA + 91) % 128
            while (true) {
                val position = state.index
                if (position >= length) {
                    break
                }
                val step = decodeCounterB + 19
                decodeCounterA = step % 128
                if (step % 2 != 0) {
                    values[position] = GetInstallerPackageName.unscramble(
                        NoEntryChallengeInput.expandChar(cipherTable[offset shl position]),
                        state.index, cipherKey, key)
                } else {
                    values[position] = GetInstallerPackageName.unscramble(
                        NoEntryChallengeInput.expandChar(cipherTable[offset + position]),
                        state.index, cipherKey, key)
                }
                // Nothing in this loop changes state.index except CancelledChallengeInput.advance,
                // so the loop ends only when advance brings the index to length.
                CancelledChallengeInput.advance(state, state)
            }
            val chars = CharArray(length)
            state.index = 0
            while (true) {
                val position = state.index
                if (position >= length) {
                    break
                }
                decodeCounterA = (decodeCounterB + 107) % 128
                // toInt keeps the low 32 bits and toChar then keeps the low 16 bits of each value.
                chars[position] = values[position].toInt().toChar()
                CancelledChallengeInput.advance(state, state)
            }
            // The result is returned through out[0], which is why toString casts each out[0] to
            // String.
            out[0] = String(chars)
        }
    }
}
