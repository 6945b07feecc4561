/*
 * A ConstraintLayout that inflates a two-image layout into itself and lets callers tint both
 * images with one color filter.
 */
package com.oblanor.oblanor_android_sdk.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding2.ImagePairBinding

class LanguageButton @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {
    private val binding: ImagePairBinding

    init {
        // Passing this view as parent with attach set to true makes the inflated images its
        // children.
        binding = ImagePairBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setIconsTintColor(tintColor: Int) {
        binding.apply {
            imageOne.setColorFilter(tintColor)
            imageTwo.setColorFilter(tintColor)
        }

        // Requests a redraw so the new tint shows.
        invalidate()
    }
}
