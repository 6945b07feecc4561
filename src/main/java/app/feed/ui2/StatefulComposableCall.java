package app.feed.ui2;

import layout.CachedState;
import androidx.compose.foundation.lazy.LazyListState;
import screen.ScreenSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda for EmptyStateContent. The cachedState field is not used by invoke.
 */
public final class StatefulComposableCall implements Function2 {
    public CachedState cachedState;
    public final ScreenSize screenSize;
    public final LazyListState listState;
    public final boolean flag;
    public final int changed;

    public StatefulComposableCall(ScreenSize screenSize, LazyListState lazyListState, boolean z, int i) {
        this.screenSize = screenSize;
        this.listState = lazyListState;
        this.flag = z;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 forces the empty state to recompose on replay.
        int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        EmptyStateScreen.EmptyStateContent(this.screenSize, this.listState, this.flag, composer, valueOf);
        return Unit.INSTANCE;
    }
}
