/*
 * Puts the newest notice in a looping marquee banner and works out how far the notice count
 * differs from the stored count. It may also pop up a notice dialog once, and a tap on the banner
 * opens that dialog at any time.
 */
package com.selderix.acc.ui

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.selderix.acc.dialog.NoticeDialog
import com.selderix.acc.manager.LaunchDataSyncManager
import com.selderix.acc.model.InformationEntity
import com.selderix.acc.util.orZero
import kotlin.math.abs

internal fun MainActivity.handleNotices(infos: List<InformationEntity>) {
    if (infos.isEmpty()) return

    noticeNumTemp = infos.size.orZero()
    val noticeNum = SPUtils.getInstance().getInt("noticeNum", 0)
    // Example: a stored 3 with 5 notices gives 2; a stored 7 with 5 notices also gives 2, since
    // abs drops the sign.
    this.noticeNum = if (noticeNum == infos.size.orZero()) {
        0
    } else {
        abs(infos.size.orZero() - noticeNum)
    }
    val notice = infos.last()
    if (notice != null) {
        binding?.lyMain?.tvNotice?.isSelected = true
        binding?.lyMain?.tvNotice?.ellipsize = TextUtils.TruncateAt.MARQUEE
        binding?.lyMain?.tvNotice?.isSingleLine = true
        binding?.lyMain?.tvNotice?.marqueeRepeatLimit = -1
        binding?.lyMain?.tvNotice?.text = notice.content
        val noticeShowTime = SPUtils.getInstance().getLong("noticeShowTime", 0)
        // Unit 1 is milliseconds, so the stored time minus now is zero or negative once that time
        // has passed; the default 0 always passes.
        val time = TimeUtils.getTimeSpanByNow(noticeShowTime, 1)
        if (noticeFirstShow && time <= 0L) {
            if (LaunchDataSyncManager.checkNoticeShowState(notice.id)) {
                notice.title?.let { title ->
                    notice.content?.let { content ->
                        NoticeDialog(title, content).show(
                            supportFragmentManager,
                            "Notice"
                        )
                        noticeFirstShow = false
                    }
                }
            }
        }
        // Each call replaces the earlier listener; a missing title or content makes the tap do
        // nothing.
        binding?.lyMain?.llNotice?.setOnClickListener {
            NoticeDialog(notice.title ?: return@setOnClickListener, notice.content ?: return@setOnClickListener).show(
                supportFragmentManager,
                "Notice"
            )
        }
    }
}
