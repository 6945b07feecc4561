/*
 * Renders one of three composables from a single recompose lambda, chosen by kind: 0 draws
 * TitleDescription, 1 draws PostcodeField and any other value draws a clickable item view. The
 * untyped value and content fields are cast inside each branch, so every instance must be built
 * with values that match its kind. The constructor taking a title and a description always yields
 * kind 0. Each branch rebuilds the changed mask the same way from the captured flags.
 */
package app.alternatives;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.address.ui.PostcodeFieldKt;
import app.ui.viewdata2.ObleLiaViewData;
import app.ui.views2.ClickableItemView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    /**
     * Branch selector; for example, 2 and -1 both fall to the default branch.
     */
    public final int kind;
    public final Object value;
    public final Object content;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * Stores kind as given, so the caller must pair it with a value and a content of the types
     * that branch casts to.
     */
    public DispatchLambda(int changedFlags, int kind, Fh.h_2 content, Modifier modifier, Object value) {
        this.kind = kind;
        this.value = value;
        this.content = content;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public DispatchLambda(Modifier modifier, String title, String description, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.value = title;
        this.content = description;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        int i = this.kind;
        Composer composer = (Composer) composerObject;
        ((Integer) changed).getClass();
        // The casts happen inside each case, so a mismatched field fails with a ClassCastException
        // only when that branch runs.
        switch (i) {
            case 0:
                int titleFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String title = (String) this.value;
                String description = (String) this.content;
                TitleDescriptionKt.TitleDescription(this.modifier, title, description, composer, titleFlags);
                return Unit.INSTANCE;
            case 1:
                int postcodeFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function1 onPostcodeChange = (Function1) this.content;
                Modifier modifier = this.modifier;
                PostcodeFieldKt.PostcodeField((String) this.value, onPostcodeChange, modifier, composer, postcodeFlags);
                return Unit.INSTANCE;
            default:
                int itemFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 onClick = (Function0) this.content;
                Modifier itemModifier = this.modifier;
                ClickableItemView.showClickableItem((ObleLiaViewData) this.value, onClick, itemModifier, composer, itemFlags);
                return Unit.INSTANCE;
        }
    }
}
