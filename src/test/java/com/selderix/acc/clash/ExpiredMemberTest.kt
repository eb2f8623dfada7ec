package com.selderix.acc.clash

import android.app.AlertDialog
import android.content.DialogInterface
import com.selderix.acc.R
import com.selderix.acc.ui.MemberCenterActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Main's connect button with an expired membership: no connection, the prompt's button opens the member center. */
class ExpiredMemberTest : ClashTestBase() {

    @Test
    fun expiredMemberIsSentToTheMemberCenter() {
        signInNewUser()
        val main = openMain()
        main.findViewById<android.view.View>(R.id.vgaStart)!!.performClick()
        // The button's prompt (Main also shows the expiry on its own, with a button that only closes it)
        val expired = {
            ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>()
                .firstOrNull { it.getButton(DialogInterface.BUTTON_POSITIVE).text == "确定" }
        }
        assertTrue(waitFor({ expired() != null }, 5_000))
        expired()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor({ started(main, MemberCenterActivity::class.java) }, 5_000))
        assertFalse(connected())
    }
}
