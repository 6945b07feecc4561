/*
 * Defines a codec subclass whose codec operations all throw UnsupportedOperationException, leaving
 * only the inherited toString usable.
 */
package auth

class DefaultRequest(type: Int) : SerializableCodec(type) {
    companion object {
        /**
         * Shared instance built with type 0, so the inherited toString takes its default branch
         * and never calls toHashMap.
         */
        @JvmField
        val DEFAULT = DefaultRequest(0)
    }

    // This request does not support the codec operations.
    override fun getData(): Any? {
        throw UnsupportedOperationException()
    }

    override fun writeTo(offset: Int, offset2: ByteArray, type: Int) {
        throw UnsupportedOperationException()
    }

    override fun toHashMap(): HashMap<*, *> {
        throw UnsupportedOperationException()
    }
}
