/*
 * Gives fragments a template lifecycle: a subclass supplies a layout id and three setup hooks, and
 * the base calls them from the standard fragment callbacks.
 */
package com.selderix.acc.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Inflates getLayoutId(), then runs initView, initData and initEvent in that order once the view
 * exists.
 */
abstract class BaseFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would give the view a parent twice.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Receives the same non-null view passed to onViewCreated, despite the nullable parameter
        // type.
        initView(view)
        initData()
        initEvent()
    }

    abstract fun getLayoutId(): Int
    abstract fun initView(view: View?)
    abstract fun initData()
    abstract fun initEvent()
}
