/*
 * Compose restart lambda that captures a titled card's arguments. When the runtime calls it with a
 * Composer and an Integer, it draws the card again through TitledCardKt.titledCard with those same
 * arguments. The Integer is only cast-checked and its value is unused. The second mask, $$dirty1,
 * is passed on unchanged.
 */
package app.promo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import lane.item.LaneLabel;

public final class AppBarContentLambda implements Function2 {
    public final int $$changed;
    public final int $$dirty1;
    public final LaneLabel $secondaryLabel;
    public final Function3 $content;
    public final Function0 $onClick;
    public final LaneLabel $label;
    public final Modifier $modifier;

    public AppBarContentLambda(Modifier modifier, LaneLabel laneLabel, LaneLabel laneLabel2, Function0 function0, ComposableLambda composableLambda, int i, int i2) {
        this.$modifier = modifier;
        this.$label = laneLabel;
        this.$secondaryLabel = laneLabel2;
        this.$onClick = function0;
        this.$content = composableLambda;
        this.$$changed = i;
        this.$$dirty1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing in 1 sets the lowest bit of the captured changed mask, which Compose reads as a
        // forced recomposition, before updateChangedFlags adjusts it.
        int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int i = this.$$dirty1;
        TitledCardKt.titledCard(this.$modifier, this.$label, this.$secondaryLabel, this.$onClick, this.$content, composer, c, i);
        return Unit.INSTANCE;
    }
}
