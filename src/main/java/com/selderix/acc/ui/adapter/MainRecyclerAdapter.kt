/*
 * Shows the strings in servers and implements ItemTouchHelperAdapter, so drag and swipe callbacks
 * edit that list in place and notify the RecyclerView of each change.
 */
package com.selderix.acc.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selderix.acc.databinding.ItemRecyclerMainBinding
import com.selderix.acc.factory.ItemTouchHelperAdapter
import com.selderix.acc.factory.ItemTouchHelperViewHolder
import com.selderix.acc.ui.MainActivity
import java.util.Collections

/**
 * Server rows of the main screen; rows can be dragged to reorder and swiped away.
 */
class MainRecyclerAdapter(val activity: MainActivity) :
    RecyclerView.Adapter<MainRecyclerAdapter.MainViewHolder>(), ItemTouchHelperAdapter {

    /**
     * Filled by callers directly; the adapter itself notifies only for the moves and removals it
     * performs.
     */
    val servers = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder {
        return MainViewHolder(ItemRecyclerMainBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: MainViewHolder, position: Int) {
        holder.binding.tvName.text = servers[position]
    }

    override fun getItemCount(): Int = servers.size

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Example: with [A,B,C], a move from 0 to 1 gives [B,A,C], and notifyItemMoved animates
        // that row without rebinding it.
        Collections.swap(servers, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        // Returning true reports the move as accepted.
        return true
    }

    override fun onItemDismiss(position: Int) {
        // Removing before notifyItemRemoved means the count the RecyclerView reads afterwards
        // already matches.
        servers.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onItemMoveCompleted() {
    }

    class MainViewHolder(val binding: ItemRecyclerMainBinding) :
        RecyclerView.ViewHolder(binding.root), ItemTouchHelperViewHolder {
        override fun onItemSelected() {
        }

        override fun onItemClear() {
        }
    }
}
