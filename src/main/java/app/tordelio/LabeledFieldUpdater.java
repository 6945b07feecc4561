/*
 * Replays BenefitsSurface with five strings and a painter, three no-argument callbacks, a float, a
 * boolean, a content function and two changed masks, all captured at construction. Each invoke
 * casts the Composer, checks the Integer only for null and type, recomputes both masks through
 * updateChangedFlags and passes every value back in the surface's order.
 */
package app.tordelio;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledFieldUpdater implements Function2 {

    public final int defaultFlags;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final float alpha;
    public final String label;
    public final String subtitle;
    public final Painter model;
    public final boolean enabled;
    public final int flags;
    public final String value;
    public final String title;
    public final String contentDescription;
    public final Function2 content;

    /**
     * The fourteen parameters fill the fields in order. The two trailing ints are the masks, main
     * first and default second, and the three Function0 callbacks share a type, so a reordering
     * would compile unnoticed.
     */
    public LabeledFieldUpdater(String str, String str2, Painter image, String str3, String str4, Function0 function0, Function0 function02, Function0 function03, float f, String str5, boolean z, Function2 function2, int i, int i2) {
        this.title = str;
        this.subtitle = str2;
        this.model = image;
        this.label = str3;
        this.value = str4;
        this.onClick = function0;
        this.onLongClick = function02;
        this.onDismiss = function03;
        this.alpha = f;
        this.contentDescription = str5;
        this.enabled = z;
        this.content = function2;
        this.flags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Painter image = this.model;
        Function2 function2 = this.content;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the main mask gets bit 0 forced on; for example, 8 becomes 9.
        final int changed = this.flags | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
        // The second mask goes through updateChangedFlags without OR-ing 1, so no forced bit is
        // added to it.
        final int defaultChanged = this.defaultFlags;
        int updatedDefaultFlags = RecomposeScopeImplKt.updateChangedFlags(defaultChanged);
        boolean z = this.enabled;
        BenefitsViewKt.BenefitsSurface(this.title, this.subtitle, image, this.label, this.value, this.onClick, this.onLongClick, this.onDismiss, this.alpha, this.contentDescription, z, function2, composer, updatedFlags, updatedDefaultFlags);
        return Unit.INSTANCE;
    }
}
