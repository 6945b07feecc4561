package app.compose3;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import ixnobex.PageEntriesLaneViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Re-invokes the composable with the updated change flags.
public final class UpdateLambda implements Function2 {
    public final PageEntriesLaneViewData state;
    public final Function2 header;
    public final Function2 body;
    public final int changedFlags;

    public UpdateLambda(PageEntriesLaneViewData state, Function2 header, Function2 body, int changedFlags) {
        this.state = state;
        this.header = header;
        this.body = body;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before RecomposeScopeImplKt.updateChangedFlags so the recomposed call is forced to run. An input of 6
        // becomes 7.
        int c = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PageEntriesLaneViewData state = this.state;
        Function2 body = this.body;
        // Passes the same state, header and body captured at construction, so recomposition
        // redraws the carousel with the values it last had.
        MarketingCarouselKt.MarketingCarousel(state, this.header, body, composer, c);
        return Unit.INSTANCE;
    }
}
