package nl.ah.appie.customerservice.webview.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidViewBinding
import components.AppTopBar
import app.ui.components.AppieSurface
import com.eldevex.albertheijn.R
import nl.ah.appie.customerservice.databinding.CustomerServiceWebviewBinding

@Composable
fun CustomerServiceWebContentScreen(
    viewData: CustomerServiceWebState,
    onClosePressed: () -> Unit
) {
    AppieSurface(
        modifier = Modifier.fillMaxSize(),
        bottomBar = {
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
    ) {
        // Loading renders an empty body under the bar. The web view is attached only once the
        // state is Loaded.
        when (viewData) {
            is CustomerServiceWebState.Loaded -> {
                CustomerServiceWebView(viewData)
            }
            CustomerServiceWebState.Loading -> {
                // No content
            }
        }
    }
}


@Composable
private fun CustomerServiceWebView(
    viewData: CustomerServiceWebState.Loaded
) {
    // The update block runs on every recomposition, so the injector is asked to attach the web
    // view into the container each time the state changes.
    AndroidViewBinding(CustomerServiceWebviewBinding::inflate) {
        viewData.customerServiceWebInjector.injectWebView(customerServiceWebViewContainer)
    }
}
