/*
 * Value type pairing an FAQ item's title with its content text.
 */
package tordelia

data class FaqItemModel(val title: String, val content: String)
