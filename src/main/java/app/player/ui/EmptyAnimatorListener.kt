/*
 * Animator listener whose callbacks all keep AnimatorListenerAdapter's empty defaults, so it
 * reacts to nothing.
 */
package app.player.ui

import android.animation.AnimatorListenerAdapter

class EmptyAnimatorListener : AnimatorListenerAdapter()
