/*
 * Builds a default-locale currency formatter for a currency code that shows whole units only.
 */
package com.obdelio.loanscards.ui.utils

import java.text.NumberFormat
import java.util.Currency

fun currencyFormatter(currency: String) = NumberFormat.getCurrencyInstance().apply {
    maximumFractionDigits = 0
    // Currency.getInstance throws IllegalArgumentException for an unknown code.
    this.currency = Currency.getInstance(currency)
}
