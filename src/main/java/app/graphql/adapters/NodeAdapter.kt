/*
 * Declares NodeAdapter as an Apollo Adapter typed to UpdateRecipeWithCategoriesMutation1.
 */
package app.graphql.adapters

import graphql.UpdateRecipeWithCategoriesMutation1

class NodeAdapter : com.apollographql.apollo3.api.Adapter<UpdateRecipeWithCategoriesMutation1>
