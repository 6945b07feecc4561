/*
 * Renders one of two screens chosen by kind. Kind 0 calls CampaignScreen.ShowCampaignScreen, and
 * any other value calls BankScreen.BankContent. Both branches pass the same onClick, content
 * lambda and adjusted flags; only the type payload must have differs between them.
 */
package app.account.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.windowsize.ScreenSize;
import app.bank.ui.BankScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import payment.ui.BankListState;

public final class DualContent implements Function2 {

    public final int kind;
    public final Object payload;
    public final Function0 onClick;
    public final Function2 content;
    public final int changedFlags;

    /**
     * Arguments are not stored in order: the last one becomes kind and the fourth becomes
     * changedFlags.
     */
    public DualContent(Object actionLabel, Function0 onAction, Function2 tab, int mode, int selected) {
        this.kind = selected;
        this.payload = actionLabel;
        this.onClick = onAction;
        this.content = tab;
        this.changedFlags = mode;
    }

    @Override
    public Object invoke(Object composer, Object index) {
        // For example, kind 0 with a ScreenSize payload takes the campaign branch. Kinds 1, 2 or
        // -1 all take the bank branch, where a payload that is not a BankListState.IDealBanks
        // throws ClassCastException.
        switch (kind) {
            case 0:
                {
                    final int i1 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    final Function2 c = content;
                    CampaignScreen.ShowCampaignScreen((ScreenSize) payload, onClick, (Function2) c, (Composer) composer, i1);
                    return Unit.INSTANCE;
                }
            default:
                {
                    final int i2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    BankListState.IDealBanks iDealBanks = (BankListState.IDealBanks) payload;
                    final Function2 c2 = content;
                    BankScreen.BankContent(iDealBanks, onClick, (Function2) c2, (Composer) composer, i2);
                    return Unit.INSTANCE;
                }
        }
    }
}
