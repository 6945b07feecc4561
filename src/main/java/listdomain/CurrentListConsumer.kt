/*
 * Injectable wrapper that hands a GetCurrentListUseCase to its consumers.
 */
package listdomain

import javax.inject.Inject

class CurrentListConsumer @Inject constructor(
    val getCurrentListUseCase: GetCurrentListUseCase,
)
