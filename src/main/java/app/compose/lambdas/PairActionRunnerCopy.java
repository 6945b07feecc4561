/*
 * Wraps a two-argument action with a fixed BubblesLaneViewData and BubbleCollectionViewData and
 * behaves the same as PairActionRunner. invoke takes no arguments, calls the action with first
 * then second, and returns Unit; the fields are final, so every call uses the same pair.
 */
package app.compose.lambdas;

import app.home.lanes.BubbleCollectionViewData;
import app.home.lanes.BubblesLaneViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PairActionRunnerCopy implements Function0 {
    public final Function2 action;
    public final BubblesLaneViewData first;
    public final BubbleCollectionViewData second;

    public PairActionRunnerCopy(Function2 action, BubblesLaneViewData first, BubbleCollectionViewData second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        this.action.invoke(this.first, this.second);
        return Unit.INSTANCE;
    }
}
