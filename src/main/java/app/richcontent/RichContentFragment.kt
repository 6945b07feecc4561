/*
 * Hosts a rich-content screen in a dialog and picks which inner fragment to build from its
 * arguments. When an id argument is present, the injected factory builds the fragment by id and
 * index. Otherwise a parcelable under rich_content_args supplies the image, products, text and
 * title. fragmentFactory must be injected before createFragment runs.
 */
package app.richcontent

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.zalbebex.richcontent.RichContentArgs
import app.helpers.getRequiredIntArgument
import app.helpers.getRequiredStringArgument
import navigation.FragmentNavigator as FragmentFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RichContentFragment : HiltDialogFragment() {
    @Inject
    lateinit var fragmentFactory: FragmentFactory

    override fun createFragment(): Fragment {
        // A null arguments bundle also lands in this branch, and requireArguments then throws.
        return if (arguments?.getString("rich_content_id") == null) {
            val richContentArgs: RichContentArgs =
                BundleCompat.getParcelable(
                    requireArguments(),
                    "rich_content_args",
                    RichContentArgs::class.java,
                )
                    ?: error("Parcelable with key rich_content_args not found")
            fragmentFactory.createRichContentFragment(
                richContentArgs.image,
                richContentArgs.products,
                richContentArgs.text,
                richContentArgs.title,
            )
        } else {
            // The index is read only on this path.
            fragmentFactory.createRichContentFragmentById(
                id = this.getRequiredStringArgument("rich_content_id"),
                index = this.getRequiredIntArgument("rich_content_index"),
            )
        }
    }

    companion object {
        const val INDEX_BASE = 0

        /**
         * Writes only the id and index, so fragments made here always take the by-id branch.
         */
        fun newInstance(index: Int, id: String): RichContentFragment {
            return RichContentFragment().apply {
                arguments =
                    bundleOf(
                        "rich_content_id" to id,
                        "rich_content_index" to index,
                    )
            }
        }
    }
}
