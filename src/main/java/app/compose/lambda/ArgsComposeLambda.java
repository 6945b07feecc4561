/*
 * Stores one composable call's arguments and replays them when Compose invokes it with a composer
 * and a changed mask. kind picks the target: 0 for the order list and anything else for the banner
 * icon. The four Object fields are cast per kind, so a caller must fill them with the types that
 * branch expects, or invoke fails with a ClassCastException.
 */
package app.compose.lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.banner2.BannerKt;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ArgsComposeLambda implements Function2 {
    // Switch control flag
    public final int kind;
    
    // Common fields (use based on switch case)
    public final Object items;      // ArrayList / String
    public final Object transform;  // Function1 / Integer
    public final Object header;     // Function0 / Modifier
    public final Object onClick;    // Function0 / String
    /**
     * changed is the caller's saved mask. invoke ORs in bit 0 before passing it on, so 4 becomes
     * updateChangedFlags(5).
     */
    public final int changed;

    public ArgsComposeLambda(
        Serializable items,
        Object transform,
        Object header,
        Object onClick,
        int changed,
        int kind
    ) {
        this.kind = kind;
        this.items = items;
        this.transform = transform;
        this.header = header;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object composerChanged) {
        switch (kind) {
            // The Integer cast only checks the second argument's type; its value is not used,
            // because the stored mask is replayed instead.
            case 0:
                ((Integer) composerChanged).intValue();
                OrderScreenKtKt.OrderList(
                    (ArrayList) items,
                    (Function1) transform,
                    (Function0) header,
                    (Function0) onClick,
                    (Composer) composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
            default:
                ((Integer) composerChanged).intValue();
                BannerKt.bannerIcon(
                    (String) items,
                    (Integer) transform,
                    (Modifier) header,
                    (String) onClick,
                    (Composer) composer,
                    RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
