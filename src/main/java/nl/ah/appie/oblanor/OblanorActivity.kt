/*
 * Shows a feedback bottom sheet and has no layout of its own.
 */
package nl.ah.appie.oblanor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import feedback.MopinionBottomSheetFragment
import fragments.showFragment

class OblanorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the sheet only on first creation, because on recreation the fragment manager
        // restores the existing one.
        if (savedInstanceState == null) {
            MopinionBottomSheetFragment().showFragment(supportFragmentManager, "bottom-sheet")
        }
    }
}
