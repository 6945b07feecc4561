/*
 * Describes a web flow to open: optional title, entry URL, type and an authentication flag.
 */
package nl.ah.appie.component.web.domain.model

import androidx.annotation.Keep

@Keep
data class WebFlowViewData(
    val title: String?,
    val entryUrl: String,
    val type: String,
    val authenticationRequired: Boolean
)
