/*
 * Shows a Compose screen telling the user that a given bonus card type is required, with a button
 * that opens the loyalty web flow. onCreateView reads the card type from the fragment arguments,
 * picks the matching subtitle, nests it into the message and hands the result to
 * PrimaryButtonScreen.
 */
package seldenex

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import com.eldevex.albertheijn.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import app.graphql.CardType
import app.helpers.getRequiredStringArgument
import app.label.text.ResourceString
import app.lambda.PrimaryButtonScreen
import app.marker2.SeldeNexRequiredMapper
import app.theme5.AppTheme
import bonus.card.SeldeNexConfirmData
import image.source.ImageSource
import javax.inject.Inject
import webflow.createWebFlowIntent
import webflow.model.WebFlowType

class SeldeNexDialog : HiltBaseFragment() {

    @Inject
    lateinit var mapper: SeldeNexRequiredMapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because a DialogFragment style only takes effect if set before the
        // dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, 2132018046)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        // Disposes the composition once the view leaves the window, so it does not outlive the
        // dialog.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        // valueOf needs the exact constant name: "MILES" maps to CardType.MILES, while "miles"
        // throws IllegalArgumentException.
        val requiredCard = getRequiredStringArgument("bonus_card_required")
            .let(CardType::valueOf)
        composeView.setContent {
            AppThemeFromSettings(rememberWindowSizeClass(composeView)) {
                // Fails fast when the mapper has not been injected yet.
                mapper
                // Used as an expression without else, so adding a CardType constant breaks
                // compilation until it gets a subtitle here.
                val subtitle = when (requiredCard) {
                    CardType.MILES -> R.string.screen_bonus_card_required_miles
                    CardType.STAMPS -> R.string.screen_bonus_card_required_stamps
                }
                // The subtitle string is the single format argument of the message resource.
                val data = SeldeNexConfirmData(
                    image = ImageSource.Resource(R.drawable.game_icon_base_coin),
                    title = ResourceString(R.string.screen_bonus_card_required, null),
                    message = ResourceString(
                        R.string.screen_bonus_card_required_message_format,
                        listOf(ResourceString(subtitle, null))
                    ),
                    buttonLabel = ResourceString(R.string.screen_bonus_card_required_button, null)
                )
                PrimaryButtonScreen(
                    viewModel = data,
                    onClose = ::dismiss,
                    onClick = ::startSeldeNexWebFlow
                )
            }
        }
        return composeView
    }

    /**
     * The dialog is not dismissed here, so it is still open when the user returns from the web
     * flow.
     */
    private fun startSeldeNexWebFlow() {
        startActivity(createWebFlowIntent(requireContext(), WebFlowType.ENABLE_LOYALTY))
    }
}
