/*
 * Replays one of three composables by kind, casting the two stored objects to what that call
 * needs. Kind 0 shows StatusSections.ShowDetails with second as a UiText and ignores first. Kind 1
 * shows AddressViewsKt.AddressViewDataContent from an AddressDescriptionState and a Modifier. Any
 * other kind shows BonusPeriodSwitcherKt.BonusPeriodSwitcher from a BonusPeriodViewData and a
 * Function0. Each call gets the mask with its force bit set.
 */
package app.feed.ui2;

import app.address.AddressDescriptionState;
import app.address.ui.AddressViewsKt;
import app.label.text.UiText;
import bonus5.BonusPeriodSwitcherKt;
import bonus5.BonusPeriodViewData;
import layout.DefaultTarget;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MultiKindComposableAction implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * The ints arrive as mask then kind, so (state, 0, 1, modifier) draws the address content with
     * mask 0 forced to 1.
     */
    public MultiKindComposableAction(Object obj, int i, int i2, Object obj2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (i) {
            case 0:
                changed.intValue();
                int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                StatusSections.ShowDetails((UiText) this.second, composer, valueOf);
                return Unit.INSTANCE;
            case 1:
                changed.intValue();
                int valueOf2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AddressViewsKt.AddressViewDataContent((AddressDescriptionState) this.first, (Modifier) this.second, composer, valueOf2);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int valueOf3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BonusPeriodSwitcherKt.BonusPeriodSwitcher((BonusPeriodViewData) this.first, (Function0) this.second, composer, valueOf3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds a kind 0 instance directly. It fills first with DefaultTarget.INSTANCE, since the
     * ShowDetails branch only reads second.
     */
    public MultiKindComposableAction(int i, UiText uiText) {
        this.kind = 0;
        this.first = DefaultTarget.INSTANCE;
        this.second = uiText;
        this.flags = i;
    }
}
