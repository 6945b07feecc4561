/*
 * Captures the arguments of LaneItemKt.LaneItem (a modifier, an AdvertisementLaneViewData, an int
 * mode and two Function2 slots) and calls it again with the Composer passed to invoke. Fields are
 * final, so each invoke renders from the same captured values; only the changed mask changes, by
 * having its low bit set.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.home.lanes.AdvertisementLaneViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentBinder implements Function2 {
    public final Modifier modifier;
    public final AdvertisementLaneViewData state;
    public final int mode;
    public final Function2 content;
    public final Function2 trailing;
    public final int changedFlags;

    public ContentBinder(Modifier modifier, AdvertisementLaneViewData state, int mode, Function2 content, Function2 trailing, int changedFlags) {
        this.modifier = modifier;
        this.state = state;
        this.mode = mode;
        this.content = content;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1i = (Composer) p1;
        int p2i = (Integer) p2;
        Modifier p0 = this.modifier;
        // Bit 0 is forced on before conversion; for example, a stored changedFlags of 0 reaches
        // updateChangedFlags as 1.
        int p0i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function2 p0p = this.content;
        Function2 trailing = this.trailing;
        LaneItemKt.LaneItem(p0, this.state, this.mode, p0p, trailing, p1i, p0i);
        return Unit.INSTANCE;
    }
}
