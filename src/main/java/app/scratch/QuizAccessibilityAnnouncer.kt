/*
 * Announces a message to accessibility services once the quiz is answered; while the answer state
 * is Unanswered nothing is announced.
 */
package app.scratch

import android.view.View
import scratchcard.viewdata.ListState

internal class QuizAccessibilityAnnouncer(
      private val quizState: ListState,
      private val view: View,
      private val announcement: String
        ) {
      suspend fun announce() {
            if (quizState.answerState != ListState.AnswerState.Unanswered) {
                  view.announceForAccessibility(announcement)
            }
      }
}
