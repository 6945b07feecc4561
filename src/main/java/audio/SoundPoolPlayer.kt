/*
 * Plays short audio samples through one lazily built SoundPool, keyed by the resource id passed to
 * loadSounds. loadSounds must run for an id before play is called with it. play then suspends on
 * that sound's mutex until the load listener unlocks it on a successful load. When overlapping is
 * false, the last stream started for a sample is stopped before a new one starts.
 */
package audio

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SoundPoolPlayer(private val context: Context, private val overlapping: Boolean) {
    private data class Sound(
        val resourceId: Int,
        val loadedSoundId: Int
    ) {
        // Starts locked; released once the sound pool has loaded the sample
        val mutex = Mutex(true)
    }

    private val audioAttributes: Lazy<AudioAttributes> = lazy {
        AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
    }
    private val soundPool: Lazy<SoundPool> = lazy {
        SoundPool.Builder().setAudioAttributes(audioAttributes.value).build()
    }
    private val sounds = mutableMapOf<Int, Sound>()
    /**
     * Maps each loaded sample id to the latest stream id from play. It is synchronized because
     * play runs on the IO dispatcher.
     */
    private val streams = Collections.synchronizedMap(mutableMapOf<Int, Int>())

    init {
        // Registered in init, so every load that loadSounds starts later reports back to this
        // listener.
        soundPool.value.setOnLoadCompleteListener(SoundLoadListener())
    }

    fun loadSounds(sounds: Collection<Int>) {
        sounds.forEach {
            val loaded = soundPool.value.load(context, it, 1)
            this.sounds[it] = Sound(it, loaded)
        }
    }

    suspend fun play(id: Int) = withContext(Dispatchers.IO) {
        val sound = checkNotNull(sounds[id]) {
            "Sound with id $id has not been added to this SoundPoolPlayer!"
        }
        // withLock releases the mutex afterwards, so loaded sounds stay playable, and concurrent
        // plays of one sound run one at a time.
        sound.mutex.withLock {
            if (!overlapping) {
                streams[sound.loadedSoundId]?.run(soundPool.value::stop)
            }
            streams[sound.loadedSoundId] = soundPool.value.play(sound.loadedSoundId, 1f, 1f, 0, 0, 1f)
        }
    }

    private inner class SoundLoadListener : SoundPool.OnLoadCompleteListener {
        override fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
            // A nonzero status leaves the mutex locked, so play for that sound stays suspended.
            if (status != 0) return
            sounds.values.firstOrNull { it.loadedSoundId == sampleId }?.mutex?.unlock()
        }
    }
}
