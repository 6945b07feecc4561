/*
 * Draws a layer of rotated stamp images placed around a rectangle and can animate them moving into
 * place. An effect keyed on the region and bitmap choice decodes the bitmap, builds anchor points
 * around the rectangle and hands them to CalvoZoCreator off the main thread. The result goes into
 * the decos state, which recomposes the layer. Each entry gets remembered Animatables for x, y and
 * rotation, which start from the entry's start values when isRegionChanged is true and from its
 * target values otherwise. When isRegionChanged is true, a per-entry effect animates all three to
 * their targets.
 */
package app.callbacks2

import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Rect
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.Dispatchers
import app.design.utils.pxToDp as rememberFloatToDp
import app.design.utils.pxToDp as rememberIntToDp
import app.design.utils.resources
import app.ui.theme3.ThemeLocals
import androidx.compose.animation.core.FastOutSlowInEasing
import calvozo.CalvoZo
import calvozo.CalvoZoCreator
import kotlin.random.Random
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun StampsBackgroundDecoration(
    stampsRegion: Rect,
    useAltStampBitmap: Boolean,
    isRegionChanged: Boolean,
    onAnimationEnd: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // isWide picks both the stamp size and which anchor layout is used.
        val isWide = ThemeLocals.screenSize.current.isWide
        val density = LocalDensity.current.density
        val res = resources()
        // Unkeyed remember keeps the list across recompositions; only the effect below replaces
        // it.
        val decos = remember {
            mutableStateOf(listOf<CalvoZo>())
        }
        LaunchedEffect(stampsRegion, useAltStampBitmap) {
            launch {
                // Converts dp to pixels, e.g. 76 dp at density 2.0 gives 152 px, or 176 px on wide
                // screens.
                val stampSize = ((if (isWide) 88.0f else 76.0f) * density).toInt()
                // Used only to lift the top-row anchors above the rectangle.
                val actualStampSize = res.getDimensionPixelSize(2131165299)
                // drawable ids of the two stamp variants
                val stampResId = if (useAltStampBitmap) 2131232288 else 2131232286
                val bitmap = BitmapFactory.decodeResource(res, stampResId)
                val b = stampsRegion
                // Wide screens get seven anchors and narrow ones five; e.g. with left=100, top=300
                // and actualStampSize=120, the first wide anchor is (100, 180).
                val points: List<Point> = if (isWide) {
                    listOf(
                        Point(b.left, b.top - actualStampSize),
                        Point(b.right - stampSize, b.top - actualStampSize),
                        Point(b.left, b.top + stampSize),
                        Point(b.left, b.bottom - stampSize),
                        Point(0, b.centerY()),
                        Point(b.right, b.centerY() - stampSize),
                        Point(b.right, b.bottom)
                    )
                } else {
                    listOf(
                        Point(b.centerX(), b.top - actualStampSize),
                        Point(b.left, b.top + stampSize),
                        Point(b.left, b.bottom - stampSize),
                        Point(b.right, b.centerY() - stampSize),
                        Point(b.right, b.bottom - stampSize)
                    )
                }
                // rotation ranges in degrees
                val thetaRange = listOf(-30.0..-5.0, 5.0..30.0)
                // Stamp creation runs on Dispatchers.Default, and the result is assigned back in
                // the effect's own context.
                decos.value = withContext(Dispatchers.Default) {
                    // bitmap!! throws if decodeResource returns null.
                    CalvoZoCreator(points, stampSize, stampsRegion, thetaRange, bitmap!!).createStamps()
                }
            }
        }
        decos.value.forEachIndexed { i, d ->
            val x = remember(i) { Animatable((if (isRegionChanged) d.startPoint.x else d.targetPoint.x).toFloat()) }
            val y = remember(i) { Animatable((if (isRegionChanged) d.startPoint.y else d.targetPoint.y).toFloat()) }
            val deg = remember(i) { Animatable(if (isRegionChanged) d.startRotation else d.targetRotation) }
            val bmp = d.bitmap
            Image(
                bitmap = bmp.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .size(rememberIntToDp(bmp.width), rememberIntToDp(bmp.height))
                    .rotate(deg.value)
                    .offset(rememberFloatToDp(x.value), rememberFloatToDp(y.value))
            )
            if (isRegionChanged) {
                // Restarts when stampsRegion or this stamp's decoration changes, cancelling the
                // running animations for this index.
                LaunchedEffect(i, stampsRegion, d) {
                    // Holds every stamp still for half a second before it moves.
                    delay(500)
                    val easing = FastOutSlowInEasing
                    val x1 = System.currentTimeMillis()
                    val rander = Random(x1)
                    // nextInt excludes its upper bound, so each stamp takes 500 to 1499 ms.
                    val duration = rander.nextInt(500, 1500)
                    // one shared spec so position and rotation finish together
                    val spec = tween<Float>(durationMillis = duration, easing = easing)
                    // The three animations run concurrently in the effect's scope, and awaitAll
                    // waits for all of them.
                    val result = listOf(
                        async {
                            x.animateTo(d.targetPoint.x.toFloat(), spec)
                        },
                        async {
                            y.animateTo(d.targetPoint.y.toFloat(), spec)
                        },
                        async {
                            deg.animateTo(d.targetRotation, spec)
                        }
                    ).awaitAll()
                    // These Animatables have no bounds, so a normal return ends as Finished, and
                    // cancelling the effect stops before this check. The callback therefore fires
                    // once per stamp, not once per layer.
                    if (result.all { it.endReason == AnimationEndReason.Finished }) {
                        onAnimationEnd()
                    }
                }
            }
        }
    }
}
