/*
 * Sets the transition's target to the inverse of showAnswer, so the content animates out when the
 * answer is shown.
 */
package app.scratch

import androidx.compose.animation.core.MutableTransitionState
import scratchcard.viewdata.ListState

internal class QuizVisibilityUpdater(
      private val visibleState: MutableTransitionState<Boolean>,
      private val quizState: ListState
) {
      suspend fun update() {
            visibleState.targetState = !quizState.showAnswer
      }
}
