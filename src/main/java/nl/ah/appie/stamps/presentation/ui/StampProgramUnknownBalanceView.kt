/*
 * Shows a fixed card for a stamp program whose balance is unknown. It inflates its layout and
 * checks that the icon, title and subtitle exist. It then styles itself as a padded, rounded,
 * tinted card and exposes the title and subtitle as one spoken description.
 */
package nl.ah.appie.stamps.presentation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.eldevex.albertheijn.R

class StampProgramUnknownBalanceView(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs, 0) {

    init {
        // The inflate is needed so the lookups below can find the child views; a missing id fails
        // at once with its resource name.
        LayoutInflater.from(context).inflate(R.layout.stamp_view_unknown_balance_card, this)

        // Returns Nothing, so each elvis below yields a non-null view or throws with the id's
        // resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        // Only the icon's presence is checked; the view itself is not kept.
        ViewBindings.findChildViewById<ImageView>(this, R.id.icon) ?: missingView(R.id.icon)
        val subtitle = ViewBindings.findChildViewById<TextView>(this, R.id.unknown_balance_subtitle)
            ?: missingView(R.id.unknown_balance_subtitle)
        val title = ViewBindings.findChildViewById<TextView>(this, R.id.unknown_balance_title)
            ?: missingView(R.id.unknown_balance_title)

        val padding = resources.getDimensionPixelSize(R.dimen.spacing_2x)
        setContentPadding(padding, padding, padding, padding)
        setRadius(resources.getDimensionPixelSize(R.dimen.card_corner_radius).toFloat())
        background.setTint(
            ResourcesCompat.getColor(
                resources,
                R.color.blueberry_background_primary,
                null
            )
        )

        // Reads the texts once, as inflated; later changes to the title or subtitle do not update
        // this description.
        contentDescription = "${title.text}\n${subtitle.text}"
    }
}
