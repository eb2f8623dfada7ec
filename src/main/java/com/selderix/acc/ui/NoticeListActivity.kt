/*
 * Shows a vertical list of notices supplied by UserInfoViewModel. onCreate builds the edge-to-edge
 * layout, wires the back button and recycler view, asks the view model for notices and then starts
 * collecting its notice flow. Each non-null batch is appended to both the local list and the
 * adapter, and the id of the batch's first item is written to KeyValueStore.
 */
package com.selderix.acc.ui

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.selderix.acc.databinding.NoticeListBinding
import com.selderix.acc.model.InformationEntity
import com.selderix.acc.ui.adapter.InformationAdapter
import com.selderix.acc.ui.vm.UserInfoViewModel
import com.selderix.acc.util.KeyValueStore
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class NoticeListActivity : Hilt_NoticeListActivity() {

    private val notices = mutableListOf<InformationEntity>()

    /**
     * Created on first access, which is when onCreate assigns it to the recycler view, so the
     * collector later appends to that same instance.
     */
    private val adapter by lazy { createAdapter() }

    private fun createAdapter(): InformationAdapter {
        return InformationAdapter()
    }

    private val viewModel: UserInfoViewModel by viewModels()

    private fun initObserver() {
        lifecycleScope.launch {

            // Runs as long as lifecycleScope lives; each non-null emission is appended rather than
            // replacing earlier rows, and null emissions are ignored.
            viewModel.noticeFlow.collect() { notice ->

                if (notice != null) {
                    notices.addAll(notice)
                    adapter.addData(notice)

                    // Remember the newest notice id as read
                    notice.firstOrNull()?.let {
                        KeyValueStore.put("node_readed_od", "" + it.id)
                    }

                }

            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        val binding = NoticeListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { v, insets ->
            applyWindowInsets(v, insets)
        }


        binding.backButton?.setOnClickListener {
            finish()
        }

        val layoutManger = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView?.layoutManager = layoutManger
        binding.recyclerView?.adapter = adapter
        viewModel.getNotice()
        initObserver()
    }

    private fun applyWindowInsets(
        v: View, windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Pads the container by the system bar sizes, e.g. top 80 px and bottom 48 px, while
        // keeping its own left and right padding; returning CONSUMED keeps the insets from
        // reaching child views.
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
        return WindowInsetsCompat.CONSUMED
    }

}
