/*
 * Declares callbacks a view holder gets when it is selected and when its state clears.
 */
package com.selderix.acc.factory

interface ItemTouchHelperViewHolder {
    //状态改变时选中
    fun onItemSelected()

    //状态清除
    fun onItemClear()
}
