/*
 * A value holder of a name, an optional request id and a version, compared by value across all
 * three fields. Unlike the discount labels, it is not Parcelable.
 */
package app.checkout7

class DataLakeModel(
    val name: String,
    val requestId: String?,
    val version: String
) {
    public override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataLakeModel) return false
        if (this.name != other.name) return false
        if (this.requestId != other.requestId) return false
        if (this.version != other.version) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = this.name.hashCode()
        // A null request id adds 0 to the hash, which keeps hashing consistent with equals, where
        // two null ids count as equal.
        result = 31 * result + (this.requestId?.hashCode() ?: 0)
        result = 31 * result + this.version.hashCode()
        return result
    }

    public override fun toString(): String {
        return "DataLakeModel(name=${this.name}, requestId=${this.requestId}, version=${this.version})"
    }
}
