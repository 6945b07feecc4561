/*
 * Injectable holder that carries a GetCurrentListUseCase for its users.
 */
package listdomain

import javax.inject.Inject

class CurrentListHolder @Inject constructor(
    val getCurrentListUseCase: GetCurrentListUseCase,
)
