/*
 * Shows the connection-management screen, where the image reflects the stored "live_type" and
 * "live_type2" integers and a tap switches between the two images. In the initial choice and in
 * the tap handler, "live_type2" equal to 2 takes precedence over "live_type". View models are
 * scoped to the hosting activity, and the binding follows the same onCreateView to onDestroyView
 * lifetime, with initView needing the binding already set.
 */
package com.selderix.acc.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.selderix.acc.R
import com.selderix.acc.ui.vm.AccountManagerViewModel
import com.selderix.acc.ui.vm.ClashViewModel
import com.selderix.acc.ui.vm.UserInfoViewModel
import com.selderix.acc.util.KeyValueStore
import dagger.hilt.android.AndroidEntryPoint
import com.selderix.acc.databinding.FragmentConnectManagerBinding

@AndroidEntryPoint
class ConnectManagerFragment : Hilt_ConnectManagerFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; safe calls make listeners do nothing once
     * it is cleared.
     */
    var binding: FragmentConnectManagerBinding? = null

    private val userInfoViewModel: UserInfoViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[UserInfoViewModel::class.java]
    }

    private val clashViewModel: ClashViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[ClashViewModel::class.java]
    }

    private val accountManagerViewModel: AccountManagerViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[AccountManagerViewModel::class.java]
    }

    private fun initData() {

    }

    private fun initView() {

        this.binding?.backView?.setOnClickListener {
            requireActivity().finish()
        }


        //如果live_type2等于2，直接显示ic_live_type_2
        val liveType = KeyValueStore.getInt("live_type")
        // Initial image: if live_type2 is 2, type_2 is shown; otherwise live_type decides, with 2
        // giving type_2 and anything else giving type_1.
        val liveTypeValue = KeyValueStore.getInt("live_type2")
        if (liveTypeValue == 2) {
            this.binding?.liveTypeImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_live_type_2))
        } else {
            this.binding?.liveTypeImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_live_type_1))
            // Overrides the type_1 image just set, so in this branch the final image depends only
            // on live_type.
            if (liveType == 2) {
                this.binding?.liveTypeImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_live_type_2))
            } else {
                this.binding?.liveTypeImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_live_type_1))
            }
        }
        this.binding?.liveTypeImage?.setOnClickListener {
            //等于0或者1是ic_live_type_1，等于2是ic_live_type_2

            if (clashViewModel.connectedFlow.value) {
                // An active connection is stopped before the stored type changes and the nodes are
                // fetched again.
                clashViewModel.stopClash()
                clashViewModel.loadingFlow.value
            }
            val liveType = KeyValueStore.getInt("live_type")
            if (liveType == 0 || liveType == 1) {
                this.binding?.liveTypeImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_live_type_2))
                KeyValueStore.setInt("live_type", 2)
                // Reverts the switch to 2 when live_type2 is already 2. For example, with
                // live_type 1 and live_type2 2, a tap leaves both at 1 and shows type_1. A second
                // tap then finds live_type2 at 1 and keeps live_type at 2.
                if (KeyValueStore.getInt("live_type2") == 2) {
                    this.binding?.liveTypeImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_live_type_1))
                    KeyValueStore.setInt("live_type", 1)
                    KeyValueStore.setInt("live_type2", 1)
                }
            } else {
                // A stored 2 always goes back to 1, and live_type2 is left unchanged.
                this.binding?.liveTypeImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_live_type_1))
                KeyValueStore.setInt("live_type", 1)
            }
            // Runs after every tap, whichever branch was taken.
            clashViewModel.fetchAllNodes()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.binding = FragmentConnectManagerBinding.inflate(layoutInflater)
        return this.binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userInfoViewModel.checkListFlow
        clashViewModel.nodeNameFlow

        this.initView()
        this.initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views after the view hierarchy is destroyed.
        this.binding = null
    }

}
