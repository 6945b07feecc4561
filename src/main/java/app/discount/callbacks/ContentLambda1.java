package app.discount.callbacks;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.recipe2.RecipeModelViewData;
import app.screen.ScreenSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable callback that re-renders one recipe item with the values it captured.
 */
public final class ContentLambda1
implements Function2 {
	public final RecipeLaneAdapter owner;
	public final RecipeModelViewData content;
	public final int index;
	public final ScreenSize args;
	public final int flags;
	public Modifier modifier;

	public ContentLambda1(RecipeLaneAdapter owner, RecipeModelViewData content, int index,
		ScreenSize args, int flags) {
		this.owner = owner;
		this.content = content;
		this.index = index;
		this.args = args;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object a1, Object a2) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)a1;
		int n = (Integer)a2;
		// The incoming int is replaced; the captured flags with the low bit set go through RecomposeScopeImplKt.updateChangedFlags
		// instead.
		n = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
		owner.renderItem(content, index, args, composer, n);
		return Unit.INSTANCE;
	}
}
