package checkout.orderoverview.faq.mappers

import com.eldevex.albertheijn.R
import app.label.text.RawString
import app.label.text.UiText
import builder.ResourceTextFactory
import content.view.FooterViewData
import faq2.pairsToItems

/**
 * The keys of one payment method's FAQ page in the "vertel-me-meer" CMS bundle, in the scheme of the overview's
 * ("base-title", "faq-title", "base-faq-1-title"/"base-faq-1-body" … 5, faq2.FaqModelFactory) under the method's prefix.
 */
internal fun Map<String, String>.pageText(prefix: String, field: String): UiText = RawString(this["$prefix-$field"].orEmpty())

/** The page's questions (five slots, complete pairs only) under the shared FAQ title. */
internal fun Map<String, String>.pageFooter(prefix: String) = FooterViewData(
    title = this["faq-title"]?.let { RawString(it) } ?: ResourceTextFactory.create(R.string.faq_pages_faq_title, "fallback", null),
    list = (1..5).map { this["$prefix-faq-$it-title"] to this["$prefix-faq-$it-body"] }.pairsToItems(),
)
