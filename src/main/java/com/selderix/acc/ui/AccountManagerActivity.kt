/*
 * Switches between three fragments inside this activity according to integer tags emitted by the
 * view model's state flow. The map built at creation holds the fragment for each tag, and
 * showFragment hides the visible one and adds or re-shows the requested one in a single
 * transaction. currentFragTag records which tag is on screen so repeated emissions do nothing.
 * System-bar insets are turned into top and bottom padding on the bound view.
 */
package com.selderix.acc.ui

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.selderix.acc.R
import com.selderix.acc.databinding.ActivityAccountManagerBinding
import com.selderix.acc.ui.fragment.AccountManagerFragment
import com.selderix.acc.ui.fragment.DeactivateFragment
import com.selderix.acc.ui.fragment.ForgetPasswordFragment
import com.selderix.acc.ui.vm.AccountManagerViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AccountManagerActivity : Hilt_AccountManagerActivity() {

    var binding: ActivityAccountManagerBinding? = null

    /**
     * Keys 0 to 2 match the string tags the fragments are added under, so lookup by tag and by key
     * stay in step.
     */
    val fragments = mutableMapOf<Int, Fragment>()

    private val viewModel : AccountManagerViewModel by viewModels()

    /**
     * -1 has no map entry, so the first showFragment call hides nothing.
     */
    var currentFragTag = -1

    private fun initObserver() {
        lifecycleScope.launch {
            launch {
                viewModel.state.collectLatest { tag ->
                    showFragment(tag)
                }
            }
        }
    }

    private fun initFragments() {
        // Reusing any fragment the FragmentManager already holds under this tag, for example after
        // recreation, avoids adding a second instance.
        fragments[0] = supportFragmentManager.findFragmentByTag("0") ?: AccountManagerFragment()
        fragments[1] = supportFragmentManager.findFragmentByTag("1") ?: ForgetPasswordFragment()
        fragments[2] = supportFragmentManager.findFragmentByTag("2") ?: DeactivateFragment()
    }

    fun showFragment(fragTag: Int, addToBackStack: Boolean = true) {
        // A repeated tag is a no-op, and an unknown tag such as 5 returns before any commit,
        // leaving currentFragTag unchanged.
        if (currentFragTag == fragTag) return
        val fragment = fragments[fragTag]?: return
        supportFragmentManager.commit {
            fragments[currentFragTag]?.let { hide(it) }
            // Hidden fragments stay added, so a later switch back only shows them and keeps their
            // views.
            if (!fragment.isAdded) {
                add(R.id.B, fragment, fragTag.toString())
            } else {
                show(fragment)
            }
        }
        currentFragTag = fragTag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAccountManagerBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it.r) { v, insets ->
                applyWindowInsets(v, insets)
            }
        }
        // The map must be filled before collection starts, because the first state may arrive at
        // once and would otherwise find no fragment.
        initFragments()
        initObserver()
    }

    private companion object {
        fun applyWindowInsets(
            view: View,
            windowInsets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val statusBar = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only top and bottom are padded; returning CONSUMED stops child views from receiving
            // these insets.
            view.updatePadding(top = statusBar.top, bottom = statusBar.bottom)
            return WindowInsetsCompat.CONSUMED
        }
    }
}
