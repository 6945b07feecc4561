/*
 * Calls ProfileScreenKt.ProfileScreen with five values captured at construction and the composer
 * handed to invoke. Every field is final, so each invocation renders from the same inputs and only
 * the composer changes between calls.
 */
package app.account.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.windowsize.ScreenSize;
import app.velsario.overview.VelsaRioCampaignOverviewViewData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2 {

    public final ScreenSize screenModel;
    public final VelsaRioCampaignOverviewViewData toolbarState;
    public final Function0 onBack;
    public final Function0 onMenu;
    public final Function0 onShare;
    public final int changedFlags;

    /**
     * Parameter names differ from the fields they fill: container goes to onBack, onClose to
     * onMenu, onClick to onShare, and indicatorIconId to changedFlags.
     */
    public ActionContent(ScreenSize shareLabel, VelsaRioCampaignOverviewViewData colors, Function0 container, Function0 onClose, Function0 onClick, int indicatorIconId) {
        screenModel = shareLabel;
        Object o = colors;
        // The cast through Object has no effect, because the argument already has the field's
        // declared type.
        toolbarState = (VelsaRioCampaignOverviewViewData) o;
        onBack = container;
        onMenu = onClose;
        onShare = onClick;
        changedFlags = indicatorIconId;
    }

    /**
     * The second argument of invoke is never read, and the first must be a Composer or the cast
     * throws.
     */
    @Override
    public Object invoke(Object composer, Object index) {
        // Bit 0 is always set before RecomposeScopeImplKt.updateChangedFlags, whatever flags the constructor received.
        final int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ProfileScreenKt.ProfileScreen(screenModel, toolbarState, onBack, onMenu, onShare, (Composer) composer, i);
        return Unit.INSTANCE;
    }
}
