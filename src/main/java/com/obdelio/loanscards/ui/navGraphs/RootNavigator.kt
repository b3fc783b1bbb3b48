/*
 * Gives the library's DestinationsNavigator the name used for the root graph's navigator.
 */
package com.obdelio.loanscards.ui.navGraphs

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

typealias RootNavigator = DestinationsNavigator
