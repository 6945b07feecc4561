/*
 * Only checks the argument's type: RecipeModelViewData when idx is 0, SemanticsPropertyReceiver
 * otherwise. A value of another type throws ClassCastException.
 */
package app.feed.content

import app.recipe2.RecipeModelViewData
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.functions.Function1

class SemanticsNoop(val idx: Int) : Function1<Any?, Unit> {
    override fun invoke(a: Any?) { if (idx == 0) (a as RecipeModelViewData) else (a as SemanticsPropertyReceiver) }
}
