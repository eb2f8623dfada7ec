/*
 * A sealed row type, so the adapter can choose between title and goods layouts and bindings
 * exhaustively.
 */
package goods

import com.selderix.acc.model.GoodsTypeEntity

/**
 * 商城列表的一行：分组标题或一个套餐。
 */
sealed class GoodsListItem {
    data class HeaderItem(val title: String) : GoodsListItem()

    data class GoodsItem(val goods: GoodsTypeEntity) : GoodsListItem()
}
