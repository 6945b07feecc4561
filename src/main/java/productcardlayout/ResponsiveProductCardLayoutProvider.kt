package productcardlayout

import factory.ProductFactory

/** The product page's product card layouts, handed to its bundle lane. */
class ResponsiveProductCardLayoutProvider : ProductFactory
