package app.lazylayout

import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import G1.b_2
import i1.M_2
import i1.m0_2
import i1.q0_2
import i1.r0_2

public object LazyLayoutHost {
    /**
     * Custom compose layout combining a subcompose layout and its layout state with lazy
     * reuse logic in [ItemContentFactory].
     *
     * @param providerLambda callback to provide current item provider
     * to get the items from.
     * @param modifier to apply for the layout node.
     * @param measurePolicy The measure lambda.
     */
    
    @Composable
    public fun LazyLayout(
        providerLambda: () -> LazyItemProvider,
        modifier: Modifier?,
        prefetchState: ListLoaderFactory?,
        measurePolicy: LazyMeasureScope.(b_2) -> M_2,
    ) {
        // Keeps the latest provider callback for the remembered content factory.
        val currentProviderLambda = rememberUpdatedState(providerLambda)
        
        LifecycleHost.ReusableContentHost { active ->
            
            val itemContentFactory = remember { ItemContentFactory(active) { currentProviderLambda.value() } }
            // Remembered without keys, so the reuse tracker and layout state survive recomposition
            // and share the same factory.
            val subcomposeLayoutState = remember {
                q0_2(ItemKeyReuseTracker(itemContentFactory))
            }
            
            // Lifecycle binding happens only when a prefetch state is supplied.
            if (prefetchState != null) {
                LifecycleModule.bindLifecycle(prefetchState, itemContentFactory, subcomposeLayoutState)
            }
            
            // Rebuilt only when the factory or measurePolicy changes; each measure pass creates a
            // new scope, so its item cache lasts just that pass.
            val measureFunction = remember(itemContentFactory, measurePolicy) {
                { scope: r0_2, constraints: b_2 ->
                    val measureScope = LazyMeasureScopeImpl(itemContentFactory, scope)
                    measurePolicy(measureScope, constraints)
                }
            }
            
            // The layout state, modifier and measure lambda are all passed on together.
            m0_2.b(
                subcomposeLayoutState,
                modifier,
                measureFunction
            )
        }
    }
}
