/*
 * Hosts the loading layout inside a ConstraintLayout and exposes its binding; setSentFormUX later
 * hides the progress view and shows the icon.
 */
package com.oblanor.oblanor_android_sdk.ui.viewcomponents.await

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldevex.albertheijn.R
import app.databinding2.LoadingBinding

internal class AwaitButton(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet) {
    @JvmField
    val binding: LoadingBinding

    init {
        // Inflated unattached and then added, so bind gets the inflated layout's own root rather
        // than this container.
        val root = LayoutInflater.from(context).inflate(R.layout.loading, this, false)
        addView(root)
        binding = LoadingBinding.bind(root)
    }

    fun setSentFormUX() {
        binding.progress.visibility = View.GONE
        binding.icon.visibility = View.VISIBLE
        invalidate()
    }
}
