package app.discount.callbacks;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.screen.ScreenSize;
import shop.viewdata.ObvaBexViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable callback that re-renders one smart note search result at its captured index.
 */
public final class ContentLambda4
implements Function2 {
	public final SearchResultAdapter owner;
	public final ObvaBexViewData state;
	public final int index;
	public final ScreenSize args;
	public final int flags;
	public Modifier modifier;

	public ContentLambda4(SearchResultAdapter owner, ObvaBexViewData state, int index,
		ScreenSize args, int flags) {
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
		// The incoming int is discarded; the captured flags with bit 0 set go through RecomposeScopeImplKt.updateChangedFlags
		// instead.
		n = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
		owner.renderItem(state, index, args, composer, n);
		return Unit.INSTANCE;
	}
}
