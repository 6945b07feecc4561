/*
 * On invoke it casts the Composer argument, sets the forced bit in the saved change flags, narrows
 * model and content back to the types the constructor accepted, and calls MelvoNixKt.MelvoNix with
 * them.
 */
package app.melvonix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import app.label.text.ResourceString;
import app.label.text.UiText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for MelvoNix that holds every argument so the row can be composed again on
 * its own.
 */
public final class ContentLambdaWithState implements Function2 {
    public final Modifier modifier;
    public final UiText model;
    public final boolean selected;
    public final boolean expanded;
    public final Function3 content;
    public final int changedFlags;
    /**
     * Passed to MelvoNix exactly as stored, while changedFlags gets its lowest bit set and is
     * updated on every invoke.
     */
    public final int defaultFlags;

    public ContentLambdaWithState(Modifier modifier, ResourceString model, boolean selected, boolean expanded,
            ComposableLambda content, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.model = model;
        this.selected = selected;
        this.expanded = expanded;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Both casts are safe for instances made by this constructor, which takes a ResourceString
        // and a ComposableLambda for these wider-typed fields.
        ResourceString modelValue = (ResourceString) this.model;
        ComposableLambda contentValue = (ComposableLambda) this.content;
        MelvoNixKt.MelvoNix(modifier, modelValue, selected, expanded, contentValue, composer, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
