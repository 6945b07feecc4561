/*
 * Deferred action whose behaviour is chosen by kind. With kind 0 it binds a RecyclerView to a
 * click bridge built around the adapter delegate; any other kind passes a recipe id to an optional
 * callback. The payload and delegate are typed Object and cast according to kind.
 */
package torteto;

import androidx.recyclerview.widget.RecyclerView;

import app.recipe2.RecipeModelViewData;
import impression.RecyclerBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import nl.ah.appie.order.checkout.presentation.atp.AtpProductCardAdapterDelegate;

public final class AtpRecyclerSetup implements Function0 {
    public final int kind;
    public final Object payload;
    public final Object delegate;

    public AtpRecyclerSetup(int kind, Object payload, Object delegate) {
        this.kind = kind;
        this.payload = payload;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        // With kind 0, payload must be a RecyclerView and delegate an
        // AtpProductCardAdapterDelegate, and the new RecyclerBinding is returned; a mismatch
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                AtpProductCardAdapterDelegate delegate = (AtpProductCardAdapterDelegate) this.delegate;
                AtpItemClickBridge clickBridge = new AtpItemClickBridge(delegate);
                RecyclerView recyclerView = (RecyclerView) this.payload;
                return new RecyclerBinding<>(recyclerView, clickBridge);
            }
            default: {
                // payload is an optional callback that receives the recipe's id
                Function1 callback = (Function1) this.payload;
                // For example, with kind 1 and a null payload nothing is invoked and Unit is
                // returned; delegate is cast to RecipeModelViewData only when a callback exists.
                if (callback != null)
                    callback.invoke(((RecipeModelViewData) this.delegate).getId());
                return Unit.INSTANCE;
            }
        }
    }
}
