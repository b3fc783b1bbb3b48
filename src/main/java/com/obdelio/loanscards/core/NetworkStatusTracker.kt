/*
 * Turns connectivity callbacks into a cold flow that emits Available whenever a network with
 * internet capability appears.
 */
package com.obdelio.loanscards.core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NetworkStatusTracker(context: Context) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Each collector registers its own callback and unregisters it when collection stops.
     */
    val networkStatus: Flow<NetworkStatus> = callbackFlow {
        val networkStatusCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                // trySend never suspends and its result is ignored, so an event is dropped when
                // the buffer is full.
                trySend(NetworkStatus.Available)
            }
        }

        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        connectivityManager.registerNetworkCallback(request, networkStatusCallback)
        // Suspends until the collector cancels, which callbackFlow requires, and then releases the
        // callback.
        awaitClose {
            connectivityManager.unregisterNetworkCallback(networkStatusCallback)
        }
    }
}
