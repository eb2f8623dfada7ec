/*
 * Spaces grid items by their span position, so that only the gaps between items in a row get
 * horizontal spacing and the outer edges get none. Every item, including full-width titles, gets
 * verticalSpacing below it.
 */
package goods

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：同一行的套餐之间留 horizontalSpacing，行与行之间留 verticalSpacing；占满整行的标题不加左右间距。
 */
class GoodsItemDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams
        // Without GridLayoutManager params, the item is treated as one span at index 0.
        val spanIndex = params?.spanIndex ?: 0
        val spanSize = params?.spanSize ?: 1
        // An item spanning the whole row (spanSize of at least spanCount) gets no side offsets.
        if (spanSize < spanCount) {
            // With spanCount 2 and spacing 20, index 0 gets left 0 and right 20-10=10, and index 1
            // gets left 10 and right 20-20=0. That leaves a 20 gap between them and none at the
            // edges.
            outRect.left = horizontalSpacing * spanIndex / spanCount
            outRect.right = horizontalSpacing - horizontalSpacing * (spanIndex + 1) / spanCount
        }
        outRect.bottom = verticalSpacing
    }
}
