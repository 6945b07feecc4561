package app.recipes.usecase

import app.repository.LocalStorage

/**
 * Holds the storage privately; it exposes no members of its own.
 */
class BubblesHolder(private val bubblesRepository: LocalStorage)
