package app.catalog2

import app.ui.components.MappingFunction1
import kotlin.jvm.internal.Lambda

// Applies the mapper to the item at the given list index.
class IndexedSelector(
    private val mapper: MappingFunction1,
    private val items: List<Any?>,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(any: Any?): Any? {
        // The argument must be a Number; any other type throws ClassCastException, and an index
        // outside items throws.
        val index = (any as Number).toInt()
        return mapper.invoke(items[index])
    }
}
