/*
 * Repeats one of two composable calls with stored arguments when invoked with a Composer and an
 * Integer flags value. Here variant comes straight from the constructor, so any int is accepted: 0
 * renders PlainText and every other value renders DetailHeader. Each branch casts text and payload
 * to the types its call needs.
 */
package app.compose.actions2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import image.source.ImageSource;

import app.label.text.ResourceString;
import app.label.text.UiText;
import app.ui.bonus.ItemListComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableActionTwo implements Function2 {
    public final int variant;
    public final UiText text;
    public final int changed;
    public final Object payload;

    public ComposableActionTwo(UiText text, Object payload, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.payload = payload;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        Integer integer = (Integer) flagsArg;
        // Variant 0 needs text to be a ResourceString and payload a Modifier, and other values
        // need payload to be an ImageSource; otherwise the casts throw ClassCastException.
        switch (variant) {
            case 0:
                integer.getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = (Modifier) this.payload;
                PlainTextKt.PlainText((ResourceString) this.text, modifier, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;

            default:
                integer.intValue();
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ItemListComposablesKt.DetailHeader(this.text, (ImageSource) this.payload, composer, updateChangedFlags1);
                return Unit.INSTANCE;

        }
    }
}
