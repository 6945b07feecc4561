/*
 * Stores the arguments of one composable call and repeats that call when invoked with a Composer
 * and an Integer flags value, so the same call can run again with the same inputs. The constructor
 * used fixes variant together with the types of content and callback, and invoke casts them back
 * to exactly those types. Both branches pass the stored modifier, the stored changed mask with its
 * lowest bit set, and a default mask of 0.
 */
package app.compose.actions2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.ui.bonus.ItemListComposablesKt;
import kotlin.Function;
import taxonomy.items.ShelfItemModel;
import app.label.text.ResourceString;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * variant picks the composable: 0 draws Banner from a ResourceString and Function0, 1 draws
 * ItemRow from a ShelfItemModel.Item and Function1.
 */
public final class ComposableAction implements Function2 {
    public final int variant;
    public final Modifier modifier;
    /**
     * Changed mask of the captured call. invoke passes changed | 1 through updateChangedFlags, so
     * a stored 4 goes on as the result for 5.
     */
    public final int changed;
    public final Object content;
    public final Function callback;

    public ComposableAction(ResourceString text, Function0 onClick, Modifier modifier, int changed) {
        this.variant = 0;
        this.content = text;
        this.callback = onClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        // flagsArg is used only for the getClass call, which throws NullPointerException if it is
        // null.
        switch (variant) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier = this.modifier;
                BannerKt.Banner((ResourceString) this.content, (Function0) this.callback, modifier, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;

            default:
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Modifier modifier1 = this.modifier;
                Function1 function1 = (Function1) this.callback;
                ItemListComposablesKt.ItemRow((ShelfItemModel.Item) this.content, modifier1, function1, composer, updateChangedFlags1, 0);
                return Unit.INSTANCE;
        }
    }

    public ComposableAction(ShelfItemModel.Item entry, Modifier modifier, Function1 onItemAction, int changed) {
        this.variant = 1;
        this.content = entry;
        this.modifier = modifier;
        this.callback = onItemAction;
        this.changed = changed;
    }
}
