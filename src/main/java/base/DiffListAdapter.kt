package base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A [ListAdapter] whose rows are inflated from a layout: by default the view type is the layout id
 * (subclasses return it from getItemViewType), or subclasses name it in [getLayoutResId].
 */
abstract class DiffListAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    open fun getLayoutResId(viewType: Int): Int = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(getLayoutResId(viewType), parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }
}
