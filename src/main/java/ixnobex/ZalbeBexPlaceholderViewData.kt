/*
 * Holds only a component id, under both component view-data interfaces.
 */
package ixnobex

data class ZalbeBexPlaceholderViewData(
    val id: String,
) : ComponentViewData, ZalbeBexViewDataComponent
