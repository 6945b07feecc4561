/*
 * Stores every argument of BubblesLaneKt.BubblesLane and calls it with the Composer passed to
 * invoke. The arguments are a modifier, the lane view data, a content slot, two setters, an int
 * padding, a long color and a click callback. The setter fields are typed Function1, but the
 * constructor accepts only IntFieldSetter and LongFieldSetter, so the casts back in invoke hold
 * for every instance.
 */
package app.compose.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.cooking.overview.IntFieldSetter;
import app.cooking.overview.LongFieldSetter;
import app.home.lanes.BubblesLaneViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SlotContentBinder implements Function2 {
    public final Modifier modifier;
    public final BubblesLaneViewData state;
    public final Function2 content;
    public final Function1 onChange;
    public final Function1 spec;
    /**
     * padding and color go straight through to BubblesLane unchanged, unlike the setter fields,
     * which are cast before the call.
     */
    public final int padding;
    public final long color;
    public final Function1 onClick;
    public final int changedFlags;

    public SlotContentBinder(Modifier modifier, BubblesLaneViewData state, Function2 content, IntFieldSetter onChange, LongFieldSetter spec, int padding, long color, Function1 onClick, int changedFlags) {
        this.modifier = modifier;
        this.state = state;
        this.content = content;
        this.onChange = onChange;
        this.spec = spec;
        this.padding = padding;
        this.color = color;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer p1i = (Composer) p1;
        int p2i = (Integer) p2;
        Modifier p0 = this.modifier;
        // A stored changedFlags of 2 is handed to updateChangedFlags as 3, because bit 0 is set
        // first.
        int p0i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function2 content = this.content;
        IntFieldSetter onChange = (IntFieldSetter) this.onChange;
        LongFieldSetter spec = (LongFieldSetter) this.spec;
        Function1 onClick = this.onClick;
        BubblesLaneKt.BubblesLane(p0, this.state, content, onChange, spec, this.padding, this.color, onClick, p1i, p0i);
        return Unit.INSTANCE;
    }
}
