package app.hometemplate.data

import app.graphql4.GraphQLGateway

/**
 * The home template (the dynamic home's lane order) is fetched over the gateway it holds.
 */
class DynamicHomeRepository(val graphQLGateway: GraphQLGateway)
