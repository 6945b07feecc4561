/*
 * Turns a two-argument block into a no-argument callback fixed to an AdvertisementLaneViewData and
 * an index. Each invoke reads the advertisement from the view data at that moment and passes it,
 * with the boxed index, to the block.
 */
package app.compose.lambdas;

import app.home.lanes.AdvertisementLaneViewData;
import shopping.intent.state.GarleTroState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateCallback implements Function0 {
    public final Function2 block;
    public final AdvertisementLaneViewData state;
    public final int index;

    public StateCallback(Function2 block, AdvertisementLaneViewData state, int index) {
        this.block = block;
        this.state = state;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        GarleTroState advertisement = this.state.getAdvertisement();
        Integer boxedIndex = this.index;
        this.block.invoke(advertisement, boxedIndex);
        return Unit.INSTANCE;
    }
}
