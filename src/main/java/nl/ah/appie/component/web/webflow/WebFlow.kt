/*
 * Immutable description of one web flow; @Keep protects it from shrinking.
 */
package nl.ah.appie.component.web.webflow

import androidx.annotation.Keep

@Keep
data class WebFlow(
    val entryUrl: String,
    val exitUrl: String?,
    val type: String,
    val authenticationRequired: Boolean,
    val title: String?,
)
