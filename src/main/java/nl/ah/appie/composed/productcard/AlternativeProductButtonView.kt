/*
 * Hosts the alternatives button layout. The init block inflates alternatives_button_view detached
 * and adds its root as the only child. It then finds the chevron image, the choose button and the
 * swap image inside that root and wraps all four in a private binding, throwing a
 * NullPointerException naming the ID if any child is missing.
 */
package nl.ah.appie.composed.productcard

import alternativesbinding.AlternativeProductButtonViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import com.eldevex.albertheijn.R
import app.checkout7.Product2
import android.view.View
import androidx.viewbinding.ViewBindings

class AlternativeProductButtonView(
        context: Context,
        attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, 0) {

    enum class ButtonType {
        CHOOSE,
        CHEVRON,
        SWAP
    }

    var listener: ((product: Product2, position: Int) -> Unit)? = null

    private val binding: AlternativeProductButtonViewBinding

    init {
        // With attachToRoot false, inflate returns the layout root itself, which is why it can be
        // cast to FrameLayout for the binding and why the lookups below search view rather than
        // this.
        val view = LayoutInflater.from(context).inflate(R.layout.alternatives_button_view, this, false)
        addView(view)
        val chevron = ViewBindings.findChildViewById<View>(view, R.id.button_chevron) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_chevron))
        val choose = ViewBindings.findChildViewById<View>(view, R.id.button_choose) as Button?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_choose))
        val swap = ViewBindings.findChildViewById<View>(view, R.id.button_swap) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.button_swap))
        binding = AlternativeProductButtonViewBinding(view as FrameLayout, chevron, choose, swap)
    }
}
