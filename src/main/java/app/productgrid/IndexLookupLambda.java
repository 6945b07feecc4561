/*
 * Answers, on each call, whether the captured list counts as near its top. It reads the current
 * int from scrollState and hands it with the list to BonusHeader.isNearTop.
 */
package app.productgrid;

import app.compose.lazy.LazyListState;
import app.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class IndexLookupLambda implements Function0 {
    public IndexLookupLambda(LazyListState list, MutableState scrollState) {
        this.list = list;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke() {
        // The value is read at call time rather than captured, so each invoke sees the latest
        // value in scrollState.
        int index = scrollState.getIntValue();
        return BonusHeader.isNearTop(list, index);
    }

    public final LazyListState list;
    public final MutableState scrollState;
}
