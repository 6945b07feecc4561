/*
 * Builds the screen in code: a scrolling column of text rows, one per qualifying basket item, and
 * an optional close button.
 */
package nl.ah.appie.velvetia.bralevik

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.eldevex.albertheijn.R
import dc.VelvetiaActivityInjector
import items.ItemUtils

/**
 * The handscanner trip's personal bonus overview: the basket's items that carry the member's personal
 * bonus, with a close button where the opener asks for one (`SHOULD_SHOW_CLOSE_BUTTON`).
 */
class BraleVikOverviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.velvetia_bralevik_title)
        val rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // An item qualifies only if ItemUtils.hasBonus holds and its flags contain PERSONAL; null
        // flags count as not personal, and with no matches the column holds at most the button.
        VelvetiaActivityInjector.basketRepository.currentBasket().items
            .filter { ItemUtils.hasBonus(it) && it.flags?.contains("PERSONAL") == true }
            .forEach { item -> rows.addView(TextView(this).apply { text = item.description }) }
        // An absent extra reads as false, so only an opener that sets it gets the close button.
        if (intent.getBooleanExtra(SHOULD_SHOW_CLOSE_BUTTON, false)) {
            rows.addView(Button(this).apply {
                setText(R.string.velvetia_bralevik_close)
                setOnClickListener { finish() }
            })
        }
        setContentView(ScrollView(this).apply { addView(rows) })
    }

    private companion object {
        const val SHOULD_SHOW_CLOSE_BUTTON = "SHOULD_SHOW_CLOSE_BUTTON"
    }
}
