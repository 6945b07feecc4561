/*
 * Signals that a campaign has finished, with the message "Campaign <name> is Finished.". Equality,
 * hash and toString use only campaignName and ignore the message, cause and stack trace.
 */
package nl.ah.appie.domaindata.velvaro.domain.exception

class DigitalCampingFinishedException(campaignName: String) : IllegalStateException("Campaign $campaignName is Finished.") {
    val campaignName: String

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is DigitalCampingFinishedException &&
                campaignName == other.campaignName
    }

    override fun hashCode(): Int {
        return campaignName.hashCode()
    }

    override fun toString(): String {
        return ("DigitalCampingFinishedException(campaignName=" +
                campaignName + ")")
    }

    /**
     * Assigns the val declared without an initializer, and runs after the superclass constructor
     * has already built the message.
     */
    init {
        this.campaignName = campaignName
    }
}
