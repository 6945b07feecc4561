package app.discount.callbacks;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.screen.ScreenSize;
import shop.viewdata.ViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable callback that re-renders an empty state item at its captured index and size.
 */
public final class ContentLambda5
implements Function2 {
	public final EmptyStateAdapter owner;
	public final ViewData state;
	public final int index;
	public final ScreenSize args;
	public final int flags;
	public Modifier modifier;

	public ContentLambda5(EmptyStateAdapter owner, ViewData state, int index, ScreenSize args,
		int flags) {
		this.owner = owner;
		this.state = state;
		this.index = index;
		this.args = args;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object a1, Object a2) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)a1;
		int n = (Integer)a2;
		// The incoming int is discarded; the captured flags with bit 0 set go through RecomposeScopeImplKt.updateChangedFlags.
		n = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
		owner.renderItem(state, index, args, composer, n);
		return Unit.INSTANCE;
	}
}
