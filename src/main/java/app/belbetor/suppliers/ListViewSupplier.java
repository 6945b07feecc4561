package app.belbetor.suppliers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.belbetor.list.BelbetorListView;

/**
 * kind selects the result: 0 gives ListScreenHolder.INSTANCE, 1 gives Unit.INSTANCE, and any other
 * value reads BelbetorListView.staticState before returning Unit.INSTANCE.
 */
public final class ListViewSupplier implements Function0 {
    public final int kind;

    public ListViewSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ListScreenHolder.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            default:
                {
                    // Only the static read of BelbetorListView matters; the value is not used
                    int state = BelbetorListView.staticState;
                    return Unit.INSTANCE;
                }
        }
    }
}
