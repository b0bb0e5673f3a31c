/*
 * Callback for a clicked list item and its position.
 */
package ke.co.safeguard.biometrics.common.adapter

interface OnItemClickListener<T> {
    fun onItemClick(item: T, position: Int)
}
