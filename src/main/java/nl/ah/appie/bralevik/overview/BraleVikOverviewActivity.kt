/*
 * Builds the self-scan personal bonus overview in code, with no layout file: a vertical column
 * holding one TextView per qualifying basket item, inside a ScrollView. The basket is read once
 * from the application's component in onCreate. The list therefore reflects the cache as it was at
 * creation and does not update while the screen is open.
 */
package nl.ah.appie.bralevik.overview

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.belbetor.rules.hasPersonalFlag
import app.di2.AppComponent
import com.eldevex.albertheijn.R
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The self-scan trip's personal bonus overview: the basket's items that carry the member's personal
 * bonus, with a close button where the opener asks for one (`SHOULD_SHOW_CLOSE_BUTTON`).
 */
class BraleVikOverviewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.velvetia_bralevik_title)
        // Reaches the component through the Hilt holder; an application that does not implement
        // GeneratedComponentManagerHolder throws ClassCastException here.
        val component = (application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        val rows = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // With no personal-flag items, the column holds only the close button, or nothing at all
        // when the button is turned off.
        component.belbetorBasketProvider.get().cache.basket.items
            .filter { it.hasPersonalFlag() }
            .forEach { item -> rows.addView(TextView(this).apply { text = item.description }) }
        // Defaults to true, so a caller that leaves the extra out still gets the button.
        if (intent.getBooleanExtra(SHOULD_SHOW_CLOSE_BUTTON, true)) {
            rows.addView(Button(this).apply {
                setText(R.string.velvetia_bralevik_close)
                setOnClickListener { finish() }
            })
        }
        // A ScrollView accepts one child, so all rows go in through the single LinearLayout.
        setContentView(ScrollView(this).apply { addView(rows) })
    }

    private companion object {
        const val SHOULD_SHOW_CLOSE_BUTTON = "SHOULD_SHOW_CLOSE_BUTTON"
    }
}
