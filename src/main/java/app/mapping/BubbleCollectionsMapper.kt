/*
 * Maps each recipe story of a bubbles query through RecipeStoryMapper.toModelMapper via mapSafely;
 * the errors list is never read.
 */
package app.mapping

import app.graphql3.BubblesListQuery
import app.model.Bubble
import dialog.doublebutton.mapSafely

class BubbleCollectionsMapper :
  Function2<BubblesListQuery.Data, List<*>, List<Bubble>> {
  override fun invoke(data: BubblesListQuery.Data, errors: List<*>) : List<Bubble> {
    return data.recipeStories.mapSafely(RecipeStoryMapper.toModelMapper)
  }
}
