package app.shop.viewdata

import listdomain.IsOrderModeUseCase

/**
 * Holds an IsOrderModeUseCase used when building button view data.
 */
class ButtonViewDataMaker(private val isOrderModeUseCase: IsOrderModeUseCase)
