/*
 * Describes the running client. The Android version name, SDK level, device manufacturer and model
 * come from the constructor. The name, GraphQL client name and version are fixed strings, the same
 * in every instance. Equality, hashing and printing cover all seven values, so two instances are
 * equal exactly when their four constructor arguments match. UserAgent reads the name, version and
 * device fields to build its header text.
 */
package clientinfo

class ClientInfo(
        val androidVersionName: String,
        val androidSdkVersionNumber: Int,
        val deviceManufacturer: String,
        val deviceModel: String
) {
    /**
     * These three constants take part in equals and hashCode like the other fields, though they
     * never differ between instances.
     */
    val name: String = "Appie"

    val graphQLClientName: String = "appie-android"

    val version: String = "8.76"

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ClientInfo) return false
        if (this.name != other.name) return false
        if (this.graphQLClientName != other.graphQLClientName) return false
        if (this.androidSdkVersionNumber != other.androidSdkVersionNumber) return false
        if (this.androidVersionName != other.androidVersionName) return false
        if (this.version != other.version) return false
        if (this.deviceManufacturer != other.deviceManufacturer) return false
        if (this.deviceModel != other.deviceModel) return false
        return true
    }

    /**
     * Mixes the same seven fields that equals compares, each step multiplying by 31, so equal
     * instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = this.name.hashCode()
        result = 31 * result + this.graphQLClientName.hashCode()
        result = 31 * result + this.androidSdkVersionNumber.hashCode()
        result = 31 * result + this.androidVersionName.hashCode()
        result = 31 * result + this.version.hashCode()
        result = 31 * result + this.deviceManufacturer.hashCode()
        result = 31 * result + this.deviceModel.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClientInfo(name=" +
                this.name +
                ", graphQLClientName=" +
                this.graphQLClientName +
                ", androidSdkVersionNumber=" +
                this.androidSdkVersionNumber +
                ", androidVersionName=" +
                this.androidVersionName +
                ", version=" +
                this.version +
                ", deviceManufacturer=" +
                this.deviceManufacturer +
                ", deviceModel=" +
                this.deviceModel +
                ")"
    }
}
