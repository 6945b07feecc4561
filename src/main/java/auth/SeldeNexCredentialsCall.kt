/*
 * Wraps a mutable seldeNexNumber in a type-0 codec subclass whose codec operations all throw.
 * Equality, hashing and toString derive solely from that one field.
 */
package auth

class SeldeNexCredentialsCall protected constructor() : SerializableCodec(0) {

    var seldeNexNumber: String? = null

    // This call does not support the codec operations.
    override fun getData(): Any? {
        throw UnsupportedOperationException()
    }

    override fun writeTo(offset: Int, offset2: ByteArray, type: Int) {
        throw UnsupportedOperationException()
    }

    override fun toHashMap(): HashMap<*, *> {
        throw UnsupportedOperationException()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeldeNexCredentialsCall) return false

        if (seldeNexNumber != other.seldeNexNumber) return false

        return true
    }

    override fun hashCode(): Int {
        // A null number hashes to 0, which matches equals treating two null numbers as equal.
        return seldeNexNumber?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SeldeNexMemberCredentialsCall(" +
            "seldeNexNumber=$seldeNexNumber" +
            ")"
    }


}
