package nl.ah.appie.synovex.popup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.synovex.InjectingPopupActivity
import app.synovex.PopupBackStackListener
import com.eldevex.albertheijn.R
import navigation.FragmentNavigator

/**
 * The delivery bundle popup: opens on the bundle's status screen and hosts the bundle's screens on its own back stack in
 * R.id.container and finishes when that stack runs empty.
 */
class SynoVexPopupActivity : InjectingPopupActivity() {

    lateinit var fragmentFactory: FragmentNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.container })
        supportFragmentManager.addOnBackStackChangedListener(PopupBackStackListener(this))
        if (savedInstanceState == null) {
            showFragment(fragmentFactory.synoVexStatus(false))
        }
    }

    /** Replaces the shown screen, on the back stack, so back returns to the previous one. */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(2130772005, 2130772006, 2130772005, 2130772006)
            .replace(R.id.container, fragment)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, SynoVexPopupActivity::class.java)
    }
}
