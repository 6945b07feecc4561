/*
 * A closed set of three answer states: required, correct, or wrong.
 */
package ixnobex

@InternalZalbeBexAPI
sealed class AnswerState {
    data object Required : AnswerState()
    data object CorrectAnswer : AnswerState()
    data object WrongAnswer : AnswerState()
}
