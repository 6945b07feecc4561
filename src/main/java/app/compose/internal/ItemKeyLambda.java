/*
 * Maps a lazy item provider scope to a DurationValue that wraps the long
 * RegistrarHelper.toLongValue derives from the scope and the given label string.
 */
package app.compose.internal;

import app.components.RegistrarHelper;
import lazy.DurationValue;
import lazy.LazyItemProviderScope;

import kotlin.jvm.functions.Function1;

public final class ItemKeyLambda implements Function1 {
   @Override
   public final Object invoke(Object obj) {
      LazyItemProviderScope scopeLazy = (LazyItemProviderScope) obj;
      long key = RegistrarHelper.toLongValue(scopeLazy,"$this$item");
      return new DurationValue(key);
   }
}
