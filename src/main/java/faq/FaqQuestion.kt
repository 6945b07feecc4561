/*
 * Holds one FAQ entry as a title paired with its text.
 */
package faq

data class FaqQuestion(val title: String, val text: String)
