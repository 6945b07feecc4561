/*
 * Zero-argument callback that, when invoked, passes the captured span count to
 * ResponsiveSizes.setSpanCount together with the view-model state of the captured
 * ZalbeBexFragment, then returns Unit.
 */
package app.richcontent;

import app.product.ResponsiveSizes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityMethodCall implements Function0 {
    public final ZalbeBexFragment fragment;
    public final int spanCount;

    public ActivityMethodCall(ZalbeBexFragment fragment, int spanCount) {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ResponsiveSizes.setSpanCount(ZalbeBexFragment.viewModelState(this.fragment), this.spanCount);
        return Unit.INSTANCE;
    }
}
