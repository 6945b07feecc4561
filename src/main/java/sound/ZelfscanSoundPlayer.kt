/*
 * Plays one of three sound resources, each call on its own short-lived MediaPlayer.
 */
package sound

import android.content.Context
import android.media.MediaPlayer
import com.eldevex.albertheijn.R

/** The handscanner's sounds: a question asked, a warning, an error. */
class ZelfscanSoundPlayer(private val context: Context) {

    enum class Sound(val resId: Int) {
        QUESTION(R.raw.beep),
        WARNING(R.raw.basic_warning),
        ERROR(R.raw.basic_error),
    }

    fun play(sound: Sound) {
        // A null from create skips the sound, and releasing on completion frees each player.
        MediaPlayer.create(context, sound.resId)?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
    }
}
