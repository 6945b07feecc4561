package app.attempts

import androidx.compose.animation.animateColorAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import app.scratch.remaining.RemainingCardsLabel
import app.ui.theme3.LocalColors

/**
 * The quiz's tries left (written from its caller, QuizQuestionDialog's header): the remaining cards' label, in the
 * negative colour while a wrong answer is revealed ([state]).
 */
@Composable
fun AttemptsInfo(attemptsLeft: Int, title: String, description: String, textColor: Color, state: Boolean) {
    val color by animateColorAsState(if (state) LocalColors.current.negative else textColor, label = "attempts_color")
    RemainingCardsLabel(numberOfCardsRemaining = attemptsLeft, title = title, subtitle = description, colors = color)
}
