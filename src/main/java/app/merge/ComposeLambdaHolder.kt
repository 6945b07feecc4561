package app.merge

import androidx.compose.runtime.Composable
import app.compose.lambda.OrderScreen

object ComposeLambdaHolder {
    /**
     * Fixed content lambda that always renders OrderScreen with a null argument.
     */
    val contentLambda: @Composable () -> Unit = { OrderScreen(null) }
}
