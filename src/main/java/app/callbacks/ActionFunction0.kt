/*
 * Wraps a target object and an integer selector so that one no-argument function class can carry
 * several unrelated callbacks. On invoke, the branch chosen by kind casts the target to the type
 * it needs and returns its result as Any. A target of the wrong type for its kind fails with
 * ClassCastException when invoked, not when constructed. Branches that only have side effects
 * return Unit.
 */
package app.callbacks

import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.tortalin.presentation.OptInDialogFragment
import booster.ChangeStampsBoosterBinding
import carousel.Carousel
import app.navigation.NavigationRequest
import nl.ah.appie.app.belbetor.BelbetorActivity
import nl.ah.appie.util.view.ProgressButton
import belbetor.BelbeTorFragment
import belbetor.sound.SoundEffect

/** Runs one of several callbacks, selected by [kind], against [target]. */
class ActionFunction0(@JvmField val target: Any, @JvmField val kind: Int) : Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // Any kind outside 0 to 5 falls to the else branch, which treats the target as a plain
        // no-argument function and discards its result.
        return when (kind) {
            0 -> {
                val view = (target as ChangeStampsBoosterFragment).requireView()
                // id always holds the view currently being looked up, and each successful lookup
                // advances it before the next one, so the error below names exactly the first
                // missing view.
                var id = 2131362135
                val firstImage = ViewBindings.findChildViewById<ImageView>(view, 2131362135)
                if (firstImage != null) {
                    id = 2131362188
                    val button = ViewBindings.findChildViewById<ProgressButton>(view, 2131362188)
                    if (button != null) {
                        id = 2131362236
                        val secondImage = ViewBindings.findChildViewById<ImageView>(view, 2131362236)
                        if (secondImage != null) {
                            id = 2131362531
                            val firstText = ViewBindings.findChildViewById<TextView>(view, 2131362531)
                            if (firstText != null) {
                                id = 2131362739
                                val secondText = ViewBindings.findChildViewById<TextView>(view, 2131362739)
                                if (secondText != null) {
                                    // All five children were found; the root is then cast to
                                    // ConstraintLayout, so a root of another type throws
                                    // ClassCastException here instead of the missing-view error.
                                    return ChangeStampsBoosterBinding(
                                        view as ConstraintLayout,
                                        firstImage,
                                        button,
                                        secondImage,
                                        firstText,
                                        secondText
                                    )
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the saved id
                // into its resource name for the message.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            1 -> {
                val state = target as Carousel.State
                // True when the current index equals the last index. For example, 5 items with
                // currentIndex 4 gives true. With an empty list lastIndex is -1, so the result is
                // true only if currentIndex is also -1.
                state.currentIndex == state.items.lastIndex
            }
            2 -> {
                val soundPlayer = (target as BelbetorActivity).viewModel.soundPlayer
                // Flips playback on or off from its current value and then plays the bonus sound;
                // this branch always returns true.
                soundPlayer.setPlaybackEnabled(!soundPlayer.isPlaybackEnabled())
                soundPlayer.playSound(SoundEffect.ItemBonus)
                true
            }
            3 -> {
                (target as BelbeTorFragment).requireParentFragment()
            }
            // Returns the Compose state's current Boolean without changing it.
            4 -> {
                (target as MutableState<Boolean>).value
            }
            5 -> {
                val viewModel = (target as OptInDialogFragment).viewModel()
                // Sends a navigation request for the fixed opt-in route through the view model's
                // event tracker.
                viewModel.eventTracker.send(NavigationRequest("/digital-savings/opt-in"))
                Unit
            }
            else -> {
                (target as Function0<*>).invoke()
                Unit
            }
        }
    }
}
