/*
 * Provides a base for typed codecs, plus static helpers that pack and unpack 32- and 64-bit
 * integers in either byte order and decode Base64 Java-serialized maps. Subclasses supply getData,
 * writeTo and toHashMap. The constructor's type picks how toString renders, and type 3 serializes
 * toHashMap into the Base64 text that decodeMap reads back.
 */
package auth

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

abstract class SerializableCodec(type: Int) {
    companion object {
        fun readIntBigEndian(offset: Int, offset2: ByteArray): Int {
            // The top byte needs no 255 mask because shl 24 discards its sign-extended bits; bytes
            // 01 02 03 04 give 0x01020304. Four bytes from offset must exist.
            return ((offset2[offset].toInt() shl 24) or (offset2[offset + 1].toInt() and 255 shl 16) or (offset2[offset + 2].toInt() and 255 shl 8)) or (offset2[offset + 3].toInt() and 255)
        }

        fun writeIntBigEndian(value: Int, offset: ByteArray, offset2: Int) {
            offset[offset2] = (value ushr 24).toByte()
            offset[offset2 + 1] = (value ushr 16).toByte()
            offset[offset2 + 2] = (value ushr 8).toByte()
            offset[offset2 + 3] = value.toByte()
        }

        fun writeIntLittleEndian(value: Int, offset: ByteArray, offset2: Int) {
            offset[offset2] = value.toByte()
            offset[offset2 + 1] = (value ushr 8).toByte()
            offset[offset2 + 2] = (value ushr 16).toByte()
            offset[offset2 + 3] = (value ushr 24).toByte()
        }

        fun readIntLittleEndian(offset: Int, offset2: ByteArray): Int {
            // Mirrors the big-endian read: the byte at offset is least significant, and only the
            // last byte stays unmasked.
            return (((offset2[offset].toInt() and 255) or (offset2[offset + 1].toInt() and 255 shl 8) or (offset2[offset + 2].toInt() and 255 shl 16)) or (offset2[offset + 3].toInt() shl 24))
        }

        fun readLongLittleEndian(
            offset: Int,
            offset2: ByteArray,
        ): Long {
            // Each half is masked with 0xFFFFFFFF before combining, so a low word of -1
            // contributes 0xFFFFFFFF instead of setting all 64 bits.
            return (readIntLittleEndian(
                offset = offset,
                offset2 = offset2
            ).toLong() and 4294967295L) or
                (readIntLittleEndian(
                    offset = offset + 4,
                    offset2 = offset2
                ).toLong() and 4294967295L shl 32)
        }

        /**
         * Writes the high word at offset and the low word at offset + 4; writeLongLittleEndian
         * reverses both the word order and the byte order.
         */
        fun writeLongBigEndian(
            offset: Int,
            value: Long,
            offset2: ByteArray,
        ) {
            writeIntBigEndian(
                value = (value ushr 32).toInt(),
                offset = offset2,
                offset2 = offset
            )
            writeIntBigEndian(
                value = (value and 4294967295L).toInt(),
                offset = offset2,
                offset2 = offset + 4
            )
        }

        fun writeLongLittleEndian(
            offset: Int,
            value: Long,
            offset2: ByteArray,
        ) {
            writeIntLittleEndian(
                value = (4294967295L and value).toInt(),
                offset = offset2,
                offset2 = offset
            )
            writeIntLittleEndian(
                value = (value ushr 32).toInt(),
                offset = offset2,
                offset2 = offset + 4
            )
        }

        fun decodeMap(value: String?): HashMap<*, *>? {
            var toReturn: HashMap<*, *>? = null
            try {
                // Null or empty input skips decoding and returns null. IOException and
                // ClassNotFoundException are logged and also yield null, while other failures,
                // such as an object that is not a HashMap, propagate.
                if (!TextUtils.isEmpty(value)) {
                    val byteInputStream =
                        ByteArrayInputStream(Base64.decode(value!!.toByteArray(), Base64.DEFAULT))
                    toReturn = ObjectInputStream(byteInputStream).readObject() as HashMap<*, *>?
                }
            } catch (throwable: IOException) {
                Log.d("d", "decode object failure")
            } catch (throwable: ClassNotFoundException) {
                Log.d("d", "decode object failure")
            }
            return toReturn
        }
    }

    /**
     * Set once from the constructor and read only by toString.
     */
    private var mType: Int = 0
    init {
        mType = type
    }

    abstract fun getData(): Any?

    abstract fun writeTo(offset: Int, offset2: ByteArray, type: Int)

    abstract fun toHashMap(): HashMap<*,*>

    override fun toString(): String {
        return when(mType) {
            // Type 3 renders its map as a Base64-encoded serialized object.
            3 -> {
                var encoded: String?
                val byteArrayOS = ByteArrayOutputStream()
                try {
                    val objectOS = ObjectOutputStream(byteArrayOS)
                    objectOS.writeObject(toHashMap())
                    objectOS.close()
                    encoded = Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT)
                } catch (t:IOException) {
                    encoded = null
                }

                // An IOException leaves encoded null, so this !! throws NullPointerException
                // instead of returning text.
                encoded!!
            }
            else -> super.toString()
        }
    }

}
