package databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of the startup layout: the four logo images that fade in when the consent dialog shows.
 * ConsentActivity looks the views up and builds it.
 */
class StartupBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val firstImage: ImageView,
    @JvmField val secondImage: ImageView,
    @JvmField val thirdImage: ImageView,
    @JvmField val fourthImage: ImageView,
) : ViewBinding {

    override fun getRoot(): View = root
}
