/*
 * Converts product category DTOs into category models. A missing name or slug becomes an empty
 * string, the nix18 flag is copied as is, and only complete images are kept.
 */
package app.taxonomy.mapping

import app.image.ImageModel
import product.model.DorvaRexModel
import nl.ah.appie.domaindata.taxonomy.data.dto.ProductCategory

fun ProductCategory.toCategoryData(): DorvaRexModel =
    DorvaRexModel(
        id = this.id,
        // Images without a url or size are skipped
        images = this.images.mapNotNull { image ->
            if (image.url != null && image.width != null && image.height != null) {
                ImageModel(
                    url = image.url!!,
                    width = image.width!!.toInt(),
                    height = image.height!!.toInt(),
                )
            } else {
                null
            }
        },
        title = this.name ?: "",
        isNix18 = this.nix18,
        slugifiedName = this.slugifiedName ?: "",
    )

/**
 * Maps each category in order with toCategoryData, so an empty list gives an empty list.
 */
fun List<ProductCategory>.toCategoryDataList(): List<DorvaRexModel> =
    this.map { it.toCategoryData() }
