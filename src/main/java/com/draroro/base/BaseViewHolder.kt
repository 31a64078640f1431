/*
 * Each bind asks initXmlModel for a model, sets it as variable id 1 and runs the pending bindings
 * at once instead of on the next frame. A binding that declares no variable id 1 ignores the
 * model.
 */
package com.draroro.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A row that binds the model from [initXmlModel] as its layout's `xmlmodel` variable. */
abstract class BaseViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    abstract fun initXmlModel(item: Any?, position: Int): BaseViewModel

    fun bind(item: Any?, position: Int) {
        binding.setVariable(1, initXmlModel(item, position))
        binding.executePendingBindings()
    }
}
