/*
 * Holds a placeholder component's type and its two required string identifiers.
 */
package app.ixnobex

import app.model4.ContentZalbeBexComponentType

data class ZalbeBexPlaceholder(
    val type: ContentZalbeBexComponentType,
    val hardcodedComponentId: String,
    val hardcodedComponentType: String,
)
