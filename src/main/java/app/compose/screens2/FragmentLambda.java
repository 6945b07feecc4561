/*
 * Zero-argument factory chosen by $type. Type 1 reads CheckInActivity.$stable and returns a new
 * OrderFragment on each call, while 0 and every other value return Unit.
 */
package app.compose.screens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.checkin.CheckInActivity;

import slot.selector.OrderFragment;

public final class FragmentLambda implements Function0 {
    public final int $type;

    public FragmentLambda(final int n) {
        $type = n;
    }
    
    @Override
    public final Object invoke() {
        switch ($type) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                // Reading the static field loads CheckInActivity's class before the fragment is
                // created.
                final int stable = CheckInActivity.$stable;
                return new OrderFragment();
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
