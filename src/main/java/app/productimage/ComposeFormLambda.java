/*
 * Re-runs one of two composables with captured arguments, with the branch fixed by the constructor
 * that built the object: the pager constructor sets kind 0, so invoke calls productImagePager, and
 * the tooltip constructor sets kind 1, so invoke calls Tooltip. The fields are shared by both
 * shapes, so each field holds a different type per kind and invoke casts it back accordingly.
 */
package app.productimage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.ui.Modifier;

import app.productimage.pager.ProductImagePagerViewData;

import app.stamps.ui.TooltipKtKt;

import tooltip.TooltipPosition;
import tooltip.TooltipShape;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeFormLambda implements Function2 {
    public final int flags;
    public final int kind;
    /**
     * Holds a Modifier for kind 0 and the tooltip text String for kind 1.
     */
    public final Object modifier;
    /**
     * Holds pager view data for kind 0 and the tooltip position for kind 1.
     */
    public final Object data;
    public final boolean enabled;
    /**
     * Holds the change callback for kind 0 and the tooltip shape for kind 1.
     */
    public final Object extra;
    /**
     * Holds the composable pager content for kind 0 and the tooltip's no-argument callback for
     * kind 1.
     */
    public final Function action;

    public ComposeFormLambda(Modifier modifier, ProductImagePagerViewData productImagePagerViewData, boolean bl, Function1 function1, ComposableLambda composableLambda, int n) {
        this.kind = 0;
        this.modifier = modifier;
        this.data = productImagePagerViewData;
        this.enabled = bl;
        this.extra = function1;
        this.action = composableLambda;
        this.flags = n;
    }

    public ComposeFormLambda(String string, boolean bl, TooltipPosition tooltipData, TooltipShape tooltipShape, Function0 function0, int n) {
        this.kind = 1;
        this.modifier = string;
        this.enabled = bl;
        this.data = tooltipData;
        this.extra = tooltipShape;
        this.action = function0;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Any kind other than 0 takes the tooltip branch; only the two constructors set kind, to 0
        // or 1.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function3 content = (Function3) this.action;
                // The pager's own state is left to its default (bit 4 of the default mask).
                ProductImagePagerKtKt.productImagePager((Modifier) this.modifier, (ProductImagePagerViewData) this.data, this.enabled, (Function1) this.extra, null, content, composer, n, 16);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                // Both branches pass the stored mask with its low bit set through
                // updateChangedFlags; unlike the pager call, the Tooltip call gets no default
                // mask.
                int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                TooltipShape shape = (TooltipShape) this.extra;
                Function0 action = (Function0) this.action;
                TooltipKtKt.Tooltip((String) this.modifier, this.enabled, (TooltipPosition) this.data, shape, action, composer, n);
                return Unit.INSTANCE;
            }
        }
    }
}
