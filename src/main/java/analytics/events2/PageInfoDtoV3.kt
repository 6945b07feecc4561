package analytics.events2

import com.google.gson.annotations.SerializedName
/**
 * The path is sent under "pagePath". It is required, since the event's pageInfo is not nullable.
 */
data class PageInfoDtoV3(
    @SerializedName("pagePath")
    val path: String,
)
