/*
 * Shows a SwipeTutorialItem row in a list and plays the tutorial animation only while the soft
 * keyboard is hidden. When the row is attached, the animation runs at once if no keyboard is
 * visible. A pre-draw listener then replays it whenever the keyboard goes from shown to hidden.
 * The keyboard check compares the window's visible frame with the root view height, and the close
 * callback given to the delegate is passed on to every holder.
 */
package nl.ah.appie.composed.productcard.swipe.tutorial

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver

import bk0.ViewDecorator

import com.eldevex.albertheijn.R

import fl0.AdapterDelegate
import fl0.DelegateViewHolder

import ix.ProductFavoriteSwipeTutorialViewItemBinding

import vu.SwipeTutorialItem

internal class SwipeTutorialAdapterDelegate(
    private val onClosedClicked: () -> Unit
) : AdapterDelegate<SwipeTutorialAdapterDelegate.TutorialViewHolder, SwipeTutorialItem>(SwipeTutorialItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): TutorialViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.product_favorite_swipe_tutorial_view_item, parent, false)

        return TutorialViewHolder(
            ProductFavoriteSwipeTutorialViewItemBinding.bind(view).apply {
                // Decoration runs once when the holder is created, not on every bind.
                ViewDecorator.decorate(this.tutorialView)
            },
            onClosedClicked
        )
    }

    class TutorialViewHolder(
        private val binding: ProductFavoriteSwipeTutorialViewItemBinding,
        private val onCloseClicked: () -> Unit
    ) : DelegateViewHolder.BaseBoundViewHolder<SwipeTutorialItem>(binding.root) {

        private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

        override fun onViewAttached() {
            // Outside a RecyclerView there is nothing to observe, so no animation runs and no
            // listener is added.
            recyclerView?.let { rv ->
                val content = rv.rootView.findViewById<ViewGroup>(android.R.id.content)
                // A missing content view counts as no keyboard, so the animation still runs.
                val isKeyboardVisible = content?.isVisibleKeyboard() ?: false

                if (!isKeyboardVisible) {
                    binding.tutorialView.runAnimation()
                }

                // The listener from a previous attach is removed before a new one is added, and a
                // listener removes itself once the holder is detached.
                preDrawListener?.let { rv.viewTreeObserver.removeOnPreDrawListener(it) }
                preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                    // Starts as false, so the first pre-draw with the keyboard up only records
                    // that state and plays nothing.
                    private var isKeyboardShowing = false

                    override fun onPreDraw(): Boolean {
                        // Returning true lets the frame draw even while the listener removes
                        // itself.
                        if (!binding.root.isAttachedToWindow) {
                            rv.viewTreeObserver.removeOnPreDrawListener(this)
                            return true
                        }
                        val content = rv.rootView.findViewById<ViewGroup>(android.R.id.content)
                        val isKeyboardDisplayed = content?.isVisibleKeyboard() ?: false
                        // Acts only on changes, so pre-draw calls with the keyboard state
                        // unchanged do nothing.
                        if (isKeyboardDisplayed == isKeyboardShowing) {
                            return true
                        }
                        isKeyboardShowing = isKeyboardDisplayed
                        // Plays only when the keyboard closes, which matches the attach-time rule
                        // of animating while no keyboard covers the screen.
                        if (!isKeyboardDisplayed) {
                            binding.tutorialView.runAnimation()
                        }
                        return true
                    }
                }.also { rv.viewTreeObserver.addOnPreDrawListener(it) }
            }
        }

        override fun bind(item: SwipeTutorialItem) {
            // Reapplied on every bind, so a recycled holder always points at this delegate's
            // callback.
            binding.tutorialView.setOnCloseButtonListener(onCloseClicked)
        }

        // The keyboard counts as shown when it hides more than 15% of the screen height
        private fun ViewGroup.isVisibleKeyboard(): Boolean {
            val r = Rect()
            getWindowVisibleDisplayFrame(r)
            val screenHeight = rootView.height

            // Example: with a root height of 2000 and a frame bottom of 1200, the gap is 800,
            // which is above 300, so the keyboard counts as shown; with a frame bottom of 1900 the
            // gap is 100, so it does not.
            val keypadHeight = screenHeight - r.bottom
            return keypadHeight > screenHeight * 0.15
        }
    }
}
