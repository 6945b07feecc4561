/*
 * Keeps a schedule repository as a private constructor property.
 */
package app.recipes.usecase

import app.repository.ScheduleRepository

class RecipesHolder(private val recipesRepository: ScheduleRepository)
