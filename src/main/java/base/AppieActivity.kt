package base

import android.os.Bundle
import androidx.annotation.LayoutRes
import com.evernote.android.state.StateSaver

/**
 * Base of the legacy screens that host the app's injected fragments: it hands the fragments the application's
 * component (as [ActivityBase] does), injects nothing itself, and saves and restores its `@State` fields.
 */
abstract class AppieActivity(@LayoutRes contentLayoutId: Int) : ActivityBase(contentLayoutId) {

    override fun inject() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }
}
