package ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.mylist.mylistview.widget.ListRecyclerView;

public final class ListRecyclerViewWarmup implements Function0 {

    @Override
    public final Object invoke() {
        // The value is unused; reading it only touches ListRecyclerView.
        int flags = ListRecyclerView.NO_FLAGS;
        return Unit.INSTANCE;
    }
}
