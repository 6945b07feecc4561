package nl.ah.appie.customerservice.webview.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.ui.components.AppTopBar
import app.ui.components.AppieSurface
import app.windowsize.findActivity
import com.eldevex.albertheijn.R
import nl.ah.appie.component.web.presentation.legacy.LegacyWebFragment
import nl.ah.appie.customerservice.databinding.CustomerServiceWebviewBinding

@Composable
internal fun CustomerServiceWebContentScreen(
    viewData: CustomerServiceWebState,
    onClosePressed: () -> Unit
) {
    AppieSurface(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar(
                title = {
                    Text(text = stringResource(R.string.customer_service_title))
                },
                navigationIcon = {
                    IconButton(onClick = onClosePressed) {
                        // The bar title already labels the screen, so the close icon carries no
                        // content description.
                        Icon(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = null
                        )
                    }
                }
            )
        }
    ) { padding ->
        // Loading renders an empty body under the bar. The web view is attached only once the
        // state is Loaded.
        when (viewData) {
            is CustomerServiceWebState.Loaded -> {
                CustomerServiceWebView(viewData, Modifier.padding(padding))
            }
            CustomerServiceWebState.Loading -> {
                // No content
            }
        }
    }
}


@Composable
private fun CustomerServiceWebView(
    viewData: CustomerServiceWebState.Loaded,
    modifier: Modifier = Modifier
) {
    val fragmentManager = (findActivity(LocalContext.current) as FragmentActivity).supportFragmentManager
    // The update block runs on every recomposition, so the web fragment in the container is asked
    // to load the state's web flow each time the state changes. The fragment's navigation handler
    // is the activity (the links the flow opens), as the legacy web screen's.
    AndroidViewBinding(CustomerServiceWebviewBinding::inflate, modifier) {
        val container = customerServiceWebViewContainer
        // A fragment restored after recreation has no view in this new container: it is replaced.
        val webFragment = (fragmentManager.findFragmentByTag(WEB_FRAGMENT_TAG) as? LegacyWebFragment)
            ?.takeIf { it.view?.parent === container }
            ?: LegacyWebFragment().also { fragment ->
                fragment.arguments = bundleOf("web_flow_id" to viewData.webFlowId)
                fragmentManager.beginTransaction()
                    .replace(container.id, fragment, WEB_FRAGMENT_TAG)
                    .commitAllowingStateLoss()
            }
        // The legacy fragment's parameters in order: flow id, custom entry path, registration flow,
        // federated login, query parameters, cookies.
        webFragment.loadWebFlow(
            viewData.webFlowId, null, null, viewData.authorizeUserWithFederatedToken,
            viewData.urlQueries, viewData.cookies
        )
    }
}

private const val WEB_FRAGMENT_TAG = "customer_service_web_fragment"
