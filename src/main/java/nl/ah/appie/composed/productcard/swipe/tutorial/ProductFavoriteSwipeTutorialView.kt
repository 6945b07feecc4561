/*
 * Tutorial card that slides to the right to teach the swipe-to-favorite gesture. It supplies its
 * parent SwipeTutorialView with a sliding view, a background view revealed under it, and a fixed
 * direction. It also puts the title and description text on the sliding view and exposes a hook
 * for the close button.
 */
package nl.ah.appie.composed.productcard.swipe.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.eldevex.albertheijn.R

import sx.ProductFavoriteTutorialBackgroundLayoutBinding
import sx.ProductFavoriteTutorialSlideOutLayoutBinding

import vu.SwipeTutorialDirection
import vu.SwipeTutorialView

import zk0.onSingleClick

class ProductFavoriteSwipeTutorialView(context: Context, attrs: AttributeSet?) : SwipeTutorialView(context, attrs) {

    /**
     * Fixed at ToRight and returned unchanged by swipeTutorialDirection.
     */
    private val direction = SwipeTutorialDirection.ToRight

    private val slidingViewBinding: ProductFavoriteTutorialSlideOutLayoutBinding

    private val backgroundViewBinding: ProductFavoriteTutorialBackgroundLayoutBinding

    override val backgroundView: View
        get() = backgroundViewBinding.root

    override val slidedView: View
        get() = slidingViewBinding.root

    override val swipeTutorialDirection: SwipeTutorialDirection
        get() = direction

    init {
        val viewInflater = LayoutInflater.from(context)

        // Inflated with no parent and not attached, so the parent class decides where both views
        // go.
        slidingViewBinding = ProductFavoriteTutorialSlideOutLayoutBinding.bind(
            viewInflater
                .inflate(
                    R.layout.product_favorite_tutorial_slide_out_layout,
                    null, false
                )
        )

        backgroundViewBinding = ProductFavoriteTutorialBackgroundLayoutBinding.bind(
            viewInflater
                .inflate(
                    R.layout.product_favorite_tutorial_background_layout,
                    null, false
                )
        )
    }

    /**
     * Title and description go through createTutorialText into the single title view; the
     * description has no view of its own.
     */
    override fun bindText() {
        val title = context.getString(R.string.product_favorite_swipe_tutorial_title)
        val description = context.getString(R.string.product_favorite_swipe_tutorial_text)

        slidingViewBinding.title.text =
            createTutorialText(title, description)
    }

    fun setOnCloseButtonListener(onClosedClicked: () -> Unit) {
        // Each call sets the handler through onSingleClick, and the caller's callback gets no
        // arguments.
        slidingViewBinding.closeButton.onSingleClick { onClosedClicked() }
    }
}
