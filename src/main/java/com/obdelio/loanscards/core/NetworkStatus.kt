/*
 * Network states the tracker emits; availability is the only one.
 */
package com.obdelio.loanscards.core

sealed class NetworkStatus {
    object Available: NetworkStatus()
}
