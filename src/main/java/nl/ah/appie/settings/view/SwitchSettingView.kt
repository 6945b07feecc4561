/*
 * A settings row with a title, a description and a toggle, filled from XML attributes and
 * clickable as a whole through SwitchSettingClickListener. Its children's state is saved in a
 * Bundle inside its own saved state, not under their ids in the window's shared container. This
 * keeps several rows that inflate the same layout from overwriting each other's toggle state.
 */
package nl.ah.appie.settings.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.helpers.ChildStateHelper
import app.res.AttributeIds
import app.settings.ui2.SwitchCheckedListener
import app.settings.ui2.SwitchSettingClickListener
import app.ui.binding2.SwitchRowBinding
import app.ui.style.BackgroundHelper

class SwitchSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @JvmField
    internal val binding = SwitchRowBinding.bind(View.inflate(context, 2131558860, this))

    init {
        attrs?.let {
            // Indices 0 to 2 follow the order of AttributeIds.styleAttrs; recycle must come after
            // the last read.
            val attributes = context.obtainStyledAttributes(it, AttributeIds.styleAttrs, 0, 0)
            binding.apply {
                title.text = attributes.getString(2)
                description.text = attributes.getString(1)
                toggle.isChecked = attributes.getBoolean(0, false)
            }
            attributes.recycle()
        }
        isClickable = true
        isFocusable = true
        BackgroundHelper.applySelectableBackground(this)
        setOnClickListener(SwitchSettingClickListener(this))
    }

    fun setChecked(value: Boolean) {
        binding.toggle.isChecked = value
    }

    fun setOnCheckedChangeListener(listener: (Int, Boolean) -> Unit) {
        // Replaces any earlier listener on the toggle.
        binding.toggle.setOnCheckedChangeListener(SwitchCheckedListener(listener, this))
    }

    /**
     * Only this view's own state enters the container; child states travel in the Bundle built by
     * onSaveInstanceState.
     */
    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) =
        dispatchFreezeSelfOnly(container)

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) =
        dispatchThawSelfOnly(container)

    override fun onSaveInstanceState(): Parcelable =
        Bundle().apply {
            putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState())
            putSparseParcelableArray(CHILD_STATE_KEY, ChildStateHelper.saveChildHierarchyState(this@SwitchSettingView))
        }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var superState = state
        // A state that is not a Bundle goes to super unchanged; for a Bundle, the children are
        // restored first and the unwrapped super state is passed on.
        if (state is Bundle) {
            state.getSparseParcelableArray<Parcelable>(CHILD_STATE_KEY)?.let {
                ChildStateHelper.restoreChildHierarchyState(this, it)
            }
            superState = state.getParcelable(SUPER_STATE_KEY)
        }
        super.onRestoreInstanceState(superState)
    }
}

private const val SUPER_STATE_KEY = "SUPER_STATE_KEY"
private const val CHILD_STATE_KEY = "CHILD_STATE_KEY"
