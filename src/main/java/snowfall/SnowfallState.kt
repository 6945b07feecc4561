/*
 * Runs a per-frame snowflake simulation in a coroutine started at construction, and publishes each
 * frame's list of Snowflake values through Compose state for drawing code to read. The loop idles
 * until size is set, then seeds config.snowflakesNum flakes with createSnowflake. On each later
 * frame it moves, rotates and fades every flake by the elapsed seconds. A size change or an empty
 * list reseeds the whole set, and flakes that pass the bottom are replaced by new ones above the
 * top edge. config is read through a State on every access.
 */
package snowfall

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class SnowfallState(
    scope: CoroutineScope,
    internal val density: Density,
    private val viewDataState: State<SnowfallViewData>,
    internal val snowflakePainterState: State<SnowflakeDrawWrapper>,
) {
    /**
     * While this stays Size.Zero the loop does nothing, and any later change to it reseeds every
     * flake.
     */
    internal val size: MutableState<Size> = mutableStateOf(Size.Zero)
    private val snowflakesState: MutableState<List<Snowflake>> = mutableStateOf(listOf())

    private suspend fun updateSnowflakes(scope: CoroutineScope) {
        var previousSize = Size.Zero
        // awaitFrame yields frame times in nanoseconds, and this first call only sets the baseline
        // for the first delta.
        var initialTime = awaitFrame()
        while (scope.isActive) {
            val currentTime = awaitFrame()
            val duration = currentTime - initialTime
            initialTime = currentTime
            // Example: 16,666,667 ns between frames gives about 0.0167 s, which scales every
            // per-second speed below.
            val deltaSeconds = duration / 1000000000f

            if (size.value == Size.Zero) {
                // nothing to lay out until the size is known
            } else if (snowflakes.isEmpty() || previousSize != size.value) {
                // snowflakes are cleared
                // or the size has changed:
                // reset everything
                snowflakesState.value = buildList<Snowflake> {
                    // Passing the negation means that with snowflakesAlreadyFalling false the
                    // flakes start above the top edge, and otherwise they are spread over the
                    // screen.
                    repeat(config.snowflakesNum) { index ->
                        this.add(createSnowflake(index, !config.snowflakesAlreadyFalling))
                    }
                }
                // Recorded so that later frames take the move branch until size changes again.
                previousSize = size.value
            } else {
                snowflakesState.value = snowflakes.map { snowflake ->
                    // down
                    val newY = snowflake.positionY + (snowflake.speedY * deltaSeconds)
                    // A flake below the bottom is replaced by a fresh one with the same idx,
                    // placed above the top, rather than moved.
                    if (newY > size.value.height) {
                        return@map createSnowflake(snowflake.idx, initial = true)
                    }
                    val x = snowflake.speedX
                    // check the X value
                    val newX = snowflake.positionX + (x * deltaSeconds)
                    // With only an else branch, safeX is always newX, so x is neither wrapped nor
                    // clamped to the width.
                    val safeX = when {
                        // sideways
                        else -> newX
                    }
                    // rotate the snowflake
                    var currentRotation = snowflake.rotation
                    if (config.snowflakeRotateEnabled) {
                        val rotationSpeed = snowflake.rotationSpeed
                        // add
                        val newRotation = currentRotation + (rotationSpeed * deltaSeconds)
                        // prevent crazy value
                        currentRotation = when {
                            // Example: 370 becomes 10 and -370 becomes -10, while values from -360
                            // to 360 are kept as they are.
                            newRotation > 360 -> {
                                newRotation % 360
                            }

                            newRotation < -360 -> {
                                newRotation % -360
                            }

                            else -> newRotation
                        }
                    }
                    // the `alpha` of the snowflake
                    // dynamically changes itself based on
                    // the percentage of fall progress
                    var newAlpha = snowflake.startAlpha
                    if (config.snowflakesFadingEnabled) {
                        // progress
                        newAlpha *= ((size.value.height - newY) / size.value.height)
                        newAlpha = newAlpha.coerceIn(0f, 1f)
                    }
                    // update the snowflake
                    snowflake.copy(
                        positionX = safeX,
                        positionY = newY,
                        rotation = currentRotation,
                        curAlpha = newAlpha,
                    )
                }
                // Reads the list just assigned and keeps its length equal to snowflakesNum if
                // config changed: missing indices are added above the top and extras are dropped
                // from the end.
                if (snowflakes.size < config.snowflakesNum) {
                    snowflakesState.value += (snowflakes.size until config.snowflakesNum).map { index ->
                        createSnowflake(index, initial = true)
                    }
                } else if (snowflakes.size > config.snowflakesNum) {
                    snowflakesState.value = snowflakes.dropLast(snowflakes.size - config.snowflakesNum)
                }
            }
        }
    }

    /**
     * Builds one flake from config ranges converted to pixels with density; initial true places it
     * above the top edge, and false places it anywhere in the visible height.
     */
    private fun createSnowflake(index: Int, initial: Boolean): Snowflake {
        val randomSize = when {
            // one factor for both speed and rotation
            config.snowflakeRotateBasedOnSpeed -> Random.nextFloat().let {
                it to it
            }

            else -> Random.nextFloat() to Random.nextFloat()
        }
        val minSizePx = with(density) { config.snowflakeSizeMin.toPx() }
        val sizeRangePx = with(density) { config.snowflakeSizeMax.toPx() - config.snowflakeSizeMin.toPx() }
        // Size uses its own draw; for example, a min of 2px, a range of 6px and a draw of 0.5 give
        // 5px.
        val sizeScalePx = minSizePx + (sizeRangePx * Random.nextFloat())
        val minSpeedPx = with(density) { config.snowflakeSpeedMin.toPx() }
        val speedRangePx = with(density) { config.snowflakeSpeedMax.toPx() - config.snowflakeSpeedMin.toPx() }
        // Example: a min of 40px/s, a range of 60px/s and a factor of 0.5 give 70px/s along the
        // fall direction.
        val speedPx = minSpeedPx + (speedRangePx * randomSize.first)
        // degrees to radians
        val speedRadians = Random.nextFloat() * config.snowflakeAngleMax *
                (if (Random.nextBoolean()) 1 else -1) * 0.017453292f
        val alpha =
            (config.snowflakeAlphaMin + (config.snowflakeAlphaMax - config.snowflakeAlphaMin) * Random.nextFloat()).coerceIn(0f..1f)
        val animationPayload = when (config.snowflakeRotateEnabled) {
            true -> {
                val min = config.snowflakeRotationSpeedMin
                val max = config.snowflakeRotationSpeedMax
                val speed = when (Random.nextBoolean()) {
                    true -> {
                        randomSize.second
                    }

                    else -> -randomSize.second
                }
                // Example: with min 10 and max 50, a factor of 0.5 gives 30 and a factor of -0.5
                // gives -10.
                min + (max - min) * speed
            }

            else -> 0f
        }
        // When rotation is on, the starting angle is random between -360 and 360 degrees.
        val roatation = when {
            config.snowflakeRotateEnabled -> {
                (360 *
                        Random.nextFloat() *
                        (if (Random.nextBoolean()) 1
                        else -1)).toFloat()
            }

            else -> 0f
        }
        val startX = Random.nextFloat() * size.value.width
        val startY = when {
            // above the top edge
            initial -> (Random.nextFloat() * size.value.height) -
                    size.value.height -
                    sizeScalePx
            // anywhere on screen
            else -> Random.nextFloat() * size.value.height
        }
        // The angle splits speed into sin for sideways and cos for downward; for example, 30
        // degrees at 70px/s gives 35px/s sideways and about 60.6px/s down.
        return Snowflake(
            idx = index,
            positionX = startX,
            positionY = startY,
            speedX = sin(speedRadians) * speedPx,
            speedY = cos(speedRadians) * speedPx,
            rotationSpeed = animationPayload,
            rotation = roatation,
            size = sizeScalePx,
            startAlpha = alpha,
            curAlpha = alpha,
        )
    }

    /**
     * Read on each access, so changes to viewDataState apply on the next frame without restarting
     * the loop.
     */
    internal val config: SnowfallViewData
        get() = viewDataState.value

    internal val snowflakes: List<Snowflake>
        get() = snowflakesState.value

    init {
        with(density) { 2.dp.toPx() }
        scope.launch {
            // The launched coroutine's own scope is passed, so the loop ends once that coroutine
            // or its parent scope is cancelled.
            updateSnowflakes(this)
        }
    }
}
