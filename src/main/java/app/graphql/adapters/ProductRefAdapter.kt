package app.graphql.adapters

import app.graphql3.ProductRef

/**
 * Declared without a body here.
 */
object ProductRefAdapter : G6.b_2<ProductRef>
