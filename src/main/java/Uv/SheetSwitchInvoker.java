/*
 * Keeps a kind code, a modifier, an untyped payload and a changed mask so one Function2 type can
 * rerun ChevronIcon, MergeOrderSubtitle, BannerHeader or ConsentHeader with a fresh Composer.
 * invoke first touches the incoming Integer, then dispatches on kind, casts payload to that
 * composable's data type and passes changed with bit 0 set through updateChangedFlags.
 */
package Uv;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.stamps.ui.BannerComposables;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import advertisement3.AdvertisementModel;

import app.label.text.UiText;

import app.compose.lambda.MergeOrderContentKt;

import app.compose6.ConsentHeaderKt;

import enrollment.EnrollmentConfirmationViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

// One restart lambda shared by several composables; kind selects which one is called.
public final class SheetSwitchInvoker implements Function2 {
    /**
     * Holds the caller's changed mask; updateChangedFlags is applied to it with bit 0 set on every
     * branch.
     */
    public final int changed;
    /**
     * Kinds 0, 1 and 2 each pick one composable; any other value, negative ones included, falls
     * through to ConsentHeader.
     */
    public final int kind;
    public final Modifier modifier;
    /**
     * Its type is not checked when the object is built, only when invoke casts it.
     */
    public final Object payload;

    public SheetSwitchInvoker(int changed, int kind, Modifier modifier, Object payload) {
        this.kind = kind;
        this.modifier = modifier;
        this.payload = payload;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        Integer flags = (Integer) changedObject;
        // Both branches throw NullPointerException on a null Integer: intValue for kinds 0 and 1,
        // getClass otherwise. The value itself is never read.
        switch (kind) {
            case 0:
            case 1:
                flags.intValue();
                break;
            default:
                flags.getClass();
                break;
        }
        // payload must match the kind: 0 takes AdvertisementModel, 1 UiText, 2 Function3, and every
        // other value EnrollmentConfirmationViewData. A mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                ModelComposablesKt.ChevronIcon(this.modifier, (AdvertisementModel) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                Unit unit = Unit.INSTANCE;
                return unit;
            case 1:
                // MergeOrderSubtitle takes the flags and composer first, then the modifier and
                // text. This is a different order from the kind 0 and default calls.
                MergeOrderContentKt.MergeOrderSubtitle(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, (UiText) this.payload);
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            case 2:
                // payload is cast to Function3 and then to ComposableLambdaImpl, so it must be both types.
                BannerComposables.BannerHeader(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, (ComposableLambdaImpl) (Function3) this.payload, this.modifier);
                Unit unit3 = Unit.INSTANCE;
                return unit3;
            default:
                // A kind such as 3 or -1 reaches this branch, so payload must then be
                // EnrollmentConfirmationViewData.
                ConsentHeaderKt.ConsentHeader(this.modifier, (EnrollmentConfirmationViewData) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                Unit unit4 = Unit.INSTANCE;
                return unit4;
        }
    }
}
