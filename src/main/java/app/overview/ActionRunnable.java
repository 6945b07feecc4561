package app.overview;

import e4.M_2;
import e4.l_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action chosen by type: 0 navigates, any other value runs target as a Function0.
 */
public final class ActionRunnable implements Function0 {
    public final int type;
    public final Object target;

    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public Object invoke() {
        if (type == 0) {
            // For type 0, target must be an M_2, or the cast throws.
            M_2 controller = (M_2) target;
            OverviewRoutes.INSTANCE.getClass();
            String key = "AdditionalInformation";
            // Opens the "AdditionalInformation" route on the controller; the trailing 6 is passed
            // unchanged to l_2.m.
            l_2.m(controller, key, null, 6);
        } else {
            ((Function0) target).invoke();
        }
    
        return Unit.INSTANCE;
    }
}
