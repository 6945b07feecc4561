/*
 * Acts as a Compose restart callback that reruns BannerColumn with the captured modifier, label
 * slot and value-change callback. Each invoke sets bit 0 of the change mask before
 * updateChangedFlags and passes the defaults mask as stored.
 */
package app.stamps.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes BannerComposables.BannerColumn with updated change flags.
public final class TextFieldLambda implements Function2 {
    public final kotlin.jvm.functions.Function3 $label;
    public final Function1 $onValueChange;
    public final androidx.compose.ui.Modifier $modifier;
    public final int $$changed;
    /**
     * Passed to BannerColumn unchanged on every rerun.
     */
    public final int $$default;

    public TextFieldLambda(androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambdaImpl label, Function1 onValueChange, int changed, int defaults) {
        this.$modifier = modifier;
        this.$label = label;
        this.$onValueChange = onValueChange;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int defaults = this.$$default;
        // The label slot is cast back from Function3. The constructor accepts only
        // ComposableLambdaImpl for it, so the cast holds.
        androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.$label;
        BannerComposables.BannerColumn(this.$modifier, composableLambda, this.$onValueChange, composer, iUpdateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
