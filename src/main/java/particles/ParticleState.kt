package particles

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope

/** One particle: where it is and how far it is turned, in degrees. */
class Particle(
    var x: Float,
    var y: Float,
    var rotation: Float
)

/** Draws one particle at the origin; the caller has moved and turned the canvas to it. */
fun interface ParticleRenderer {
    fun onDraw(scope: DrawScope, particle: Particle)
}

/**
 * The particles of an effect, the renderer that draws them and the size of the canvas they move
 * in (published by the drawing code, so that particles can be kept within the bounds).
 */
class ParticleState(renderer: ParticleRenderer) {

    val canvasSize: MutableState<Size> = mutableStateOf(Size.Zero)

    val renderer: State<ParticleRenderer> = mutableStateOf(renderer)

    private val particles = ArrayList<Particle>()

    fun particles(): List<Particle> = particles

    fun add(particle: Particle) {
        particles.add(particle)
    }
}
