package app.merge

import androidx.compose.runtime.Composable
import app.compose.lambda.OrderScreen

object ComposeLambdaHolder {
    /**
     * Fixed content lambda that always renders OrderScreen with its default view model.
     */
    internal val contentLambda: @Composable () -> Unit = { OrderScreen() }
}
