/*
 * Shows a flat list of goods rows in a RecyclerView, with two row kinds. Group titles are bold
 * TextViews built in code, and goods rows are inflated from a layout. A title click passes the
 * title string to onSpec, and a goods click passes the entity to onBuy. One selected entity is
 * held here, and each bind compares its id with the row's goods, so the highlight follows id
 * equality rather than object identity. selectItem must be called to move that highlight.
 */
package goods

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selderix.acc.R
import com.selderix.acc.model.GoodsTypeEntity

/**
 * 商城套餐列表：类型 0 为分组标题（点击看规格说明），类型 1 为套餐（点击购买，选中的套餐高亮）。
 */
class GoodsAdapter(
    private val items: List<GoodsListItem>,
    private val onBuy: (GoodsTypeEntity) -> Unit,
    private val onSpec: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until selectItem is called, so no goods row starts highlighted.
     */
    private var selected: GoodsTypeEntity? = null

    fun selectItem(item: GoodsTypeEntity) {
        selected = item
        // The previously highlighted position is not tracked, so every row is rebound; without
        // this the old row would keep its highlight.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * View type 0 is a title and 1 is goods; onCreateViewHolder and onBindViewHolder both rely on
     * these two values.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is GoodsListItem.HeaderItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 0) {
            TextView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // These padding values are raw pixels, not dp.
                setPadding(24, 24, 24, 12)
                textSize = 16f
                setTypeface(typeface, Typeface.BOLD)
            }
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.layout_item_membercenter_1, parent, false)
        }
        // The holder caches no child views, so each bind looks its children up by id.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is GoodsListItem.HeaderItem -> {
                (holder.itemView as TextView).text = item.title
                holder.itemView.setOnClickListener { onSpec(item.title) }
            }

            is GoodsListItem.GoodsItem -> {
                val goods = item.goods
                // The safe calls skip any view missing from the inflated layout without failing.
                holder.itemView.findViewById<TextView>(R.id.itemCarName)?.text = goods.subject
                // For example, currency code "USD" and price 9.99 show as "USD 9.99".
                holder.itemView.findViewById<TextView>(R.id.itemCarTiem)?.text = goods.priceCurrencyCode + " " + goods.price
                holder.itemView.findViewById<View>(R.id.itemCarLay)?.setBackgroundResource(
                    if (goods.id == selected?.id) R.drawable.bg_item_member_3 else R.drawable.bg_item_member_1
                )
                // Holders are reused across positions, so the listener is set again on every bind
                // to capture this row's goods.
                holder.itemView.setOnClickListener { onBuy(goods) }
            }
        }
    }
}
