/*
 * Shows each InformationEntity as a plain-text title over HTML content, rendered into a selectable
 * TextView with clickable links.
 */
package com.selderix.acc.ui.adapter

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selderix.acc.R
import com.selderix.acc.model.InformationEntity

class InformationAdapter : BaseQuickAdapter<InformationEntity, BaseViewHolder>(R.layout.layout_item_information) {

    var title: TextView? = null
    var content: TextView? = null

    override fun convert(holder: BaseViewHolder, item: InformationEntity) {
        title = holder.getView(R.id.title)
        content = holder.getView(R.id.content)

        title?.text = item.title
        // On API 24 and above, FROM_HTML_MODE_LEGACY parses the same way as the deprecated
        // one-argument call used below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            content?.text=Html.fromHtml(item.content, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            content?.text = Html.fromHtml(item.content)
        }
        content?.setTextIsSelectable(true)
        // This must come after setTextIsSelectable, which sets its own movement method; in the
        // other order, links in the content would stop responding to taps.
        content?.movementMethod = LinkMovementMethod.getInstance()
    }

}
