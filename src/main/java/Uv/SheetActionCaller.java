/*
 * Wraps an adapter, a list position and an Available item into a no-argument function that reports
 * a click on that item when invoked.
 */
package Uv;

import shopping.intent.state.GarleTroState.Available;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SheetActionCaller implements Function0 {
    public final AdvertisementItemAdapter Core;
    public final int position;
    public final Available available;

    public SheetActionCaller(AdvertisementItemAdapter adapter, int position, Available available) {
        this.Core = adapter;
        this.position = position;
        this.available = available;
    }

    @Override
    public final Object invoke() {
        // The position is boxed to Integer because the callback's invoke takes objects; Unit is
        // returned to satisfy Function0.
        this.Core.onAdvertisementClicked.invoke(Integer.valueOf(this.position), this.available);
        return Unit.INSTANCE;
    }
}
