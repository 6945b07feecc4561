package app.discount.callbacks;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.screen.ScreenSize;
import filter.RecentSearchTerms.RecentSearchTerm;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable callback that re-renders one recent search term row at its captured index.
 */
public final class ContentLambda3
implements Function2 {
	public final SearchTermAdapter owner;
	public final RecentSearchTerm item;
	public final int index;
	public final ScreenSize args;
	public final int flags;
	public Modifier modifier;

	public ContentLambda3(SearchTermAdapter owner, RecentSearchTerm item, int index,
		ScreenSize args, int flags) {
		this.owner = owner;
		this.item = item;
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
		owner.renderItem(item, index, args, composer, n);
		return Unit.INSTANCE;
	}
}
