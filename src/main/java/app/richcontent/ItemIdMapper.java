/*
 * Maps a LazyItemProviderScope to a DurationValue that wraps the long RegistrarHelper.toLongValue
 * returns for that scope and the name "$this$item".
 */
package app.richcontent;

import app.components.RegistrarHelper;

import lazyitem.DurationValue;
import lazyitem.LazyItemProviderScope;

import kotlin.jvm.functions.Function1;

public final class ItemIdMapper implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LazyItemProviderScope lazyItemProviderScope = (LazyItemProviderScope) obj;
        return new DurationValue(RegistrarHelper.toLongValue(lazyItemProviderScope, "$this$item"));
    }
}
