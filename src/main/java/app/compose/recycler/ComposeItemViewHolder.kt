package app.compose.recycler

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.swipe.ItemRelativePosition

class ComposeItemViewHolder<T>(
    val composeView: ComposeItemView<T>,
    val positionProducer: (BaseViewHolder, T, String?) -> ItemRelativePosition
) : BaseViewHolder.GenericViewHolder<T>(composeView) {
    /**
     * Mirrors window attachment into Compose state so composed content can react to it.
     */
    override fun onAttached() {
        composeView.setViewAttachedToWindow(true)
    }

    override fun onDetached() {
        composeView.setViewAttachedToWindow(false)
    }

    override fun bind(item: Any?) {
        // The cast is unchecked; a wrong item type fails only where the item is used as T.
        val position = positionProducer(this, item as T, null)
        // Binding a new item also clears the list name, as bindItem does.
        composeView.bindItem(item as T, position)
    }

    /**
     * Built in code only, so the XML view constructors are left out.
     */
    @SuppressLint("ViewConstructor")
    class ComposeItemView<T>(
        context: Context,
        itemMutationPolicy: SnapshotMutationPolicy<T?>,
        private val content: @Composable (ComposeItemAccess<T>, View) -> Unit
    ) : AbstractComposeView(context),
        ComposeItemAccess<T> {

        /**
         * Snapshot state, so a change makes readers of it recompose.
         */
        private var viewAttached by mutableStateOf(false)

        // A string which represents the name of the viewgroup that this ComposeItemView is part of.
        private var _listName by mutableStateOf<String?>(null)

        /**
         * The item to render the contents of the view with; it is set when the view is bound.
         */
        private var _item by mutableStateOf<T?>(null, itemMutationPolicy)

        /**
         * The position that the item is at in the parent view group; it is set when the view is bound.
         */
        private var _position by mutableStateOf<ItemRelativePosition?>(null)

        /**
         * Nothing is drawn before the first bind, so content never sees a null item or position.
         */
        @Composable
        override fun Content() {
            // Render nothing until both the item and its position have been bound.
            if (_item != null && _position != null) {
                // The view passes itself both as item access and as the host View.
                content(this, this)
            }
        }

        /**
         * Throws if called before the first bind.
         */
        override fun getItem(): T {
            return _item
                ?: error("ComposeCompatViewHolder.ItemView.item is null")
        }

        /**
         * Throws if called before the first bind.
         */
        override fun getPosition(): ItemRelativePosition {
            return _position
                ?: error("ComposeCompatViewHolder.ItemView.position is null")
        }

        fun getListName(): String? {
            return _listName
        }

        /**
         * Binds [item] and its [position] to this view and clears the list name.
         */
        fun bindItem(item: T, position: ItemRelativePosition) {
            // The item is compared under itemMutationPolicy, so an equal item may trigger no
            // recomposition.
            this._item = item
            this._position = position
            // The list name must be set again after each bind; bindItem resets it.
            setListName(listName = null)
        }

        fun setListName(listName: String?) {
            this._listName = listName
        }

        fun setViewAttachedToWindow(attached: Boolean) {
            viewAttached = attached
        }
    }
}
