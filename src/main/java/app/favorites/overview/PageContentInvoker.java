package app.favorites.overview;

import androidx.compose.runtime.RecomposeScopeImplKt;
import favorites2.FavoriteListOverviewViewData;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import screen.ScreenSize;

/**
 * Replays renderContent on the host with the arguments captured at the first composition.
 */
public final class PageContentInvoker implements Function2 {
    public final FavoriteListDelegate host;
    public final FavoriteListOverviewViewData state;
    public final int key;
    public final ScreenSize callback;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;

    public PageContentInvoker(
        final FavoriteListDelegate host,
        final FavoriteListOverviewViewData state,
        final int key,
        final ScreenSize callback,
        final androidx.compose.ui.Modifier modifier,
        final int changed
    ) {
        this.host = host;
        this.state = state;
        this.key = key;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object flagsArg) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Bit 0 is set on the stored changed flags so the restarted call runs instead of being
        // skipped; the incoming flags argument is read only for its cast.
        final int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
        this.host.renderContent(this.state, this.key, this.callback, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
