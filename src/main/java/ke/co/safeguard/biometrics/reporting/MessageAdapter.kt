/*
 * Shows a list of Message values in a RecyclerView, one item_message row per entry. setData
 * replaces the list the adapter reads. getItemCount and onBindViewHolder both index into that
 * list, so each holder's bind fills its time, text and name views from the message at its
 * position.
 */
package ke.co.safeguard.biometrics.reporting

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.databinding.ItemMessageBinding

class MessageAdapter : RecyclerView.Adapter<MessageAdapter.VH>() {
    private var messages = listOf<Message>()

    fun setData(messages: List<Message>) {
        this.messages = messages
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_message, parent, false)

        return VH(view)
    }

    override fun getItemCount() = messages.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(messages[position])
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var binding: ItemMessageBinding = ItemMessageBinding.bind(itemView)

        fun bind(message: Message) {
            // Converts the zoned time to epoch milliseconds, because getRelativeTimeSpanString
            // takes a millisecond timestamp and shows it relative to now, such as "5 minutes ago".
            val time = Date.from(message.createdAt.toInstant()).time
            binding.timeTextView.text = DateUtils.getRelativeTimeSpanString(time)
            binding.messageTextView.text = message.text
            // The name shown is the other party: the sender for inbound messages and the recipient
            // for outbound ones.
            binding.nameTextView.text = if (message.direction == MessageDirection.INBOUND) {
                message.sender.name
            } else {
                message.recipient.name
            }
        }
    }
}
