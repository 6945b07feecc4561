/*
 * Pairs a link type with a URI string.
 */
package app.ixnobex

import app.model4.EntryPointTargetLinkType

data class TargetData(
    val type: EntryPointTargetLinkType,
    val uri: String,
)
