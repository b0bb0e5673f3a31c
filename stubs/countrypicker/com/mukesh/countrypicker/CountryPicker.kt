// Stand-in for com.mukesh.countrypicker (not served): a searchable bottom sheet of countries for the
// gatebook and adult registration forms. Names come from java.util.Locale, dial codes from
// libphonenumber; the flag is a plain placeholder drawable.
package com.mukesh.countrypicker

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

class CountryPicker private constructor(private val listener: ((Country) -> Unit)?) {
    private val countries: List<Country> by lazy {
        val util = PhoneNumberUtil.getInstance()
        util.supportedRegions
            .map { Country(Locale("", it).displayCountry, "+${util.getCountryCodeForRegion(it)}", FLAG) }
            .sortedBy { it.name }
    }

    fun showBottomSheet(activity: AppCompatActivity) {
        val dialog = BottomSheetDialog(activity)
        val adapter = object : ArrayAdapter<Country>(activity, android.R.layout.simple_list_item_1, countries.toMutableList()) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                (super.getView(position, convertView, parent) as TextView).apply {
                    val country = getItem(position)!!
                    text = "${country.name} (${country.dialCode})"
                    setCompoundDrawablesWithIntrinsicBounds(country.flag, 0, 0, 0)
                    compoundDrawablePadding = 16
                }
        }
        val search = EditText(activity).apply {
            hint = "Search"
            isSingleLine = true
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val query = s?.toString()?.trim().orEmpty()
                    adapter.clear()
                    adapter.addAll(countries.filter { it.name.contains(query, true) || it.dialCode.contains(query) })
                }
            })
        }
        val list = ListView(activity).apply {
            this.adapter = adapter
            isNestedScrollingEnabled = true
            setOnItemClickListener { _, _, position, _ ->
                adapter.getItem(position)?.let { listener?.invoke(it) }
                dialog.dismiss()
            }
        }
        dialog.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(list)
        })
        dialog.show()
    }

    class Builder {
        private var listener: ((Country) -> Unit)? = null

        /**
         * The context is dropped here, while the library's Builder keeps it; the picker gets the
         * activity later, in showBottomSheet.
         */
        fun with(context: Context): Builder = this

        fun listener(listener: (Country) -> Unit): Builder = apply { this.listener = listener }

        /**
         * Unlike the library's Builder, this one offers only a listener, with no sorting, search
         * switch or theme option, so the list is always sorted by name and searchable.
         */
        fun build(): CountryPicker = CountryPicker(listener)
    }

    private companion object {
        val FLAG = android.R.drawable.ic_dialog_map
    }
}
