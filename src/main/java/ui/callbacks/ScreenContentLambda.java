/*
 * Compose callback that re-invokes screenContent with the stored list, the campaign info, the five
 * stored callbacks, the composer it receives, and the stored flags adjusted for recomposition. The
 * second Integer argument is cast, but its value is not used.
 */
package ui.callbacks;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.ui.components.CampaignInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final List items;
    public final CampaignInfo state;
    public final Function0 onClick;
    public final Function0 onSelect;
    public final Function0 onDismiss;
    public final Function1 onInput;
    public final Function0 onAction;
    public final int flags;

    public ScreenContentLambda(List items, CampaignInfo state, Function0 onClick,
                               Function0 onSelect, Function0 onDismiss, Function1 onInput, Function0 onAction, int flags) {
        this.items = items;
        this.state = state;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onInput = onInput;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit before updateChangedFlags, so stored flags of 4 become 5.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ScreenContent.screenContent(items, state, onClick, onSelect, onDismiss, onInput, onAction, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
