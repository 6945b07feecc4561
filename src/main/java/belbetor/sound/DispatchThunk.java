/*
 * Callback that performs one of four tasks chosen by caseIndex. It returns a sound effect to
 * resource map, dismisses a shopping list fragment, runs an optional Function0, or maps the
 * alvoVan string of a scratching offer model through AlvoVanMapper.
 */
package belbetor.sound;

import java.util.LinkedHashMap;

import app.fragment.base.ShoppingListFragment;
import app.offers.AlvoVanScratchingOfferModel;

import alvovan.AlvoVanMapper;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.P_2;
import kotlin.jvm.functions.Function0;

public final class DispatchThunk implements Function0 {
    public final int caseIndex;
    public final Object payload;

    public DispatchThunk(Object obj, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.payload;
        switch (this.caseIndex) {
            case 0:
                // Each of the eight effects gets a different ID from BindingDispatchThunk's case 0
                // map, and here ItemBonus and ItemPriceFavorite have separate IDs.
                LinkedHashMap soundMap = P_2.h(new Pair(SoundEffect.Tap, Integer.valueOf(2131886096)), new Pair(SoundEffect.ItemAdd, Integer.valueOf(2131886098)), new Pair(SoundEffect.ItemBonus, Integer.valueOf(2131886088)), new Pair(SoundEffect.ItemPriceFavorite, Integer.valueOf(2131886110)), new Pair(SoundEffect.ItemRemove, Integer.valueOf(2131886100)), new Pair(SoundEffect.Error, Integer.valueOf(2131886092)), new Pair(SoundEffect.Question, Integer.valueOf(2131886112)), new Pair(SoundEffect.Scan, Integer.valueOf(2131886080)));
                ((DefaultBelbetorSoundPlayer) obj).getClass();
                return soundMap;
            case 1:
                ((ShoppingListFragment) obj).dismiss();
                return Unit.INSTANCE;
            case 2:
                Function0 function0 = (Function0) obj;
                // A null payload is allowed here; it makes the call a no-op that still returns
                // Unit.
                if (function0 != null) {
                    function0.invoke();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            default:
                // Any caseIndex other than 0 to 2 lands here and needs a
                // AlvoVanScratchingOfferModel payload.
                String str = ((AlvoVanScratchingOfferModel) obj).alvoVan;
                return AlvoVanMapper.map(str);
        }
    }
}
