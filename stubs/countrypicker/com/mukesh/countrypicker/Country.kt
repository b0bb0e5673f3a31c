// Stand-in for com.mukesh.countrypicker (not served): a country as the registration forms read it.
package com.mukesh.countrypicker

import androidx.annotation.DrawableRes

/**
 * Unlike the library's Country, this one has no country code.
 */
class Country internal constructor(val name: String, val dialCode: String, @DrawableRes val flag: Int)
