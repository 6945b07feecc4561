/*
 * Zero-argument action that holds two untyped objects and reads them differently depending on
 * type, always returning Unit.
 */
package app.checkout;

import app.checkout.overview2.ContentState;
import app.belbetor.BelbetorTotals;
import app.belbetor.TripRepositoryCarrier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyInvoker implements Function0 {
    public final Object first;
    public final Object second;
    public final int type;

    public LazyInvoker(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                ((Function1) this.first).invoke(((ContentState.Error) this.second).retry);
                return Unit.INSTANCE;
            }
            default: {
                ((TripRepositoryCarrier) this.first).tripRepository.registerListener((BelbetorTotals.TotalListener) this.second);
                return Unit.INSTANCE;
            }
        }
    }
}
