/*
 * Keeps the text, style, label, placeholder, single-line flag, optional maxLength and callbacks of
 * one renderAlvoVanHeader call, so the Compose runtime can replay it with the same values when its
 * scope restarts. Every field is final and set once in the constructor. Invoke passes the twelve
 * values back in declaration order, together with the composer it receives.
 */
package app.composeui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import ixnobex.ZalbeBexMarker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that re-invokes renderAlvoVanHeader with the captured arguments.
public final class TextFieldContentLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final ZalbeBexMarker style;
    public final String label;
    public final String placeholder;
    public final boolean singleLine;
    public final Function1 onValueChange;
    public final Function1 onDone;
    /**
     * A boxed Integer, so it can be null; it is passed on as it is, and no default is filled in
     * here.
     */
    public final Integer maxLength;
    public final Function2 content;
    public final Function1 onFocus;
    public final Function0 onCancel;
    /**
     * First changed-flag word; invoke adjusts it before the call.
     */
    public final int flags;
    public final int mask;

    public TextFieldContentLambda(Modifier modifier, String text, ZalbeBexMarker style, String label,
                           String placeholder, boolean singleLine, Function1 onValueChange, Function1 onDone,
                           Integer maxLength, Function2 content, Function1 onFocus, Function0 onCancel,
                           int flags, int mask) {
        this.modifier = modifier;
        this.text = text;
        this.style = style;
        this.label = label;
        this.placeholder = placeholder;
        this.singleLine = singleLine;
        this.onValueChange = onValueChange;
        this.onDone = onDone;
        this.maxLength = maxLength;
        this.content = content;
        this.onFocus = onFocus;
        this.onCancel = onCancel;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        // Casts the first argument that the runtime supplies; a value that is not a Composer
        // throws ClassCastException.
        Composer c = (Composer) composerObj;
        // Bit 0 on the first word forces renderAlvoVanHeader to recompose; the second word is
        // only normalised.
        AlvoVanHeaderKt.renderAlvoVanHeader(modifier, text, style, label, placeholder,
            singleLine, onValueChange, onDone, maxLength, content, onFocus, onCancel, c,
            RecomposeScopeImplKt.updateChangedFlags(flags | 1), RecomposeScopeImplKt.updateChangedFlags(mask));
        return Unit.INSTANCE;
    }
}
