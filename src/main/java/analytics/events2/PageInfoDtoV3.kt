package analytics.events2

import jd.b_2

/**
 * The path is sent under "pagePath". It is required, since the event's pageInfo is not nullable.
 */
data class PageInfoDtoV3(
    @b_2("pagePath")
    val path: String,
)
