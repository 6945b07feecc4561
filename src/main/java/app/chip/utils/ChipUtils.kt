package app.chip.utils

import android.content.Context
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import com.eldevex.albertheijn.R
import tutorial.RoundedTextSpan

/**
 * Spans that draw a part of a text as a chip.
 */
object ChipUtils {

    /** A chip on the subtle text colour, in the colours of the app's other rounded text labels. */
    fun createTextSpan(context: Context): ReplacementSpan =
        RoundedTextSpan(
            ContextCompat.getColor(context, R.color.app__text_subtle_colour),
            ContextCompat.getColor(context, R.color.app__tint_forwards_undo),
            context,
        )
}
