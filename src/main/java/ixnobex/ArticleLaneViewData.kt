/*
 * Holds one article lane as a document UUID and its field components.
 */
package ixnobex

data class ArticleLaneViewData(
    val documentUUID: String,
    val articleFields: List<ComponentViewData>,
) : ZalbeBexViewDataComponent
