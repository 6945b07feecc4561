package screens

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

abstract class BaseActivity(@LayoutRes contentLayoutId: Int) : AppCompatActivity(contentLayoutId), GeneratedComponentManager<Any>,
    app.fragment.insets.FragmentInsetsListener {

    override fun generatedComponent(): Any =
        (application as GeneratedComponentManagerHolder).generatedComponent()

    /** A screen that one of its pages opens is shown over the content, on the back stack. */
    override fun onChildFragmentAdded(fragment: androidx.fragment.app.Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .addToBackStack(null)
            .commit()
    }
}
