/*
 * Replays a MelvoNixKt.RowHeader call later. invoke takes a Composer and an Integer, marks the
 * saved change flags as forced, and passes the same modifier, model, selected, enabled and onClick
 * values back to RowHeader.
 */
package app.melvonix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.label.text.ResourceString;
import app.label.text.UiText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambdaWithCallback implements Function2 {
    public final Modifier modifier;
    public final UiText model;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    public ContentLambdaWithCallback(Modifier modifier, ResourceString model, boolean selected, boolean enabled,
            Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.model = model;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Sets the lowest bit of the saved flags before RecomposeScopeImplKt.updateChangedFlags
        // adjusts them. Compose reads that bit as a forced call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        Function0 onClickValue = onClick;
        // This cast cannot fail for instances built here, because the constructor accepts only a
        // ResourceString for the UiText field.
        ResourceString modelValue = (ResourceString) this.model;
        MelvoNixKt.RowHeader(modifier, modelValue, selected, enabled, onClickValue, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
