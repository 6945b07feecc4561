package app.di2

import androidx.fragment.app.Fragment
import dagger.internal.Preconditions

/**
 * Builds the component of one Hilt fragment (Hilt's fragment component builder, which the fragment
 * bases' component manager asks the activity's component for).
 */
class FragmentComponentBuilder(
    private val appComponent: AppComponent,
) : dagger.hilt.android.internal.builders.FragmentComponentBuilder {

    private var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): FragmentComponentBuilder {
        this.fragment = Preconditions.checkNotNull(fragment)
        return this
    }

    override fun build(): FragmentComponent {
        Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
        return FragmentComponent(appComponent, fragment!!)
    }
}
