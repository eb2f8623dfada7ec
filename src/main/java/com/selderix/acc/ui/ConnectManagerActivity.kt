/*
 * Hosts three fragments in one container and switches between them whenever the view model's state
 * flow emits an integer key. The fragments are kept in a map keyed 0 to 2, reusing any instance
 * the fragment manager already holds under the matching tag, otherwise creating a new one.
 * showFragment hides the fragment recorded in currentTag and adds or shows the requested one. The
 * container is padded by the system bar insets because the window draws edge to edge.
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
import androidx.lifecycle.lifecycleScope
import com.selderix.acc.R
import com.selderix.acc.ui.fragment.ConnectManagerFragment
import com.selderix.acc.ui.fragment.DeactivateFragment
import com.selderix.acc.ui.fragment.ForgetPasswordFragment
import com.selderix.acc.ui.vm.AccountManagerViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.selderix.acc.databinding.ActivityConnectManagerBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConnectManagerActivity : Hilt_ConnectManagerActivity() {

    var binding: ActivityConnectManagerBinding? = null

    /**
     * Keys 0, 1 and 2 double as fragment-manager tags through toString, so lookups by "0", "1" and
     * "2" find the same fragments.
     */
    val fragments = mutableMapOf<Int, Fragment>()

    private val viewModel by viewModels<AccountManagerViewModel>()

    /**
     * Key of the visible fragment; -1 means none has been shown yet.
     */
    private var currentTag: Int = -1

    private fun initObserver() {
        lifecycleScope.launch {
            launch {
                val state = viewModel.state
                // Each emitted value is used as a map key; a key with no entry is ignored by
                // showFragment.
                state.collectLatest {
                    showFragment(it)
                }
            }
        }
    }

    private fun initFragments() {
        fragments[0] = supportFragmentManager.findFragmentByTag("0") ?: ConnectManagerFragment()
        fragments[1] = supportFragmentManager.findFragmentByTag("1") ?: ForgetPasswordFragment()
        fragments[2] = supportFragmentManager.findFragmentByTag("2") ?: DeactivateFragment()
    }

    private fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
        // Returning CONSUMED keeps these insets from reaching child views, so the fragments
        // receive no system bar insets of their own.
        return WindowInsetsCompat.CONSUMED
    }

    private fun showFragment(fragTag: Int, addToBackStack: Boolean = true) {
        // A repeated key, such as 1 followed by 1, returns here and so never adds the same
        // fragment twice.
        if (currentTag == fragTag)
            return

        val fragment = fragments[fragTag] ?: return
        val transaction = supportFragmentManager.beginTransaction()
        // 隐藏上一个fragment
        // currentTag starts at -1, which has no entry, so the first call hides nothing.
        fragments[currentTag]?.let {
            transaction.hide(it)
        }
        // 显示或者添加当前fragment
        if (!fragment.isAdded)
            // The tag is the key as text, for example 2 becomes "2", which matches the lookups in
            // initFragments.
            transaction.add(R.id.container, fragment, fragTag.toString())
        else
            transaction.show(fragment)
        transaction.commit()
        // Recorded here so the next switch knows which fragment to hide.
        currentTag = fragTag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityConnectManagerBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it.container, ::applyWindowInsets)
        }
        // The map must be filled before observing starts, because showFragment returns early on a
        // key with no fragment.
        initFragments()
        initObserver()
    }
}
