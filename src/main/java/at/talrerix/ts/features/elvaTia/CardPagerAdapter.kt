/*
 * Supplies ViewPager2 pages from a list whose items are Int or String values, one fragment per
 * item. Lists go in through submitCards and are diffed off the main thread by AsyncListDiffer,
 * which notifies this adapter of the changes, and every read uses differ.currentList. getItemId
 * and containsItem both go through idOf, so FragmentStateAdapter can match existing fragments to
 * items after a list change.
 */
package at.talrerix.ts.features.elvaTia

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class CardPagerAdapter(parentFragment: Fragment) : FragmentStateAdapter(parentFragment) {
    private val differ = AsyncListDiffer(this, ItemDiffCallback())

    override fun createFragment(position: Int): Fragment {
        // Int items open ElvaTiaFragment2 and String items open DiscountCardFragment; any
        // other type throws.
        return when (val item = differ.currentList[position]) {
            is Int -> {
                return ElvaTiaFragment2.newInstance(item)
            }
            is String -> {
                DiscountCardFragment.newInstance(item)
            }
            else -> {
                throw IllegalArgumentException("List should contain only integers and strings")
            }
        }
    }

    fun submitCards(elvaTia: List<Any>, commitCallback: () -> Unit) {
        // commitCallback runs only once the new list has become currentList, so callers can rely
        // on the new positions inside it.
        differ.submitList(elvaTia) { commitCallback() }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemId(position: Int): Long {
        return idOf(differ.currentList[position])
    }

    override fun containsItem(itemId: Long): Boolean {
        return differ.currentList.any { idOf(it) == itemId }
    }

    private fun idOf(item: Any): Long {
        // Keeps the hash's low 32 bits and sets bit 32 for Strings, so Int 1 gives id 1, Int -1
        // gives 4294967295, and a String never gets the same id as an Int.
        val low = item.hashCode().toLong() and 0xFFFFFFFFL
        return if (item is String) (1L shl 32) or low else low
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Items match only when they are the same kind and equal, so Int 5 and String "5" stay
            // separate pages.
            return ((oldItem is Int && newItem is Int) || (oldItem is String && newItem is String)) && oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }
    }
}
