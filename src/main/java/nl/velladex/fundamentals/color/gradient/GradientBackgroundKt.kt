/*
 * Lets callers paint a gradient behind content by chaining the gradient modifier element.
 */
package nl.velladex.fundamentals.color.gradient

import androidx.compose.ui.Modifier
import app.geometry.LinearGradient as BoundedGradient

fun Modifier.gradientBackground(gradient: BoundedGradient): Modifier =
    then(GradientBackgroundModifier(gradient))
