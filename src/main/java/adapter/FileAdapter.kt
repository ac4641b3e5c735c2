package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.CloudFileData
import app.udisk.share.FormatUtils
import com.obnonix.app.R

/**
 * The cloud files of the U-disk screens: icon, name, size and date per row. A tap on the row hands the file to
 * [onClick]; the more button hands it with the button (the menu's anchor) to [onMenu].
 */
class FileAdapter(
    private val onClick: (CloudFileData) -> Unit,
    private val onMenu: (CloudFileData, View) -> Unit,
) : ListAdapter<CloudFileData, FileAdapter.FileViewHolder>(SAME_FILE) {

    /**
     * The views are looked up once per holder and then reused on every bind.
     */
    class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.file_icon)
        val name: TextView = view.findViewById(R.id.file_name)
        val info: TextView = view.findViewById(R.id.file_info)
        val more: ImageButton = view.findViewById(R.id.file_more)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder =
        FileViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_udisk_file, parent, false))

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = getItem(position)
        // The folder icon is a platform drawable and the file icon an app drawable.
        holder.icon.setImageResource(if (file.isFolder) android.R.drawable.ic_menu_agenda else R.drawable.ic_action_file)
        holder.name.text = file.fileName
        val size = file.fileSize
        val date = file.updatedAt.orEmpty()
        // Folders have no size; their row shows the date alone.
        holder.info.text = if (file.isFolder || size == null) date else listOf(FormatUtils.formatSize(size), date)
            .filter { it.isNotEmpty() }.joinToString(" · ")
        // Listeners are set again on every bind because holders are recycled and would otherwise
        // keep a previous row's file.
        holder.itemView.setOnClickListener { onClick(file) }
        holder.more.setOnClickListener { onMenu(file, it) }
    }

    private companion object {
        /**
         * Rows match by id, so a renamed file updates its row in place instead of being removed
         * and inserted again.
         */
        val SAME_FILE = object : DiffUtil.ItemCallback<CloudFileData>() {
            override fun areItemsTheSame(oldItem: CloudFileData, newItem: CloudFileData) = oldItem.id == newItem.id

            // Any change seen by equals, even to the date alone, rebinds the row.
            override fun areContentsTheSame(oldItem: CloudFileData, newItem: CloudFileData) = oldItem == newItem
        }
    }
}
