/*
 * Pairs an expected answer with the messages for correct and incorrect replies.
 */
package ixnobex

data class ZalbeBexFormAnswerCheckViewData(
    val answer: String,
    val correctMessage: String,
    val incorrectMessage: String,
)
