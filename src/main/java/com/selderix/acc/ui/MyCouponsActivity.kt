/*
 * Hosts three coupon tabs. Each tab click sends a position (0, 1 or 2) to CouponsViewModel, and
 * the collected couponsTypeState drives switchFragment. switchFragment shows one MyCouponsFragment
 * per position. Each fragment is created once, cached in fragmentMap and tagged "coupons_N", so
 * fragments still held by the fragment manager are reused. Switching hides the other fragments
 * rather than removing them.
 */
package com.selderix.acc.ui

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.selderix.acc.R
import com.selderix.acc.databinding.LayoutActivityCouponsBinding
import com.selderix.acc.vm.CouponsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyCouponsActivity : BaseActivity() {
    val couponsViewModel : CouponsViewModel by viewModels()
    private var binding : LayoutActivityCouponsBinding?=null
    private val fragmentMap: MutableMap<Int, Fragment> = mutableMapOf()
    private var currentFragment : Fragment?=null
    /**
     * -1 matches no tab, so the first emitted position always passes the early return in
     * switchFragment.
     */
    private var currentPosition = -1;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutActivityCouponsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.root?.let {
            setupEdgeToEdge(it)
        }
        binding?.lyTitle?.titleTv?.text = getString(R.string.my_coupons)
        initView()
        initObserver()

    }

    private fun initView(){
        binding?.tvUnused?.setOnClickListener {
            couponsViewModel.switchPosition(0)
        }
        binding?.tvUsed?.setOnClickListener {
            couponsViewModel.switchPosition(1)
        }
        binding?.tvExpired?.setOnClickListener {
            couponsViewModel.switchPosition(2)
        }
    }

    private fun initObserver(){
        // Collection is suspended while the activity is not resumed, so fragment transactions are
        // committed only in the resumed state.
        lifecycleScope.launchWhenResumed {
            launch {
                couponsViewModel.couponsTypeState.collectLatest {
                    Log.e("MyCouponsActivity", "couponsViewModel.couponsTypeState:"+it)
                    switchFragment(it)
                }
            }
        }
    }

    fun switchFragment(position: Int) {
        // A repeated position, e.g. 1 while currentPosition is already 1, leaves the fragments
        // unchanged.
        if (currentPosition == position) return
        Log.e("MyCouponsActivity", "position:"+position)
        val transaction = supportFragmentManager.beginTransaction()

        // Lookup order is the cache first, then the manager by tag, which refills the cache. A new
        // fragment is created and added only if both miss.
        var targetFragment = fragmentMap[position]
            ?: supportFragmentManager.findFragmentByTag("coupons_$position")?.also { fragmentMap[position] = it }

        if (targetFragment == null) {
            targetFragment = getNewFragmentByPosition(position)
            fragmentMap[position] = targetFragment
            transaction.add(R.id.fragmentContainer, targetFragment, "coupons_$position")
        }

        currentFragment?.let { transaction.hide(it) }
        // Also hides tagged fragments that currentFragment does not reference, so only the target
        // stays visible.
        supportFragmentManager.fragments
            .filter { it !== targetFragment && it.tag?.startsWith("coupons_") == true }
            .forEach { transaction.hide(it) }
        transaction.show(targetFragment)
        transaction.commit()

        currentFragment = targetFragment
        currentPosition = position
    }


    /**
     * The position goes into the arguments under "position", which MyCouponsFragment keeps across
     * recreation.
     */
    fun getNewFragmentByPosition(position: Int): Fragment {
        val bundle = Bundle().apply {
            putInt("position", position)
        }
        return MyCouponsFragment().apply {
            arguments = bundle
        }
    }
}
