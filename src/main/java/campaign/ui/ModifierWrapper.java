package campaign.ui;

import C0.K0_2;

import androidx.compose.ui.Modifier;

import app.lannonia.LannoNiaDialogKt;

import s1.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two composables behind one class: mode 0 draws WarningMessage, any other value draws TitleText.
 */
public final class ModifierWrapper implements Function2 {
    public final Object $$this$ModifiedItemCard;
    public final int $switching;
    public final int $$changed;

    public ModifierWrapper(Object obj, int i, int i2) {
        this.$switching = i2;
        this.$$this$ModifiedItemCard = obj;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        int i = this.$switching;
        C0.k_2 composer = (C0.k_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int i2 = this.$$changed;
                int c = K0_2.c(i2 | 1);
                // The single captured object must be a Modifier in mode 0 and a b_2 otherwise.
                Modifier modifier = (Modifier) this.$$this$ModifiedItemCard;
                ScratchScreenKt.WarningMessage(modifier, composer, c);
                unit = Unit.INSTANCE;
                break;
            default:
                int i3 = this.$$changed;
                int c2 = K0_2.c(i3 | 1);
                b_2 annotatedText = (b_2) this.$$this$ModifiedItemCard;
                LannoNiaDialogKt.TitleText(annotatedText, composer, c2);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
