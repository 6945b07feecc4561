package app.zalbebex

/**
 * Returns true when the answer is missing or not filled in.
 *
 */
fun isAnswerEmpty(formAnswer: ZalbeBexFormAnswer?): Boolean {
  return when (formAnswer) {
    is ZalbeBexFormAnswer.ZalbeBexFormTextInput -> {
      // Text made only of whitespace counts as empty.
      formAnswer.text.isBlank()
    }
    is ZalbeBexFormAnswer.ZalbeBexFormCheckboxInput -> {
      !formAnswer.isChecked
    }
    is ZalbeBexFormAnswer.ZalbeBexFiles -> {
      // A list that has files still counts as empty when fileError is set.
      formAnswer.filePaths.isEmpty() || formAnswer.fileError
    }
    null -> true
  }
}
