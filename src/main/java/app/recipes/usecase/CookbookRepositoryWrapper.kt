/*
 * Holds an OrderRemoteSource, exposed publicly as the cookbookRepository property.
 */
package app.recipes.usecase

import app.repository.OrderRemoteSource

class CookbookRepositoryWrapper(val cookbookRepository: OrderRemoteSource)
