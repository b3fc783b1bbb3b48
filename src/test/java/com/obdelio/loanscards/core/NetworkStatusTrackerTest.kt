/*
 * Checks that collecting NetworkStatusTracker's flow registers a callback with
 * ConnectivityManager. When that callback is told a network is available, exactly one Available
 * status is collected. Cancelling the collection must then remove the callback. Robolectric's
 * shadow exposes the registered callbacks, so the test plays the device.
 */
package com.obdelio.loanscards.core

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class NetworkStatusTrackerTest {
    @Test
    fun onAvailableEmitsAvailableAndCancellingUnregisters() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val connectivityManager = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        val statuses = mutableListOf<NetworkStatus>()
        // The unconfined dispatcher runs the collector in this thread until it first suspends, so
        // the callback is already registered when the next line runs.
        val collection = launch(Dispatchers.Unconfined) {
            NetworkStatusTracker(context).networkStatus.collect { statuses += it }
        }

        // Called synchronously; with the unconfined collector, the emission lands in statuses
        // before the assertion.
        connectivityManager.networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        assertEquals(listOf(NetworkStatus.Available), statuses)

        collection.cancelAndJoin()
        assertTrue(connectivityManager.networkCallbacks.isEmpty())
    }
}
