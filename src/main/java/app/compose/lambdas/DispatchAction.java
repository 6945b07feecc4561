/*
 * Defers a two-argument callback until invoked with no arguments, choosing the arguments by kind.
 * Kind 0 passes the stored LaneHeaderItem and String as they are. Any other kind passes the form's
 * name and the file's file name, read from the stored upload view data.
 */
package app.compose.lambdas;

import ixnobex.ZalbeBexFileToUploadViewData;
import ixnobex.ZalbeBexFormUploadViewData;
import app.home.lanes.LaneHeaderItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchAction implements Function0 {
    // Selects which call invoke() forwards to.
    public final int kind;
    public final Function2 callback;
    public final Object first;
    public final Object second;

    public DispatchAction(int kind, Object first, Object second, Function2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke((LaneHeaderItem) this.first, (String) this.second);
                return Unit.INSTANCE;
            default:
                // getName and getFileName are called only when invoke runs, not at construction,
                // and each invoke reads them again.
                this.callback.invoke(((ZalbeBexFormUploadViewData) this.first).getName(), ((ZalbeBexFileToUploadViewData) this.second).getFileName());
                return Unit.INSTANCE;
        }
    }
}
