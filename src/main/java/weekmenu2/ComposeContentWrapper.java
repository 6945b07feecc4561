/*
 * Re-invokes one of three composables with three stored arguments and updated changed flags,
 * selected by kind. Kind 0 runs WeekMenuNavigationEventEffect with a K_2, an I_2 and a
 * WeekMenuViewModel. Kind 1 draws OptionsDialogContent with two UiText values and a Function0. Any
 * other kind, such as 2, draws BankScreenKt.BankItem with a Modifier, a BankViewData and a
 * Function2. first, second and third are cast per kind, so they must be stored in the order the
 * chosen composable takes them.
 */
package weekmenu2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.fragment.app.I_2;
import androidx.lifecycle.K_2;

import app.ui.hilt2.WeekMenuViewModel;
import app.optionsdialog.OptionsDialogKt;
import app.label.text.UiText;
import app.bank.ui.BankScreenKt;
import payment.ui.BankViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentWrapper implements Function2 {
    public final int changedFlags;
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments arrive as first, second, third, flags, then kind; swapping the two ints selects
     * the wrong branch.
     */
    public ComposeContentWrapper(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Each branch sets the lowest bit first; for example, flags 6 become 7 before
                // RecomposeScopeImplKt.updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WeekMenuNavigationEventEffectKt.WeekMenuNavigationEventEffect((K_2) this.first, (I_2) this.second, (WeekMenuViewModel) this.third, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                OptionsDialogKt.OptionsDialogContent((UiText) this.first, (UiText) this.second, (Function0) this.third, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BankScreenKt.BankItem((Modifier) this.first, (BankViewData) this.second, (Function2) this.third, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
