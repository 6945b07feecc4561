/*
 * Restyles the order detail toolbar for a given offset. The insets depend on the sign of the
 * offset. The icon tint, background and title colours are each blended between two of the
 * fragment's lazy colour values by its argbEvaluator.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package orderdetail

import kotlin.jvm.internal.FunctionReferenceImpl
import graphics.ColorFilterFactory
import graphics.PorterDuffMode
import insets.InsetsHelper
import math.FloatSigns

class ToolbarColorAnimator(
    arity: Int,
    flags: Int,
    owner: Class<*>,
    receiver: Any,
    name: String,
    signature: String
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Float, Unit> {
  override fun invoke(finalOffset: Float) {
    val fragment = receiver as OrderDetailFragment

    // The flag is true only when FloatSigns.sign gives 1 for the offset.
    InsetsHelper.applyToolbarInsets(fragment.binding.orderDetailsToolbar, FloatSigns.sign(finalOffset) == 1)
    // Each of the three colours blends a different pair of the three lazy values, so one offset
    // moves the icon, the background and the title along separate ranges.
    val iconColor: Int = fragment.argbEvaluator.evaluate(finalOffset, fragment.lazyItemSpacing.value, fragment.lazyLoadingSpacing.value) as Int
    val backgroundColor: Int = fragment.argbEvaluator.evaluate(finalOffset, fragment.lazyToolbarColor.value, fragment.lazyItemSpacing.value) as Int
    val titleColor: Int = fragment.argbEvaluator.evaluate(finalOffset, fragment.lazyToolbarColor.value, fragment.lazyLoadingSpacing.value) as Int
    // A missing navigation icon is skipped by the safe call.
    fragment.binding.orderDetailsToolbar.navigationIcon?.colorFilter = ColorFilterFactory.create(iconColor, PorterDuffMode.SRC_ATOP)
    fragment.binding.orderDetailsToolbar.setBackgroundColor(backgroundColor)
    fragment.binding.orderDetailsToolbarTitle.setTextColor(titleColor)
  }
}
