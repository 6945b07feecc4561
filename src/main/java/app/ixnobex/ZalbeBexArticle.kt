/*
 * Holds an article component: its type and optional data. The data is a document UUID plus blocks,
 * each block having a __typename and nullable paragraph, button set, media, quote and table parts.
 */
package app.ixnobex

import app.model4.ContentZalbeBexComponentType

data class ZalbeBexArticle(
    val type: ContentZalbeBexComponentType,
    val data: Data?
) {
    data class Data(
        val documentUUID: String,
        val blocks: List<Block>
    ) {}

    data class Block(
        val __typename: String,
        val zalbeBexParagraph: ZalbeBexParagraph?,
        val zalbeBexButtonSet: ZalbeBexButtonSet?,
        val zalbeBexMedia: ZalbeBexMedia?,
        val zalbeBexQuote: ZalbeBexQuote?,
        val zalbeBexTable: ZalbeBexTable?
    ) {}

}
