/*
 * Each call creates a new mutable state that holds the current locale's region as the starting
 * active country.
 */
package com.obdelio.loanscards.ui.destinations

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.intl.Locale

internal object InitialActiveCountry : () -> MutableState<String> {
    override fun invoke() = mutableStateOf(Locale.current.region)
}
