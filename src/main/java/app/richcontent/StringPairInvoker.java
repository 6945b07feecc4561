/*
 * Zero-argument callback that passes a SelnoRixViewData's bbwVideoUrl and one of its clip URLs to
 * a two-argument action. It chooses the small clip when isMobile is true and the large one
 * otherwise, then returns Unit.
 */
package app.richcontent;

import ixnobex.SelnoRixViewData;
import ixnobex.ZalbeBexMarker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StringPairInvoker implements Function0 {
    public final Function2 action;
    public final ZalbeBexMarker pair;
    public final boolean isMobile;

    public StringPairInvoker(Function2 function2, ZalbeBexMarker zalbeBexMarker, boolean z) {
        this.action = function2;
        this.pair = zalbeBexMarker;
        this.isMobile = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The marker must be a SelnoRixViewData, or the cast fails.
        SelnoRixViewData selnoRixViewData = (SelnoRixViewData) this.pair;
        String str = selnoRixViewData.bbwVideoUrl;
        boolean z = this.isMobile;
        // For example, isMobile true sends (bbwVideoUrl, videoClipUrlSmall) to the action.
        this.action.invoke(str, z ? selnoRixViewData.videoClipUrlSmall : selnoRixViewData.videoClipUrlLarge);
        return Unit.INSTANCE;
    }
}
