package listitems

import android.view.LayoutInflater
import android.view.ViewGroup
import app.compose.recycler.BaseViewHolder
import kotlin.reflect.KClass

/**
 * Delegate for the items of [itemType], shown by holders of [holderType]. The holder is made by its
 * constructor (binding, click callback): the binding class's static inflate(LayoutInflater, ViewGroup, Boolean)
 * makes the row's views, and [onClick] is handed on as the holder's click callback.
 */
class AdapterDelegate<T : Any, VH : BaseViewHolder>(
    itemType: KClass<T>,
    private val holderType: KClass<VH>,
    private val onClick: Function<Unit>,
    viewType: Int,
) : app.ui.listitems.AdapterDelegate<VH, T>(itemType) {

    init {
        // The adapter that takes this delegate sets its own view type in its place.
        this.viewType = viewType
    }

    override fun createViewHolder(parent: ViewGroup): VH {
        val constructor = holderType.java.constructors.first { it.parameterTypes.size == 2 }
        val binding = constructor.parameterTypes[0]
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false)
        return holderType.java.cast(constructor.newInstance(binding, onClick))
    }
}
