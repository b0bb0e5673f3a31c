/*
 * Shows an array of Finger values as a plain one-line list, each row holding the finger's name,
 * and setData swaps in a new array and refreshes the list.
 */
package ke.co.safeguard.biometrics.clocking.enroll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import ke.co.safeguard.biometrics.common.fingerprint.Finger

class FingerAdapter : BaseAdapter() {

    private var data = arrayOf<Finger>()

    fun setData(data: Array<Finger>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Finger? {
        return if (position >= data.size) null else data[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is the Finger's hash code, or 0 for a position past the end of the array.
        return getItem(position)?.hashCode()?.toLong() ?: 0
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is; only a missing one is inflated from the platform's
        // one-line layout.
        val rowView = view
            ?: LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false)
        getItem(position)?.let { finger ->
            rowView.findViewById<TextView>(android.R.id.text1).text = finger.fingerName
        }
        return rowView
    }
}
