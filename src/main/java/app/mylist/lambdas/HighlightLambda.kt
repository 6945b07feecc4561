/*
 * Callback whose role is fixed by arity at construction: 0 forwards a clicked list item to the
 * adapter's product-click listener, 1 rewrites a regex match with bold markup.
 */
package app.mylist.lambdas

import app.listing.ListItem
import app.product.listing.excludedIngredientTerms
import nl.ah.appie.mylist.mylistview.adapters.ProductCollectionAdapter
import java.util.Locale

internal class HighlightLambda private constructor(@JvmField val primary: Any, @JvmField val arity: Int) : (Any) -> Any {
	constructor() : this (excludedIngredientTerms, 1)

	constructor(adapter: ProductCollectionAdapter) : this (adapter, 0)

	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any): Any {
		when (arity) {
			0 -> {
				val shoppable = p1 as ListItem
				(primary as ProductCollectionAdapter).onProductClicked?.invoke(shoppable)
				return Unit
			}
			else -> {
				val matchResult = p1 as MatchResult
				val term1 = matchResult.groups.firstOrNull()?.value
				val term2 = matchResult.groups.lastOrNull()?.value
				val terms = primary as List<String>
				// Example: a match "Whole milk" whose last group is "milk" gives "Whole
				// <b>milk</b>" unless the term list holds "whole milk"; the replace itself is
				// case-sensitive.
				val lowercased = term1?.lowercase(Locale.getDefault())
				// Wraps the last group in bold unless the first group is one of the terms
				return if (!terms.contains(lowercased) && term2 != null && term1 != null) term1.replace(term2, String.format("<b>%s</b>", term2), false) else term1.toString()
			}
		}
	}
}
