/*
 * Holds one analytics event as a plain value (a device, a time, an event identifier and a
 * free-form payload), and compares, hashes and prints it field by field.
 */
package analytics4

class AnalyticsEvent(
    val deviceId: String,
    val timestamp: Long,
    val eventId: String,
    val payload: Map<String, Any?>,
) {
    /**
     * Set to 0L for every instance, so it never tells two events apart in equals or hashCode;
     * equality rests on the other four fields.
     */
    val id: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AnalyticsEvent) return false
        if (this.id != other.id) return false
        if (this.deviceId != other.deviceId) return false
        if (this.timestamp != other.timestamp) return false
        if (this.eventId != other.eventId) return false
        // Map equality compares entries, not insertion order, so payloads with the same pairs in a
        // different order still match.
        if (this.payload != other.payload) return false
        return true
    }

    override fun hashCode(): Int {
        var result = this.id.hashCode()
        result = 31 * result + this.deviceId.hashCode()
        result = 31 * result + this.timestamp.hashCode()
        result = 31 * result + this.eventId.hashCode()
        result = 31 * result + this.payload.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnalyticsEventModel(id=" +
                this.id +
                ", deviceId=" +
                this.deviceId +
                ", timestamp=" +
                this.timestamp +
                ", eventId=" +
                this.eventId +
                ", payload=" +
                this.payload +
                ")"
    }
}
