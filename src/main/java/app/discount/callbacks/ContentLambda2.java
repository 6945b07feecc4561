/*
 * Restart callback for the recipe sheet. On recomposition it redraws ScreenContentKt.RecipeSheet
 * with the captured content, modifier and click handler, using the Composer passed to invoke.
 */
package app.discount.callbacks;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.recipe2.RecipeModelViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2
implements Function2 {
	public final RecipeModelViewData content;
	public final Modifier modifier;
	public final Function1 onClick;
	public final int flags;

	public ContentLambda2(RecipeModelViewData content, Modifier modifier, Function1 onClick, int flags) {
		this.content = content;
		this.modifier = modifier;
		this.onClick = onClick;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object a1, Object a2) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)a1;
		int n = (Integer)a2;
		// The incoming int is ignored; the captured flags with bit 0 set pass through RecomposeScopeImplKt.updateChangedFlags.
		n = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
		// RecipeSheet takes the flags and the Composer first, then content, modifier and onClick.
		// Example: flags 0x4 reach updateChangedFlags as 0x5.
		ScreenContentKt.RecipeSheet(n, composer, content, modifier, onClick);
		return Unit.INSTANCE;
	}
}
