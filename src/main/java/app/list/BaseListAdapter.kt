/*
 * Adapts a list of items plus one trailing footer row for a RecyclerView. Subclasses supply the
 * two layouts, which double as view types, and the two holder kinds. Binding passes each item and
 * the click callback to its holder, and the footer binds with no data. setItems swaps the whole
 * list and redraws every row.
 */
package app.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T>(
    private val itemClick: (T) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<T> = emptyList()

    abstract fun getItemLayout(): Int

    abstract fun getFooterLayout(): Int

    abstract fun createItemViewHolder(parent: ViewGroup): ItemHolder<T>

    abstract fun createFooterViewHolder(parent: ViewGroup): FooterHolder

    fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * One extra row for the footer, so an empty list still shows the footer alone; with 3 items
     * there are 4 rows and position 3 is the footer.
     */
    override fun getItemCount() = items.size + 1

    /**
     * Items fill positions 0 until items.size and the footer takes the last one, so item positions
     * index straight into items.
     */
    override fun getItemViewType(position: Int) =
        if (position < items.size) getItemLayout() else getFooterLayout()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == getFooterLayout()) createFooterViewHolder(parent) else createItemViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only footer holders skip the item lookup, so a footer position never reaches
        // items[position].
        if (holder is FooterHolder) holder.bind() else (holder as ItemHolder<T>).bind(items[position], itemClick)
    }

    abstract class ItemHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(bindItem: T, itemClick: (T) -> Unit)
    }

    abstract class FooterHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind()
    }
}
