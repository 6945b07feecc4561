package app.overview;

import androidx.navigation.NavController;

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
            // For type 0, target must be a NavController, or the cast throws.
            NavController controller = (NavController) target;
            AdditionalInformationDestination.INSTANCE.getClass();
            String key = "AdditionalInformation";
            // Opens the "AdditionalInformation" route on the controller, without options or extras.
            controller.navigate(key, null, null);
        } else {
            ((Function0) target).invoke();
        }
    
        return Unit.INSTANCE;
    }
}
