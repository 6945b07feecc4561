/*
 * Function0 that runs its wrapped action and returns Unit. Both kind branches are identical, so
 * kind has no effect.
 */
package app.favorites.signin;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingTask implements Function0 {
   public final Function0 action;
   public final int kind;

   public DelegatingTask(int kind, Function0 action) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         this.action.invoke();
         return Unit.INSTANCE;
      default:
         this.action.invoke();
         return Unit.INSTANCE;
      }
   }
}
