/*
 * Maps a LazyItemProviderScope to a DurationValue by wrapping the long that
 * RegistrarHelper.toLongValue returns for it.
 */
package app.quatevel.ui;

import app.components.RegistrarHelper;

import lazylist.DurationValue;
import lazylist.LazyItemProviderScope;

import kotlin.jvm.functions.Function1;

public final class ItemOffsetMapper implements Function1 {
   @Override
   public final Object invoke(Object scope) {
      long value = RegistrarHelper.toLongValue((LazyItemProviderScope)scope, "$this$item");
      return new DurationValue(value);
   }
}
