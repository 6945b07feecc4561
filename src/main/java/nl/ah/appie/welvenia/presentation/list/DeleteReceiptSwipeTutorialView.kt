/*
 * Builds the content of the left-swiping delete tutorial. The foreground row carries a red-tinted
 * icon and a label, and a separate background layout sits behind it. setupChildViews composes the
 * label from two string resources with styling applied to the first word only. The foreground and
 * background roots are exposed through slidedView and getBackgroundView, and
 * setOnCloseButtonListener makes the icon act as the close button.
 */
package nl.ah.appie.welvenia.presentation.list

import com.eldevex.albertheijn.R

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import view.binding.ConstraintRootBinding
import view.binding.ImageTextBinding
import app.ui.click.setOnItemClickListener as setClickListener
import tutorial.RoundedTextSpan
import tutorial.SwipeTutorialDirection
import tutorial.SwipeTutorialView

class DeleteReceiptSwipeTutorialView : SwipeTutorialView {

    override val swipeTutorialDirection: SwipeTutorialDirection = SwipeTutorialDirection.ToLeft

    /**
     * Inflated without a parent, so the root is not attached here; slidedView hands it out.
     */
    val binding: ImageTextBinding = ImageTextBinding.inflate(LayoutInflater.from(context), null, false).also {
        it.image.setColorFilter(ContextCompat.getColor(context, R.color.app__bright_red_error))
    }

    val backgroundBinding: ConstraintRootBinding = ConstraintRootBinding.inflate(LayoutInflater.from(context), null, false)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    override fun setupChildViews() {
        val firstWord = context.getString(R.string.app__delete)
        val additionalInfo = context.getString(R.string.app__swipe_to_delete_info_message)
        // Three tab characters separate the bold word from the explanatory text.
        val message = ("$firstWord\t\t\t$additionalInfo")
        val rounded = SpannableStringBuilder(message)

        val textSubtleColour = ContextCompat.getColor(context, R.color.app__text_subtle_colour)
        val tintForwardsUndo = ContextCompat.getColor(context, R.color.app__tint_forwards_undo)

        // The span range ends at firstWord.length + 1, so it covers the word plus the first tab.
        // For a 6-letter word that is 0 to 7, and the two remaining tabs and the info message stay
        // unstyled.
        rounded.setSpan(
            RoundedTextSpan(textSubtleColour, tintForwardsUndo, context),
            0,
            firstWord.length + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // 11sp converted to whole pixels with the system metrics, because AbsoluteSizeSpan takes
        // an int size in pixels here; for example, a scale of 2.0 gives 22.
        val spSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            11f,
            Resources.getSystem().displayMetrics
        ).toInt()
        // Uses the same range and flags as the rounded span, so the smaller text size applies
        // exactly to the highlighted word.
        rounded.setSpan(
            AbsoluteSizeSpan(spSize),
            0,
            firstWord.length + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.label.text = rounded
    }

    override fun getBackgroundView(): View = backgroundBinding.root

    override val slidedView: View get() = binding.root

    /**
     * Clicks on the icon call the callback; the adapter supplies it in bind.
     */
    fun setOnCloseButtonListener(onClosedClicked: () -> Unit) {
        binding.image.setClickListener { onClosedClicked() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
