package app.composeui;

import C0.K0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Deferred call to renderDropdownText with a fixed text and a packed long colour.
 */
public final class TitleContentLambda implements Function2 {
    public final String text;
    public final long color;
    public final int changed;

    public TitleContentLambda(String text, long color, int changed) {
        this.text = text;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        C0.k_2 composer = (C0.k_2) obj;
        ((Integer) obj2).getClass();
        // The low bit of the captured flags is forced on before conversion.
        int changedFlags = K0_2.c(this.changed | 1);
        FormFieldComposables.renderDropdownText(text, color, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
