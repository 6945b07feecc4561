package app.belbetor.suppliers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.belbetor.list.BelbetorListView;

/**
 * kind 0 returns ListItemHolder.INSTANCE; any other kind reads BelbetorListView.staticState, which
 * initialises that class, then returns Unit.INSTANCE.
 */
public final class ListViewResetSupplier implements Function0 {
    public final int kind;

    public ListViewResetSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ListItemHolder.INSTANCE;
            default:
                {
                    // Only the static read of BelbetorListView matters; the value is not used
                    int state = BelbetorListView.staticState;
                    return Unit.INSTANCE;
                }
        }
    }
}
