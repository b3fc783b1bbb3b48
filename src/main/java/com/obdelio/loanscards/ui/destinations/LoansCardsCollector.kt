/*
 * Runs on every network status emission, whatever its value. It fetches the organizations map and
 * publishes the map's keys as the countries. It publishes the active country's list as the
 * organizations. Failures are logged and reported rather than thrown.
 */
package com.obdelio.loanscards.ui.destinations

import android.util.Log
import androidx.compose.runtime.MutableState
import com.obdelio.loanscards.core.InfoGetRequest
import com.obdelio.loanscards.core.LoansCardsOrganization
import com.obdelio.loanscards.core.NetworkStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.FlowCollector

internal class LoansCardsCollector(
    private val info: InfoGetRequest,
    private val countries: MutableState<List<String>>,
    private val activeCountry: MutableState<String>,
    private val loansCardsOrganizations: MutableState<List<LoansCardsOrganization>>
) : FlowCollector<NetworkStatus> {
    override suspend fun emit(networkStatus: NetworkStatus) {
        try {
            // If this call throws, neither state changes and the catch block handles the
            // exception.
            val organizationsInfo = info.infoGet()

            organizationsInfo
                .keys
                .toList()
                .let { countries.value = it }

            // The lookup lowercases the key, so an active country of "US" reads the "us" entry; a
            // missing entry yields an empty list.
            organizationsInfo[activeCountry.value.lowercase()]
                .let { loansCardsOrganizations.value = it ?: emptyList() }
        } catch (e: Exception) {
            Log.e("json", "error = $e")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
