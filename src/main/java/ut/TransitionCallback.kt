package ut

import android.view.View
import androidx.transition.TransitionListenerAdapter

/**
 * The listener of the plus-min view's expand/collapse transition. The view itself keeps its state (the
 * visibility of its controls is set before the transition runs), so the transition's progress needs no
 * follow-up here.
 */
class TransitionCallback(private val view: View) : TransitionListenerAdapter()
