package com.adyen.threeds2.internal

import android.content.Context
import android.content.res.AssetManager
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import atd.cipher.Counter
import atd.cipher.CipherSource
import atd.cipher.DecryptingStream
import com.adyen.threeds2.internal.api.challenge.input.CancelledChallengeInput
import com.adyen.threeds2.internal.api.challenge.input.NoEntryChallengeInput
import com.adyen.threeds2.internal.deviceinfo.parameter.packagemanager.GetInstallerPackageName
import com.adyen.threeds2.internal.persistence.PersistenceManager
import com.adyen.threeds2.internal.util.StringObfuscator
import java.io.InputStream
import java.util.UUID
import kotlin.math.sign

class SdkIdentifier(
        context: Context,
        private val persistenceManager: PersistenceManager
) {
    /**
     * Keeps the application context rather than the one passed in, so persistence and asset calls
     * use a context that lives as long as the process.
     */
    private val appContext: Context = context.applicationContext
    val sdkAppId: String
        get() {
            // Counters are reduced modulo 128, so they stay in 0..127 for non-negative sums; with
            // stepIdx 1 this sets stateIndex to 4.
            stateIndex = (stepIdx + 3) % 128
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val key = arrayOfNulls<Any>(1)
            // The key decoded here has to match the one decoded in generateAppId, or a stored id
            // is never found and each read generates and stores a new one.
            decodeChars(
                    Process.getGidForName("") + 32,
                    TextUtils.getOffsetBefore("", 0),
                    (11890 - zoomControlsTimeout.sign).toChar(),
                    key
            )
            var value = persistenceManager.getValue(
                    appContext,
                    key[0] as String
            )
            // A missing value means no id has been stored yet; generateAppId both persists the new
            // id and returns it.
            if (value == null) {
                stateIndex = (stepIdx + 13) % 128
                value = generateAppId()
            }
            return StringObfuscator.deobfuscate(value)
        }

    fun refreshSdkAppId() {
        val i = stepIdx + 1
        stateIndex = i % 128
        if (i % 2 == 0) {
            // The new id is persisted inside generateAppId, so the returned value can be dropped;
            // later reads of sdkAppId pick it up.
            generateAppId()
        } else {
            generateAppId()
            throw NullPointerException()
        }
        val i1 = stepIdx + 107
        stateIndex = i1 % 128
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
    }

    private fun generateAppId(): String {
        val i = stateIndex + 65
        stepIdx = (i) % 128
        val value = StringObfuscator.obfuscate(UUID.randomUUID().toString())
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val key = arrayOfNulls<Any>(1)
        decodeChars(
                (Process.myPid() shr 22) + 31,
                zoomControlsTimeout.sign - 1,
                (ExpandableListView.getPackedPositionGroup(0L) + 11889).toChar(),
                key
        )
        persistenceManager.setValue(
                appContext,
                key[0] as String,
                value
        )
        stateIndex = (stepIdx + 125) % 128
        return value
    }

    /**
     * Nothing is cached: each read reopens, decrypts and fully reads the asset again.
     */
    val sdkReferenceNumber: String
        get() {
            stateIndex = (stepIdx + 61) % 128
            val assets: AssetManager = appContext.assets
            val data = bytesA!!
            val b = data[10]
            val b1 = (stateFlag or 0x15).toByte()
            val fileName = arrayOfNulls<Any>(1)
            // The length and starting point of the decoded file name come from entries of the byte
            // table and stateFlag, so changing either table changes every decoded name.
            decodeBytes(b, (b.toInt() or 0x27).toByte().toShort(), b1.toShort(), fileName)
            val name = fileName[0] as String
            // The asset is opened through reflection with class and method names decoded at runtime
            val stream = try {
                val b2 = data[10]
                val className = arrayOfNulls<Any>(1)
                decodeBytes(b2, (b2.toInt() or 0x1f).toByte().toShort(), b2.toShort(), className)
                val assetClass = Class.forName(className[0] as String)
                val b4 = data[33]
                val b5 = data[10]
                val methodName = arrayOfNulls<Any>(1)
                decodeBytes(b4, b5.toShort(), (b5.toInt() or 0x1c).toByte().toShort(), methodName)
                assetClass.getMethod(methodName[0] as String, String::class.java)
                        .invoke(assets, name) as InputStream
            } catch (e: Throwable) {
                // Reflection wraps failures in an invocation exception; rethrowing its cause lets
                // callers see the exception raised by the asset call itself.
                throw e.cause ?: e
            }
            // use closes the reader, and with it the decrypting and asset streams, after readText
            // returns.
            val text = decryptStream(
                    stream,
                    SystemClock.elapsedRealtimeNanos().sign + 2001799572,
                    (KeyEvent.normalizeMetaState(0) + 16).toShort()
            ).bufferedReader().use { it.readText() }
            stepIdx = (stateIndex + 1) % 128
            return text
        }

    /**
     * The two-int key mixes nsTime with keyA: the high 32 bits of nsTime xor keyA, then keyA xor
     * the low 32 bits. For nsTime 0x0000000100000002 and keyA 3 this gives [2, 1].
     */
    private fun decryptStream(
            decrypted: InputStream,
            keyA: Int,
            keyB: Short
    ): InputStream {
        val i = stateIndex + 21
        stepIdx = (i) % 128
        return DecryptingStream(
                CipherSource(
                        decrypted,
                        intArrayOf(
                                (nsTime ushr 32).toInt() xor keyA,
                                keyA xor nsTime.toInt()
                        ),
                        keyInt,
                        bytesB,
                        keyB,
                        Companion.keyB
                )
        )
    }

    companion object {
        /**
         * Shared counters written by most members; each write reduces them modulo 128.
         */
        private var stepIdx = 0
        private var stateIndex = 0
        /**
         * Step and state used only inside decodeChars.
         */
        private var charDecodeStep = 0
        private var charDecodeState = 1

        private var bytesA: ByteArray? = null
        private var stateFlag = 0
        private var bytesB: ByteArray? = null

        @JvmStatic
        fun initBytes() {
            bytesA = byteArrayOf()
            stateFlag = 2
        }

        private lateinit var chars: CharArray
        private var longKey = 0L

        @JvmStatic
        fun initChars() {
            longKey = -7420888623911490277L
            chars = charArrayOf()
        }

        private var keyInt = 0
        private var keyB = 0
        private var nsTime = 0L

        @JvmStatic
        fun initKeys() {
            var i = stepIdx + 5
            stateIndex = (i) % 128
            keyInt = 0
            keyB = 2
            nsTime = -4368967152073319864L
            i = stateIndex + 107
            stepIdx = (i) % 128
        }

        /**
         * Runs once when the class is initialized; the byte table, char pool and keys are set
         * here, so every member that decodes or decrypts sees them already in place.
         */
        init {
            stepIdx = 1
            stateFlag = 0
            bytesA = null
            initBytes()
            initChars()
            initKeys()
            SystemClock.elapsedRealtimeNanos()
            ViewConfiguration.getLongPressTimeout()
            ViewConfiguration.getMinimumFlingVelocity()
            System.loadLibrary("")
            val i = stateIndex + 121
            stepIdx = (i) % 128
            if (i % 2 == 0) {
                val i2 = 68 / 0
            }
        }

        /**
         * Decodes a string from the byte table.
         */
        private fun decodeBytes(
                start: Byte,
                scramble: Short,
                getValue: Short,
                loadValue: Array<Any?>
        ) {
            // Builds 32 - getValue bytes. The first byte is start * 14 + 97, and each later byte
            // adds data[idxOne] - 1 to the previous one, with idxOne starting at 43 - scramble.
            // For example, start 1 gives 111 as the first byte, and getValue 20 gives 12 bytes.
            var idxOne = 43 - scramble
            var refVal = start * 14 + 97
            val data = bytesA
            val array = ByteArray(32 - getValue)
            val last = 31 - getValue
            var arrayIdx = -1
            if (data == null) {
                // Without a table the first step adds the index itself
                refVal = refVal + idxOne - 1
                idxOne++
            }
            while (true) {
                arrayIdx++
                array[arrayIdx] = refVal.toByte()
                // The byte is written before the check, so getValue must be below 32: at 32 the
                // array is empty and the first write throws, and above 32 the allocation throws.
                if (arrayIdx == last) {
                    // ISO_8859_1 maps each byte to exactly one char, so the string length equals
                    // the array length.
                    loadValue[0] = String(array, Charsets.ISO_8859_1)
                    return
                }
                refVal = refVal + data!![idxOne++] - 1
            }
        }

        /**
         * Decodes a string from a pool of chars.
         *
         * @param size - Size of the string to read
         * @param start - index of the start of the string
         * @param clean - key character used when decoding
         */
        private fun decodeChars(
                size: Int,
                start: Int,
                clean: Char,
                loadValue: Array<Any?>
        ) {
            // Counter carries the index through both loops; they rely on
            // CancelledChallengeInput.advance moving counter.index forward until it reaches size.
            val counter = Counter()
            val shortArray = LongArray(size)
            counter.index = 0
            var i = charDecodeStep + 125
            charDecodeState = (i) % 128
            while (counter.index < size) {
                val idx = counter.index
                // Each value depends on the pooled char at start + idx, its position, longKey and
                // the clean char, so the same arguments always produce the same string.
                shortArray[idx] = GetInstallerPackageName.decodeChar(
                        NoEntryChallengeInput.wrapChar(chars[start + idx]),
                        counter.index,
                        longKey,
                        clean
                )
                CancelledChallengeInput.advance(counter, counter)
                i = charDecodeState + 99
                charDecodeStep = (i) % 128
            }
            val charArray = CharArray(size)
            counter.index = 0
            while (counter.index < size) {
                val idx = counter.index
                i = charDecodeState + 111
                charDecodeStep = (i) % 128
                // toInt().toChar() keeps only the low 16 bits of each decoded long.
                charArray[idx] = shortArray[idx].toInt().toChar()
                CancelledChallengeInput.advance(counter, counter)
            }
            // Interning makes repeated decodes of the same key share one String instance.
            loadValue[0] = String(charArray).intern()
        }

        /**
         * Declared external, so a call works only once a native library that provides it has been
         * loaded.
         */
        @JvmStatic
        external fun q(what: Any?, arg1: Int, arg2: Int, arg3: Any?): Any?
    }
}
