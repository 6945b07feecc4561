package nl.ah.appie.footballpassion.presentation.club

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Stands in for the football club search, which the tree does not hold: the club search intro opens it for a result;
 * closing it hands back [DEFAULT_STATE], after which the intro closes too.
 */
class FootballClubSearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(DEFAULT_STATE)
        finish()
    }

    companion object {
        const val DEFAULT_STATE = 0

        fun createIntent(context: Context): Intent = Intent(context, FootballClubSearchActivity::class.java)
    }
}
