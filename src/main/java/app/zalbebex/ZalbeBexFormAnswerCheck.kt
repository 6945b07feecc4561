package app.zalbebex

/**
 * Expected answer with the messages shown for a correct and an incorrect input.
 *
 */
data class ZalbeBexFormAnswerCheck(
  val answer: String,
  val correctMessage: String,
  val incorrectMessage: String
)
