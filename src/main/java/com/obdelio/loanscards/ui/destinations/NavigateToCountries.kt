/*
 * Navigates to the countries screen. It reads both states at call time. It hands the destination a
 * new ArrayList with the current countries and the active country.
 */
package com.obdelio.loanscards.ui.destinations

import androidx.compose.runtime.MutableState
import com.obdelio.loanscards.ui.destinations.destinations.CountriesDestination
import com.obdelio.loanscards.ui.navGraphs.RootNavigator

private class NavigateToCountries(
    private val rootNavigator: RootNavigator,
    private val activeCountry: MutableState<String>,
    private val countries: MutableState<List<String>>
) : () -> Unit {
    override fun invoke() {
        val activeCountryValue = activeCountry.value
        val countries = countries.value.let { ArrayList(it) }

        CountriesDestination(countries, activeCountryValue).let(rootNavigator::navigate)
    }
}
