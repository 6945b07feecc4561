/*
 * Compose content lambda that re-calls one of two composables with its single captured value. Kind
 * 0 draws an illustration from an image resource, and every other kind draws a goal title row from
 * a string.
 */
package app.lambda;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.compose5.SavingGoalCompletedBannerKt;
import image.source.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringWrapper implements Function2 {
    public final int kind;
    /**
     * Its runtime type must match kind, ImageSource.Resource for 0 and String otherwise, or the
     * cast in invoke throws.
     */
    public final Object value;

    public final int flags;

    public StringWrapper(Object value, int flags, int kind) {
        this.kind = kind;
        this.value = value;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int which = this.kind;
        Composer object = (Composer)composerObj;
        Integer changed = (Integer)changedObj;
        switch (which) {
            case 0: {
                // getClass only null-checks the changed argument; its value is not used.
                changed.getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ImageSource starGraphic = (ImageSource) value;
                // A different ImageSource subtype passes the first cast but fails this one.
                PrimaryButtonScreens.Illustration((ImageSource.Resource) starGraphic, object, changed2);
                return Unit.INSTANCE;
            }
            default: {
                changed.intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                String badgeLabel = (String)value;
                SavingGoalCompletedBannerKt.GoalTitleRow(badgeLabel, object, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
