/*
 * Replays one of two three-argument composables by kind. Kind 0 shows PageHeader.showHeader from a
 * WalletLandingViewData, an ItemFractionTracker and a Function0. Any other kind shows
 * PaymentHeader.PaymentHeaderContent from a Modifier and two UiText values. The stored flags get
 * the force bit before either call.
 */
package app.feed.ui2;

import app.help.PaymentHeader;
import app.label.text.UiText;
import app.stamps.ui.ItemFractionTracker;
import app.wallet.viewdata.WalletLandingViewData;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TripleArgComposableCall implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;

    /**
     * The ints come last as mask then kind. So (data, tracker, onClick, 3, 0) shows the page
     * header, and mask 3 stays 3 because it is already odd.
     */
    public TripleArgComposableCall(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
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
                PageHeader.showHeader((WalletLandingViewData) this.first, (ItemFractionTracker) this.second, (Function0) this.third, composer, valueOf);
                return Unit.INSTANCE;
            default:
                changed.intValue();
                int valueOf2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UiText icon = (UiText) this.second;
                UiText uiText = (UiText) this.third;
                // PaymentHeaderContent takes the mask and Composer first, then the modifier and
                // the two texts, while showHeader takes them last.
                PaymentHeader.PaymentHeaderContent(valueOf2, composer, (Modifier) this.first, icon, uiText);
                return Unit.INSTANCE;
        }
    }
}
