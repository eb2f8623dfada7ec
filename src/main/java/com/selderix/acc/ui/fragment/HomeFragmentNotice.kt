/*
 * Watches the user-info notice flow while the home view is resumed and shows the first notice's
 * content as a marquee at most once per notice id, hiding both notice views in every other case.
 * collectLatest cancels a display that is still running, including its one-minute wait, when a new
 * value arrives or the view drops below RESUMED.
 */
package com.selderix.acc.ui.fragment

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selderix.acc.util.KeyValueStore
import com.selderix.acc.dialog.NoticeDialog
import com.selderix.base.LocalLogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal fun HomeFragment.observeNotice() {
	viewLifecycleOwner.lifecycleScope.launch {
		viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
			getUserInfoViewModelOf(this@observeNotice).information
				.collectLatest { informationBean ->
					if (informationBean == null) {
						//没有公告
						hideNotice()
					} else {
						//有公告
						informationBean.data?.firstOrNull()?.apply {
							LocalLogUtils.e("homefragment", display_usage ?: "")
							callRefreshNoticeDot()
							//判断是否已读
							if (KeyValueStore.getString("node_readed_marquee_od") != id.toString()) {
								KeyValueStore.putString("node_readed_marquee_od", id.toString())
								//判断是否需要显示
								if (display_usage != null && !display_usage.contains("marquee")) {
									hideNotice()
								} else {
									content?.let { marquee ->
										getEventTrackerOf(this@observeNotice).showMarquee(
											getBindingOf(this@observeNotice)?.noticeView,
											marquee
										)
										// Newlines become <br> only for the dialog text, while the
										// marquee gets the raw content.
										val breakLineContent = marquee.replace("\n", "<br>")
										getBindingOf(this@observeNotice)?.noticeView?.setOnClickListener {
											NoticeDialog(
												title ?: "公告详情",
												breakLineContent
											).show(childFragmentManager, "Notice")
										}
										getBindingOf(this@observeNotice)?.noticeView?.visibility =
											View.VISIBLE
										getBindingOf(this@observeNotice)?.noticeIcon?.visibility =
											View.VISIBLE
										getEventTrackerOf(this@observeNotice).showMarquee(
											getBindingOf(this@observeNotice)?.noticeView,
											marquee
										)
										// After 60000 ms the notice hides and the marquee stops;
										// if collectLatest cancels this block during the wait,
										// neither step runs.
										delay(60000L)
										hideNotice()
										getEventTrackerOf(this@observeNotice).stopMarquee()
									}
								}
							} else {
								hideNotice()
								LocalLogUtils.e("homefragment", "已经跑马灯过了")
							}
						} ?: hideNotice()
					}
				}
		}
	}
}

private fun HomeFragment.hideNotice() {
	getBindingOf(this@hideNotice)?.noticeView?.visibility = View.GONE
	getBindingOf(this@hideNotice)?.noticeIcon?.visibility = View.GONE
}
