/*
 * Replays BenefitsCard with a title, subtitle, painter, float, label, selection flag, click
 * callback and content function captured at construction. Each invoke casts the first argument to
 * a Composer, uses the Integer only for its null and type check, derives the changed mask and
 * repeats the call with the captured values unchanged.
 */
package app.tordelio;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectableItemUpdater implements Function2 {

    public final int flags;
    public final float weight;
    public final String subtitle;
    public final Painter model;
    public final Function0 onClick;
    public final String label;
    public final String title;
    public final boolean selected;
    public final Function2 content;

    /**
     * Arguments fill the fields one to one in this order, and the changed flags come last.
     */
    public SelectableItemUpdater(String str, String str2, Painter image, float f, String str3, boolean z, Function0 function0, Function2 function2, int i) {
        this.title = str;
        this.subtitle = str2;
        this.model = image;
        this.weight = f;
        this.label = str3;
        this.selected = z;
        this.onClick = function0;
        this.content = function2;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Painter image = this.model;
        Function2 function2 = this.content;
        Composer compose = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 marks the replay as forced so the card is drawn again; for example, flags
        // 2 become 3 before updateChangedFlags.
        final int changed = this.flags | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
        BenefitsViewKt.BenefitsCard(this.title, this.subtitle, image, this.weight, this.label, this.selected, this.onClick, function2, compose, updatedFlags);
        return Unit.INSTANCE;
    }
}
