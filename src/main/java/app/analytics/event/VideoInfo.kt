/*
 * Carries one video's identity, source and viewing progress with value equality over all six
 * properties, a matching hashCode and a readable toString. VideoProvider maps each provider to a
 * lowercase code string, and fromCode turns such a string back into the enum.
 */
package app.analytics.event

class VideoInfo(
    val id: String,
    val name: String,
    val url: String,
    val provider: VideoProvider?,
    val lengthInSeconds: Long,
    val watchedPercentage: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoInfo) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (url != other.url) return false
        if (provider != other.provider) return false
        if (lengthInSeconds != other.lengthInSeconds) return false
        if (watchedPercentage != other.watchedPercentage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (provider?.hashCode() ?: 0)
        result = 31 * result + lengthInSeconds.hashCode()
        result = 31 * result + watchedPercentage
        return result
    }

    /**
     * The printed prefix is Video, not the class name.
     */
    override fun toString() = "Video(id=$id, name=$name, url=$url, provider=$provider, lengthInSeconds=$lengthInSeconds, watchedPercentage=$watchedPercentage)"

    enum class VideoProvider(val code: String) {
        SelnoRix(code = "blue billywig"),
        YouTube(code = "youtube");

        companion object {
            /**
             * Matching is exact and case-sensitive against entries in declaration order; null or
             * an unknown code yields null, so "YouTube" returns null while "youtube" returns
             * YouTube.
             */
            fun fromCode(code: String?): VideoProvider? = entries.firstOrNull { it.code == code }
        }
    }
}
