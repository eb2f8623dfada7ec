package com.selderix.acc.manager.clash

import androidx.core.content.ContextCompat
import com.selderix.acc.MyApplication
import com.selderix.acc.R
import com.github.kr328.clash.service.model.Profile
import com.github.kr328.clash.service.remote.IProfileManager
import java.util.UUID

/**
 * Deletes every existing profile and creates a fresh URL profile named after the app.
 */
suspend fun IProfileManager.recreateAppProfile(): UUID {
    // Every delete runs before create, so the new profile is the only one left; an empty list
    // skips straight to create.
    queryAll().forEach { profile ->
        delete(profile.uuid)
    }

    return create(
        Profile.Type.Url,
        ContextCompat.getString(MyApplication.application, R.string.app_name)
    )
}
