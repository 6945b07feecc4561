package com.adyen.threeds2.internal.util

import android.graphics.Color
import android.os.Process
import android.text.AndroidCharacter
import android.util.Log
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.codec.IndexCursor
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName

/**
 * A wrapper for the android system logs, it is not intended to be a 'real' logging framework,
 * rather a small helper to avoid repeating the same String and to avoid the annoying system limit
 */
object PublicLogger {
    private var decodeCounter = 0
    private var decodeGuard = 1
    private var logGuard = 1
    private var key = 0L
    private var table = charArrayOf()
    private var logCounter = 0

    init {
        initDecodeTable()
        Process.myTid()
        AndroidCharacter.getMirror('0')
        ViewConfiguration.getKeyRepeatDelay()
        logCounter = (logGuard + 27) % 128
    }

    @JvmStatic
    fun initDecodeTable() {
        key = -7195115134577801015L
        table = charArrayOf()
    }

    // Rebuilds a string of the given length from the table, starting at the offset.
    private fun decode(seed: Char, length: Int, offset: Int): String {
        val cursor = IndexCursor()
        val codes = LongArray(length)
        cursor.index = 0
        while (cursor.index < length) {
            val index = cursor.index
            codes[index] = GetInstallerPackageName.decodeChar(
                NoEntryChallengeInput.charCode(table[offset + index]),
                cursor.index,
                key,
                seed
            )
            CancelledChallengeInput.advance(cursor, cursor)
        }
        val chars = CharArray(length)
        cursor.index = 0
        decodeCounter = (decodeGuard + 25) % 128
        while (cursor.index < length) {
            val index = cursor.index
            decodeGuard = (decodeCounter + 21) % 128
            chars[index] = codes[index].toInt().toChar()
            CancelledChallengeInput.advance(cursor, cursor)
        }
        return String(chars)
    }

    private fun log(priority: Int, sourceTag: String, message: String) {
        val builder = StringBuilder()
        val seed = ExpandableListView.getPackedPositionGroup(0L).toChar()
        val length = 6 - View.getDefaultSize(0, 0)
        val offset = Color.red(0)
        val tag = builder.append(decode(seed, length, offset).intern()).append(sourceTag).toString()
        var remaining = message
        while (remaining.length > 3950) {
            logCounter = (logGuard + 121) % 128
            Log.println(priority, tag, remaining.substring(0, 3950))
            val rest: CharSequence = remaining.substring(3950)
            // Trim whitespace and control characters from both ends of the rest.
            var end = rest.length - 1
            var start = 0
            var startFound = false
            while (start <= end) {
                val index: Int
                if (!startFound) {
                    logGuard = (logCounter + 27) % 128
                    index = start
                } else {
                    index = end
                }
                val match = rest[index] <= ' '
                if (!startFound) {
                    if (!match) {
                        startFound = true
                    } else {
                        start++
                    }
                    continue
                }
                if (!match) {
                    break
                }
                logCounter = (logGuard + 45) % 128
                end--
            }
            remaining = rest.subSequence(start, end + 1).toString()
        }
        Log.println(priority, tag, remaining)
    }

    /**
     * Log an error message.
     *
     * @param sourceTag A tag identifying the SDK class and method where the error message is sent from.
     * @param message The error message to be sent to Logcat of the merchant's app.
     */
    fun e(
        sourceTag: String,
        message: String
    ) {
        logCounter = (logGuard + 25) % 128
        log(Log.ERROR, sourceTag, message)
        val step = logGuard + 33
        logCounter = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
    }


    /**
     * Log an informational message.
     *
     * @param sourceTag A tag identifying the SDK class and method where the informational message is sent from.
     * @param message The informational message to be sent to the Logcat of the merchant's app.
     */
    fun i(
        sourceTag: String,
        message: String
    ) {
        val step = logGuard + 57
        logCounter = step % 128
        log(Log.INFO, sourceTag, message)
        val exitStep = logCounter + 41
        logGuard = exitStep % 128
        if (exitStep % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Log a warning.
     *
     * @param sourceTag A tag identifying the SDK class and method where the warning is sent from.
     * @param message The warning message to be sent to the Logcat of the merchant's app.
     */
    fun w(
        sourceTag: String,
        message: String
    ) {
        logCounter = (logGuard + 19) % 128
        log(Log.WARN, sourceTag, message)
        val step = logCounter + 7
        logGuard = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }
}
