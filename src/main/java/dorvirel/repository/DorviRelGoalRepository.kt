/*
 * Bundles the GraphQL client and goal preferences that the saving-goal and celebration classes
 * read.
 */
package dorvirel.repository

import app.result2.GoalRepository
import tordelia.PreferencesHolder
import graphql.GraphQLClient

class DorviRelGoalRepository(
  val graphQLClient: GraphQLClient,
  val dorviRelGoalPrefs: PreferencesHolder,
) : GoalRepository
