/*
 * Builds an idle paging state for the popular-products view. The list holds the given empty-result
 * view data at index 0, then the popular-products title at index 1, so the products start at index
 * 2 in their given order.
 */
package app.productsearch3

import com.eldevex.albertheijn.R

import app.label.text.ResourceString
import app.paging.PagingData
import app.paging.PagingResult
import shop.viewdata.ViewData

// 搜索结果构建工厂
object SearchResultsFactory {
    /** 构建搜索结果状态 */
    fun buildResultsState(
        emptyResultViewData: ViewData<*>,
        products: MutableList<Any>,
    ): PagingResult.DataState.IdleWithData<Any> {
        return PagingResult.DataState.IdleWithData(
            pagingData = PagingData(
                0,
                0,
                buildList<Any> {
                    // 添加无结果视图数据
                    add(emptyResultViewData)

                    // 添加标题
                    add(ResourceString(R.string.search_popular_products))

                    // 添加商品列表
                    addAll(products)
                },
            ),
        )
    }
}
