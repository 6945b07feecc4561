package zelfscanlist

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import sound.ZelfscanSoundPlayer

/** The place on the handscanner screen where it asks its questions in place, with their sound. */
class VelvetiaMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    val soundPlayer = ZelfscanSoundPlayer(context)
}
