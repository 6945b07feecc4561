/*
 * Compose restart lambda for AsyncImage. It captures every argument of one AsyncImage call at
 * construction and, when invoked with a Composer, repeats that call in the same order, so the
 * composable can be re-run without its caller. Fields are matched to arguments by position, not by
 * name, as the constructor's assignments show.
 */
package app.image.ui;


import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import platform.bridge.ModifierSlot;

import image.source.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2
{
    public final painting.Painter $alignment;
    public final ModifierSlot $alpha;
    public final int $colorFilter;
    public final androidx.compose.ui.Alignment $contentPadding;
    public final composables.Function4 $content;
    public final int $defaultFlags;
    public final Integer $fallback;
    public final forms.FormFieldDefaults $fontFamily;
    public final ImageSource $modifier;
    public final androidx.compose.ui.Modifier $onClick;
    public final Function0 $onDone;
    public final Function0 $onSuccess;
    public final Function1 $onValueChange;
    public final String $state;
    public final int $transform;
    public final int $transformOrigin;

    /**
     * Parameter order equals AsyncImage's argument order. The first thirteen are passed through
     * unchanged, and the last three are ints forwarded after the composer.
     */
    public ContentInvoker(
                     final ImageSource $modifier,
                     final androidx.compose.ui.Modifier $onClick,
                     final painting.Painter $alignment,
                     final androidx.compose.ui.Alignment $contentPadding,
                     final forms.FormFieldDefaults $fontFamily,
                     final String $state,
                     final Function0 $onSuccess,
                     final Function1 $onValueChange,
                     final Function0 $onDone,
                     final int $colorFilter,
                     final Integer $fallback,
                     ModifierSlot $content,
                     composables.Function4 $defaultFlags,
                     final int $transform,
                     final int $transformOrigin,
                     final int $alpha) {
        this.$modifier = $modifier;
        this.$onClick = $onClick;
        this.$alignment = $alignment;
        this.$contentPadding = $contentPadding;
        this.$fontFamily = $fontFamily;
        this.$state = $state;
        this.$onSuccess = $onSuccess;
        this.$onValueChange = $onValueChange;
        this.$onDone = $onDone;
        this.$colorFilter = $colorFilter;
        this.$fallback = $fallback;
        // The parameters named $content, $defaultFlags and $alpha land in the fields $alpha,
        // $content and $defaultFlags. So the ModifierSlot goes to $alpha, the Function4 to
        // $content and the last int to $defaultFlags, each keeping its parameter's position in the
        // call.
        this.$alpha = $content;
        this.$content = $defaultFlags;
        this.$transform = $transform;
        this.$transformOrigin = $transformOrigin;
        this.$defaultFlags = $alpha;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The fourteenth argument gets the low force bit before updateChangedFlags, the fifteenth
        // goes through it unchanged, and $defaultFlags is passed without either.
        final int flags = RecomposeScopeImplKt.updateChangedFlags(this.$transform | 0x1);
        final int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.$transformOrigin);
        final ImageSource $modifier = this.$modifier;
        final androidx.compose.ui.Modifier $onClick = this.$onClick;
        final painting.Painter $alignment = this.$alignment;
        final androidx.compose.ui.Alignment $contentPadding = this.$contentPadding;
        final forms.FormFieldDefaults $fontFamily = this.$fontFamily;
        final String $state = this.$state;
        final Function0 $onSuccess = this.$onSuccess;
        final Function1 $onValueChange = this.$onValueChange;
        final Function0 $onDone = this.$onDone;
        final int $colorFilter = this.$colorFilter;
        final Integer $fallback = this.$fallback;
        final ModifierSlot $alpha = this.$alpha;
        final composables.Function4 $content = this.$content;
        // The Composer slots in after the thirteen captured values and before the three ints,
        // matching AsyncImage's parameter list.
        AsyncImageKt.AsyncImage($modifier, $onClick, $alignment, $contentPadding, $fontFamily, $state, $onSuccess, $onValueChange, $onDone, $colorFilter, $fallback, $alpha, $content, composer, flags, flags1, this.$defaultFlags);
        return Unit.INSTANCE;
    }
}
