/*
 * Plays a looping vector animation in one of two sizes and recolors its stroke with the current
 * theme color. One set of dynamic properties, built from the theme color and a layer key path, is
 * shared by both branches. The content size then picks the raw animation resource and the
 * dimension taken from LocalSizeables. Each branch passes its composition and a progress reader to
 * Image.
 */
package app.compose.sizing

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import animation.AnimationProperties
import animation.AnimationProperty
import animation.AnimationStates
import animation.BundlePriceAdapter
import animation.CompositionSpec
import animation.Image
import dimens.LocalSizeables
import platform.bridge.ColorConverter
import keys.AnimationKeyPath
import theme.LocalMutantNewElement

@Composable
fun SizedContent(
    contentSize: ContentSize,
    modifier: Modifier = Modifier
) {
    // Reading the composition local here makes this composable recompose with the new ARGB stroke
    // color whenever the theme value changes.
    val strokeColor = ColorConverter.toArgb(LocalMutantNewElement.current.value)
    val keyPathNames = arrayOf("**", "Stroke 1")
    val keyPath = remember(keyPathNames) { AnimationKeyPath(*keyPathNames) }
    // 2 is the id of the overridden animation property
    val strokeProperty = remember(keyPath, 2, strokeColor) { AnimationProperty(keyPath, strokeColor) }
    val properties = arrayOf(strokeProperty)
    // The key is the array's content hash rather than its identity, so a fresh array whose
    // properties have the same hash codes reuses the remembered AnimationProperties instead of
    // rebuilding it.
    val dynamicProperties = remember(properties.contentHashCode()) { AnimationProperties(properties.toList()) }

    when (contentSize) {
        ContentSize.SMALL -> {
            val composition by BundlePriceAdapter.rememberComposition(CompositionSpec.RawResource(R.raw.g16_small))
            // Loops indefinitely
            val progressState = AnimationStates.animateCompositionAsState(composition, iterations = Int.MAX_VALUE)
            // The lambda reads the state only when Image invokes it, so each frame's progress is
            // read in the callee rather than while this function composes.
            val progress = remember(progressState) { { progressState.value } }

            Image(
                composition = composition,
                progress = progress,
                modifier = modifier
                    .size(LocalSizeables.current.smallSize()),
                dynamicProperties = dynamicProperties
            )
        }

        ContentSize.LARGE -> {
            // This branch follows the same steps as the small one and differs only in the raw
            // resource and the large size.
            val composition by BundlePriceAdapter.rememberComposition(CompositionSpec.RawResource(R.raw.g16get_large))
            // Loops indefinitely
            val progressState = AnimationStates.animateCompositionAsState(composition, iterations = Int.MAX_VALUE)
            val progress = remember(progressState) { { progressState.value } }

            Image(
                composition = composition,
                progress = progress,
                modifier = modifier
                    .size(LocalSizeables.current.largeSize()),
                dynamicProperties = dynamicProperties
            )
        }
    }
}
