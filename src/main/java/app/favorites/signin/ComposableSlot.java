package app.favorites.signin;

import C0.K0_2;
import C0.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda rendering PboActionButton with the given content callback.
 */
public final class ComposableSlot implements Function2 {
   public final Function0 content;
   public final int flags;

   public ComposableSlot(int flags, Function0 content) {
      this.content = content;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      k_2 composer = (k_2)composerArg;
      ((Integer)changedArg).intValue();
      // Bit 1 is set to force recomposition; the changed argument is ignored.
      int updatedFlags = K0_2.c(this.flags | 1);
      PboActionButton.PboActionButton(this.content, composer, updatedFlags);
      return Unit.INSTANCE;
   }
}
