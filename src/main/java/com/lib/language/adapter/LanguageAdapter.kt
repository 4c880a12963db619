/*
 * Binds each language row to a title, a flag and a checkbox, and keeps its own index of the
 * checked row, starting from the constructor value. A tap on a row or on its checkbox moves that
 * index and rebinds the old and new rows so that only one stays checked. It then reports the new
 * row to the listener.
 */
package com.lib.language.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lib.language.databinding.ItemLocationBinding
import com.lib.language.model.LanguageModel

class LanguageAdapter(private val languageModelList: List<LanguageModel>?, private var mCurPosition: Int) :
    RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    private var listener: OnLanguageAdapterListener? = null

    fun setListener(listener: OnLanguageAdapterListener?): LanguageAdapter {
        this.listener = listener
        return this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        // The !! does not throw for a null list, because getItemCount then returns 0 and no row is
        // bound.
        val model = languageModelList!![position]
        if (!TextUtils.isEmpty(model.title)) {
            holder.binding.tvLanguage.text = model.title
        } else {
            holder.binding.tvLanguage.text = ""
        }
        holder.binding.imgFlag.setImageResource(model.flag)
        // Set on every bind so that recycled views drop a stale check.
        holder.binding.checkbox.isChecked = mCurPosition == position
    }

    override fun getItemCount(): Int {
        return languageModelList?.size ?: 0
    }

    inner class LanguageViewHolder(var binding: ItemLocationBinding) :
        RecyclerView.ViewHolder(binding.getRoot()), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
            binding.checkbox.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // adapterPosition is negative when the holder is no longer bound to a position, and
            // such taps are ignored.
            val pos = adapterPosition
            if (pos < 0) {
                return
            }
            // Tapping the selected row again does not call the listener; the rebind keeps its
            // checkbox checked.
            if (mCurPosition == pos) {
                notifyItemChanged(pos)
                return
            }
            val prePos: Int = mCurPosition
            mCurPosition = pos
            // Example: with row 2 checked and row 5 tapped, mCurPosition becomes 5 and rows 2 and
            // 5 are rebound, which unchecks 2 and checks 5.
            notifyItemChanged(prePos)
            notifyItemChanged(pos)
            val model = languageModelList?.get(pos)
            if (model != null && listener != null) {
                listener!!.onLanguageSelected(model, pos)
            }
        }
    }

    interface OnLanguageAdapterListener {
        fun onLanguageSelected(item: LanguageModel?, position: Int)
    }
}
