/*
 * Keeps a private LocalStorage typed by Bubble and lists of BubbleViewedModel.
 */
package app.recipes.usecase

import app.model.Bubble
import app.model.BubbleViewedModel
import app.repository.LocalStorage

class BubblesHolder(private val bubblesRepository: LocalStorage<Bubble, List<BubbleViewedModel>>)
