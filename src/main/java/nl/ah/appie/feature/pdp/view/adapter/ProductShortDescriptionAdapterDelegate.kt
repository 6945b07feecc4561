/*
 * Shows a product's short descriptions as one full-width bulleted block. The holder joins every
 * description into an HTML list, turns it into text through HtmlTextBuilder with the injected URL
 * opener and makes the links tappable. When there are no descriptions, the header, text and
 * divider are hidden.
 */
package nl.ah.appie.feature.pdp.view.adapter

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.content.res.Resources
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import com.eldevex.albertheijn.R
import util.setPaddingHorizontal
import html.HtmlTextBuilder
import model.ShortDescriptionItem
import contexts.ContextSource
import login.CustomTabsConfig as UrlOpener
import widget.ShortDescriptionView

class ProductShortDescriptionAdapterDelegate(
    val dependencies: ContextSource,
    val urlOpener: UrlOpener
) : AdapterDelegate<Any>(ShortDescriptionItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        // The view is built from the context in dependencies, not from the parent's context.
        val descriptionView = ShortDescriptionView(dependencies.context).apply {
            setPaddingHorizontal(R.dimen.fir_horizontal_indent)
        }

        return DescriptionViewHolder(descriptionView, urlOpener)
    }

    override fun getSpanSize(resources: Resources, maxSpanSize: Int): Int {
        // Always takes the full row width, whatever the position.
        return maxSpanSize
    }

    class DescriptionViewHolder(
        val descriptionView: ShortDescriptionView,
        val urlOpener: UrlOpener
    ) : DelegateViewHolder.BaseBoundViewHolder<Any>(descriptionView) {

        override fun bind(item: Any) {
            // The cast throws for any item that is not a ShortDescriptionItem.
            item as ShortDescriptionItem

            descriptionView.urlOpener = urlOpener

            val shortDescription = item.descriptions
            val productDescriptionListVisibility = if (!shortDescription.isNullOrEmpty()) View.VISIBLE else View.GONE

            descriptionView.binding.productDetailShortDescriptionHeader.visibility = productDescriptionListVisibility
            descriptionView.binding.productDetailShortDescriptionText.visibility = productDescriptionListVisibility
            descriptionView.binding.productDetailShortDescriptionDivider.visibility = productDescriptionListVisibility

            // Each description is resolved, trimmed and split on newlines, with one list item per
            // line: "A\nB" and "C" give <ul><li>A</li><li>B</li><li>C</li></ul>. With no
            // descriptions the text is just <ul></ul>, and it is set even though the view is
            // hidden.
            val desc = buildString {
                append("<ul>")
                shortDescription?.forEach {
                    append(
                        it.resolve(descriptionView.resources).trim().toString()
                            .split("\n")
                            .joinToString(separator = "") { line -> "<li>$line</li>" }
                    )
                }
                append("</ul>")
            }

            descriptionView.binding.productDetailShortDescriptionText.text =
                HtmlTextBuilder.build(desc, urlOpener, descriptionView.context)
            // Without LinkMovementMethod the links in the built text would show but not respond to
            // taps.
            descriptionView.binding.productDetailShortDescriptionText.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
