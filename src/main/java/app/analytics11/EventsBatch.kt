/*
 * Packs app info, client info and a list of events into one batch for Gson, stamped with the time
 * it was created. The secondary constructor takes the older event type, drops null entries and
 * converts the rest with toV3 before building the ArrayList. Its userAgent argument is stored as
 * dataSource. equals and hashCode include the timestamp.
 */
package app.analytics11

import analytics.events2.EventDtoV3 as EventDto
import java.time.Instant
import com.google.gson.annotations.SerializedName

internal class EventsBatch(
    @SerializedName("app") private val app: AppInfo,
    @SerializedName("client") private val client: GeneralClientInfo,
    @SerializedName("events") private val events: ArrayList<EventDto>,
    @SerializedName("dataSource") private val dataSource: String,
    @SerializedName("deviceType") private val deviceType: String
) {
    /**
     * Set once from the clock when the object is built. Two batches built from the same inputs in
     * different milliseconds are therefore not equal.
     */
    @SerializedName("batchTimestamp")
    private val batchTimestamp = Instant.now().toEpochMilli()

    /**
     * Example: the input [e1, null, e2] gives a batch of two converted events in their original
     * order, and an empty list gives an empty batch.
     */
    constructor(
        app: AppInfo,
        general: GeneralClientInfo,
        events: List<analytics.events2.EventDto?>,
        userAgent: String,
        deviceType: String,
    ) : this(app, general, ArrayList(events.filterNotNull().map { it.toV3() }), userAgent, deviceType)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventsBatch) return false

        if (app != other.app) return false
        if (client != other.client) return false
        if (events != other.events) return false
        if (batchTimestamp != other.batchTimestamp) return false
        if (dataSource != other.dataSource) return false
        if (deviceType != other.deviceType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = app.hashCode()
        result = 31 * result + client.hashCode()
        result = 31 * result + events.hashCode()
        result = 31 * result + batchTimestamp.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + deviceType.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventsBatchDtoV3(" +
            "appInfo=$app, " +
            "generalClientInfo=$client, " +
            "events=$events, " +
            "batchTimestamp=$batchTimestamp, " +
            "dataSource=$dataSource, " +
            "deviceType=$deviceType" +
            ")"
    }
}
