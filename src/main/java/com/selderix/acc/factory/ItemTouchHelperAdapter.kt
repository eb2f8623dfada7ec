/*
 * Declares callbacks for moving or dismissing list items by position and for the end of a move.
 */
package com.selderix.acc.factory

interface ItemTouchHelperAdapter {
    //数据交换
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    //数据删除
    fun onItemDismiss(position: Int)

    fun onItemMoveCompleted()
}
