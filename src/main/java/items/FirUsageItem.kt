package items

import app.fir.model.UsageModel

/** The product information's usage section: how to use, prepare and dose the product, and its warnings. */
data class FirUsageItem(val usage: UsageModel)
