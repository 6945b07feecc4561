/*
 * Restart callback that re-invokes SettingsMenu with a captured app.stamps.ui.CampaignLayoutScope
 * and three one-argument callbacks whenever Compose restarts the scope.
 */
package campaign.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StatefulContentWrapper implements Function2 {
    public final Function1 $onFirst;
    public final Function1 $onSecond;
    public final Function1 $onThird;
    public final int $$changed;
    public final app.stamps.ui.CampaignLayoutScope $state;

    /**
     * The three Function1 callbacks are forwarded in the order received, so swapping any of obj2
     * to obj4 at a call site changes which callback SettingsMenu gets in each position.
     */
    public StatefulContentWrapper(app.stamps.ui.CampaignLayoutScope obj, Function1 obj2, Function1 obj3, Function1 obj4, int i) {
        this.$state = obj;
        this.$onFirst = obj2;
        this.$onSecond = obj3;
        this.$onThird = obj4;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Setting the lowest bit before RecomposeScopeImplKt.updateChangedFlags marks the call as forced, so the restarted call is
        // not skipped.
        int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The callbacks are passed through as they are; none is invoked here.
        SettingsMenuKt.SettingsMenu(this.$state, this.$onFirst, this.$onSecond, this.$onThird, composer, c);
        return Unit.INSTANCE;
    }
}
