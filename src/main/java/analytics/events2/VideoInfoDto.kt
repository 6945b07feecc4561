/*
 * Describes a video for analytics, with Gson keys taken from the annotations; only videoProvider
 * is nullable.
 */
package analytics.events2

import com.google.gson.annotations.SerializedName as JsonName

data class VideoInfoDto(
    @JsonName("videoId")
    val id: String,
    @JsonName("videoName")
    val name: String,
    @JsonName("videoUrl")
    val url: String,
    @JsonName("videoProvider")
    val videoProvider: String?,
    @JsonName("videoLength")
    val videoLength: Long,
    @JsonName("videoWatched")
    val videoWatched: Int,
) {
    /**
     * Prints the label VideoInfoDtoV3 and shows videoLength and videoWatched as lengthInSeconds
     * and watchedPercentage; the code does not enforce those units.
     */
    override fun toString(): String {
         return "VideoInfoDtoV3(" +
             "id=$id, " +
             "name=$name, " +
             "url=$url, " +
             "provider=$videoProvider, " +
             "lengthInSeconds=$videoLength, " +
             "watchedPercentage=$videoWatched" +
             ")"
    }
}
