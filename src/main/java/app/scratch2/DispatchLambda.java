/*
 * Replays one of three composables with stored arguments, chosen by kind: 0 draws a
 * ScratchCardImage, 1 an AuthorRowLayout, and any other value a MessageText. The shared payload
 * field is cast to the type the chosen branch expects, so kind and payload must be set together.
 */
package app.scratch2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import author.ui.AuthorItemContent;
import app.delivery.ui.TextBlocksKt;
import app.label.text.UiText;
import ixnobex.ComponentViewData;
import image.source.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final Object payload;
    public final int changed;

    /**
     * General constructor. The caller must pair kind with a payload of the matching type, e.g.
     * kind 1 with a QuoteViewData, or the cast in invoke throws ClassCastException.
     */
    public DispatchLambda(int changed, int kind, Modifier modifier, Object payload) {
        this.kind = kind;
        this.modifier = modifier;
        this.payload = payload;
        this.changed = changed;
    }

    /**
     * Fixes kind at 2, which falls to the default branch, so a UiText payload always reaches
     * MessageText.
     */
    public DispatchLambda(int changed, Modifier modifier, UiText payload) {
        this.kind = 2;
        this.payload = payload;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                // In every branch the Integer argument is only cast and null-checked. Its value is
                // not used.
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                ScratchCardImage.ScratchCardImage(this.modifier, (ImageSource) this.payload, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                AuthorItemContent.AuthorRowLayout(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, (ComponentViewData.QuoteViewData) this.payload, this.modifier);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                TextBlocksKt.MessageText(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.modifier, (UiText) this.payload);
                return Unit.INSTANCE;
            }
        }
    }
}
