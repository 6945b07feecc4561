/*
 * Function object whose kind picks the action: kind 0 marks a semantics receiver as a heading and
 * returns Unit.
 */
package app.ui.dialog2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import app.address.ui.ComposerHelpers
import app.label.api.LabelParts

class GarleTroLambda(private val kind: Int) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? {
		when (kind) {
			0 -> (p1 as SemanticsPropertyReceiver).heading()
			else -> {
				@Suppress("UNCHECKED_CAST")
				val parts = p1 as List<String>
				val s = parts[0]
				return listOf(
					LabelParts.PromoDetail(
						ComposerHelpers.newMessage(s, "<this>", s),
						LabelParts.PromoDetail.PromoKind.XXL,
					),
				)
			}
		}
		return Unit
	}
}
