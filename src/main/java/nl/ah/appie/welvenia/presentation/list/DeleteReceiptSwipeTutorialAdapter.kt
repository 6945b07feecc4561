/*
 * Supplies the list row that shows the swipe-to-delete tutorial for DefaultTutorialConfig items.
 * createViewHolder inflates the row and gives it the close callback. When the row is attached,
 * onAttached starts a single slide animation, and bind connects the close button to the callback.
 */
package nl.ah.appie.welvenia.presentation.list

import app.ui.listitems.AdapterDelegate
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import view.binding.DeleteSwipeTutorialBinding
import app.compose.recycler.BaseViewHolder
import app.ui.style.OutlineProviders
import app.ui.style.BackgroundHelper.applySelectableBackground
import tutorial.DefaultTutorialConfig
import tutorial.SwipeTutorialDirection
import tutorial.SwipeTutorialLoopListener
import tutorial.SwipeTutorialRestartListener
import tutorial.SwipeTutorialView

/**
 * Registered for DefaultTutorialConfig items; onClosedClicked is handed to every holder it
 * creates.
 */
class DeleteReceiptSwipeTutorialAdapter(
    val onClosedClicked: () -> Unit
) : AdapterDelegate<BaseViewHolder, Any>(DefaultTutorialConfig::class) {

    override fun createViewHolder(parent: ViewGroup): BaseViewHolder {
        val binding = DeleteSwipeTutorialBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Applies a selectable background to the tutorial view once per created holder, not on
        // each bind.
        applySelectableBackground(binding.tutorialView)

        return ViewHolder(
            binding,
            onClosedClicked
        )
    }

    class ViewHolder(
        val binding: DeleteSwipeTutorialBinding,
        val onClosedClicked: () -> Unit
    ) : BaseViewHolder.TypedViewHolder<DefaultTutorialConfig>(binding.root) {

        /**
         * Can run each time the holder is attached. The isTutorialPlaying flag stops a second
         * animation from being stacked on the same view, and nothing starts until the view reports
         * it is initialised.
         */
        override fun onAttached() {
            with(binding.tutorialView) {
                if (!isTutorialPlaying && isViewInitialized) {
                    // This reads the tutorial view's own elevation. When it is not 12f, slideView
                    // gets the shrink outline provider and 12f elevation, then invalidate redraws
                    // it with the shadow.
                    if (elevation != 12f) {
                        with(slideView) {
                            outlineProvider = OutlineProviders.shrinkOutlineProvider
                            elevation = 12f
                            invalidate()
                        }
                    }
                    when (swipeTutorialDirection) {
                        SwipeTutorialDirection.ToLeft -> {
                            // The slide distance is 72dp converted with the system display metrics
                            // and truncated to whole pixels; at density 3.0 that is -216f. ToLeft
                            // moves over 1000 ms, and its listener is given the view to loop the
                            // animation.
                            SwipeTutorialView.animateTranslationX(
                                slideView,
                                -TypedValue
                                    .applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        72f,
                                        Resources.getSystem().displayMetrics
                                    ).toInt().toFloat(),
                                1000L
                            )
                                .addListener(SwipeTutorialLoopListener(this))
                        }

                        // ToRight moves the same distance in the positive direction over 2000 ms,
                        // with a restart listener instead.
                        SwipeTutorialDirection.ToRight -> {
                            SwipeTutorialView.animateTranslationX(
                                slideView,
                                TypedValue
                                    .applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        72f,
                                        Resources.getSystem().displayMetrics
                                    ).toInt().toFloat(),
                                2000L
                            )
                                .addListener(SwipeTutorialRestartListener(this))
                        }
                    }
                    // Set after whichever direction branch has run, so later attaches skip the
                    // whole block.
                    isTutorialPlaying = true
                }
            }
        }

        /**
         * The item's fields are not read; binding only routes close clicks to the callback.
         */
        override fun bind(item: DefaultTutorialConfig) {
            binding.tutorialView.setOnCloseButtonListener(onClosedClicked)
        }
    }
}
