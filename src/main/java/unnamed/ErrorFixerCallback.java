/*
 * A no-argument callback for the receipt checkout activity. Kind 0 runs the activity's error
 * checks and any other kind finishes it; both return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import nl.ah.appie.synovex.checkout.SynoVexReceiptCheckoutActivity;

public final class ErrorFixerCallback implements Function0<Unit> {
    private final int kind;
    private final SynoVexReceiptCheckoutActivity activity;

    public ErrorFixerCallback(int kind, SynoVexReceiptCheckoutActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            activity.handleErrorChecks();
        } else {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
