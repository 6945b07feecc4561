package nl.ah.appie.synovex.popup

import android.os.Bundle
import android.widget.FrameLayout
import app.synovex.InjectingPopupActivity
import app.synovex.PopupBackStackListener
import com.eldevex.albertheijn.R
import navigation.FragmentNavigator

/**
 * Hosts the delivery bundle screens as a popup: each screen is pushed on the back stack into the
 * container, and popping the last one finishes the activity (PopupBackStackListener).
 */
class SynoVexPopupActivity : InjectingPopupActivity() {

    lateinit var fragmentFactory: FragmentNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        supportFragmentManager.addOnBackStackChangedListener(PopupBackStackListener(this))
    }
}
