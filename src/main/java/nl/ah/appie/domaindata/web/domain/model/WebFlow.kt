/*
 * Describes one web flow: its entry url, type and whether authentication is required, plus an
 * optional exit url and title.
 */
package nl.ah.appie.domaindata.web.domain.model

import androidx.annotation.Keep

@Keep
data class WebFlow(
    val entryUrl: String,
    val exitUrl: String?,
    val type: String,
    val authenticationRequired: Boolean,
    val title: String?
)
