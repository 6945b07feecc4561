/*
 * Wraps UpdateShoppableQuantityUseCase so it can be injected as one dependency.
 */
package listdomain

import javax.inject.Inject

class ChangeShoppableQuantityUseCaseHolder @Inject constructor(
    val changeShoppableQuantityUseCase: UpdateShoppableQuantityUseCase,
)
