/*
 * Restart callback for a Compose scope: when the runtime invokes it with a Composer, it calls
 * showGetStartedSheet again with the state, the two callbacks and the change word it captured.
 */
package campaign.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionWrapper implements Function2 {
    public final Function0 $onAction;
    public final Function0 $onDismiss;
    public final app.scratching.BelvaTraIntroductionViewData $state;
    public final int $$changed;

    public ActionWrapper(app.scratching.BelvaTraIntroductionViewData obj, Function0 obj2, Function0 obj3, int i) {
        this.$state = obj;
        this.$onAction = obj2;
        this.$onDismiss = obj3;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 sets the low change bit, so the re-run call is treated as forced and is not
        // skipped; for example, a captured 6 (0b110) goes into updateChangedFlags as 7 (0b111).
        int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CampaignSheetsKtKt.showGetStartedSheet(this.$state, this.$onAction, this.$onDismiss, composer, c);
        return Unit.INSTANCE;
    }
}
