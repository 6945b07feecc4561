/*
 * Renders a product's description and a short list of selected properties as one styled, linkable
 * text block. bind assembles HTML from the view data, strips links with relative hrefs, and parses
 * the result with HtmlCompat and HtmlTagHandler. It then turns bare web addresses into links and
 * swaps every URLSpan and BulletSpan for the app's own span types before placing the text in the
 * label. The label and the divider are hidden when nothing is left to show. Holders are built
 * around a horizontally padded PriceTagView.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import com.eldevex.albertheijn.R

import helpers.loadColorStateList
import app.text5.HtmlTagHandler
import htmltext.trimWhitespace
import app.ui.listitems.AdapterDelegate
import login.CustomTabsConfig
import markers.ModelMarker
import app.fir.model.ProductDetailPropertyModel.PropertyType
import productdetails.presentation.LinkSpanClickHandler
import app.product.details2.PriceTagView
import app.compose.recycler.BaseViewHolder
import app.richtext.UrlSpanConverter
import app.screens.ViewModelOwner
import app.home.myahlane.BulletSpanHandler
import productdetail.viewdata.ProductDescription
import android.content.res.Resources
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible

@ModelMarker
class ProductDescriptionAdapterDelegate(
    private val contextThemeWrapperProvider: ViewModelOwner,
    private val urlOpener: CustomTabsConfig
) : AdapterDelegate<BaseViewHolder, Any>(
    viewDataClass = ProductDescription::class
) {
    /**
     * The view is created from contextThemeWrapperProvider.viewModel and gets the
     * margin_horizontal_defaultish dimension as left and right padding; its own top and bottom
     * padding are kept.
     */
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder =
        PriceTagView(contextThemeWrapperProvider.viewModel).let { view ->
            val horizontalPadding =
                view.context.resources.getDimensionPixelSize(R.dimen.margin_horizontal_defaultish)
            view.setPadding(
                horizontalPadding,
                view.paddingTop,
                horizontalPadding,
                view.paddingBottom
            )
            DescriptionViewHolder(
                view,
                urlOpener
            )
        }

    class DescriptionViewHolder(
        private val descriptionView: PriceTagView,
        private val urlOpener: CustomTabsConfig
    ) : BaseViewHolder.TypedViewHolder<ProductDescription>(
        descriptionView,
        0
    ) {
        override fun bind(viewData: ProductDescription) {
            checkNotNull(urlOpener) { "Setup method should be called first." }
            // The HTML is built up here: the description, when present, becomes a <p> paragraph.
            val descString = StringBuilder()
            viewData.description?.also { description ->
                descString.append("<p>$description</p>")
            }
            // Only the five known property keys produce an <li> holding the localized label and
            // the values joined by ", ". For example, a country-of-origin property with values A
            // and B gives "<li>Label: A, B</li>". Any other key maps to null and is dropped, and
            // the <ul> is appended only if at least one item remains.
            viewData.descriptionProperties?.mapNotNull { property ->
                when (property.key) {
                    PropertyType.PROPERTY_COUNTRY_OF_ORIGIN.value -> {
                        "<li>${descriptionView.context.getString(R.string.product_details_property_country)}: ${property.values.joinToString(", ")}</li>"
                    }

                    PropertyType.PROPERTY_REGION_OF_ORIGIN.value -> {
                        "<li>${descriptionView.context.getString(R.string.product_details_property_region)}: ${property.values.joinToString(", ")}</li>"
                    }

                    PropertyType.PROPERTY_TASTE.value -> {
                        "<li>${descriptionView.context.getString(R.string.product_details_property_taste)}: ${property.values.joinToString(", ")}</li>"
                    }

                    PropertyType.PROPERTY_COLOUR.value -> {
                        "<li>${descriptionView.context.getString(R.string.product_details_property_colour)}: ${property.values.joinToString(", ")}</li>"
                    }

                    PropertyType.PROPERTY_COMBINES_WITH.value -> {
                        "<li>${descriptionView.context.getString(R.string.product_details_property_combines_with)}: ${property.values.joinToString(", ")}</li>"
                    }
                    else -> null
                }
            }?.takeIf { properties ->
                properties.isNotEmpty()
            }?.also { properties ->
                descString.append("<ul>${properties.joinToString("\n")}</ul>")
            }

            val htmlDesc = descString.toString()
            // Only remove links that are relative to the current domain; absolute links are kept
            val removeRelativeLinks = htmlDesc.replace(Regex("(<a[^>]+href=\"/.*?</a>)"), "")

            // Tabs become spaces before parsing. FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
            // separates list items with a single line break, and HtmlTagHandler receives the tags
            // HtmlCompat does not handle itself.
            val content = HtmlCompat.fromHtml(
                removeRelativeLinks.replace('\t', ' '),
                HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM,
                null,
                HtmlTagHandler
            )
            val clickableContent = SpannableString.valueOf(content.trimWhitespace())
            // Linkify adds a URLSpan for each bare web URL in the trimmed text, alongside the
            // spans already made from <a> tags.
            Linkify.addLinks(clickableContent, Linkify.WEB_URLS)
            val builder = SpannableStringBuilder(clickableContent)
            // make sure we don't remove the last '/' in a href
            clickableContent.getSpans(0, builder.length, URLSpan::class.java).forEach { span ->
                val endIndex = builder.getSpanEnd(span)
                if (endIndex < builder.length && builder[endIndex] == '/') {
                    builder.setSpan(
                        span,
                        builder.getSpanStart(span),
                        endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            val cleanContent = SpannedString.valueOf(builder)
            val linkSpanClickHandler = LinkSpanClickHandler(
                urlOpener = urlOpener,
                context = descriptionView.context
            )
            val urlSpanConverter = UrlSpanConverter(
                context = descriptionView.context,
                baseStyledAttributes = descriptionView.context.loadColorStateList(),
                clickHandler = linkSpanClickHandler
            )
            // Each URLSpan is replaced by the span urlSpanConverter makes, at the same start, end
            // and flags. The converter was given LinkSpanClickHandler, built with urlOpener, as
            // its click handler.
            val replacedContentUrlSpans = SpannableString(cleanContent).apply {
                getSpans(0, length, URLSpan::class.java).iterator()
                    .forEach { originalSpan: URLSpan ->
                        val start = getSpanStart(originalSpan)
                        val end = getSpanEnd(originalSpan)
                        val flags = getSpanFlags(originalSpan)

                        removeSpan(originalSpan)
                        setSpan(urlSpanConverter.invoke(originalSpan), start, end, flags)
                    }
            }

            val bulletSpanConverter = BulletSpanHandler(
                context = descriptionView.context,
                bulletMarginPixels = 1,
            )

            // BulletSpans created from the parsed list items are swapped the same way for spans
            // from BulletSpanHandler, with a 1-pixel bullet margin.
            val replacedBulletSpans = SpannableString(replacedContentUrlSpans).apply {
                getSpans(0, length, BulletSpan::class.java).iterator()
                    .forEach { originalSpan: BulletSpan ->
                        val start = getSpanStart(originalSpan)
                        val end = getSpanEnd(originalSpan)
                        val flags = getSpanFlags(originalSpan)

                        removeSpan(originalSpan)
                        setSpan(bulletSpanConverter.invoke(originalSpan), start, end, flags)
                    }
            }


            // On empty content the label is cleared and hidden, and so is the divider.
            if (replacedBulletSpans.isNotEmpty()) {
                descriptionView.binding.labelView.also { tv: TextView ->
                    tv.text = replacedBulletSpans
                    // LinkMovementMethod lets the link spans in the label respond to taps.
                    tv.movementMethod = LinkMovementMethod.getInstance()
                    tv.isVisible = replacedBulletSpans.isNotEmpty()
                }
            } else {
                descriptionView.binding.labelView.text = null
                descriptionView.binding.labelView.isVisible = false
            }
            // The divider follows the same emptiness check as the label.
            descriptionView.binding.productDetailProductInformationDivider.isVisible = replacedBulletSpans.isNotEmpty()
        }
    }

    /**
     * Every item of this type takes a span size of 1, whatever its position.
     */
    override fun getSpanSize(resources: Resources, position: Int): Int = 1
}
