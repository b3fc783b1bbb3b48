/*
 * Declares the app's single navigation graph, the root graph, which starts at the loans-cards
 * screen and holds three destinations. It also declares NavGraph, a data class that implements the
 * library's graph spec; MainActivity hands NavGraphs.root to the navigation host.
 */
package com.obdelio.loanscards.ui.destinations

import com.obdelio.loanscards.ui.destinations.destinations.CountriesDestination
import com.obdelio.loanscards.ui.destinations.destinations.LoansCardsDestination
import com.obdelio.loanscards.ui.destinations.destinations.OrganizationInfoBottomSheetDestination
import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.Route

object NavGraphs {
    val root = NavGraph(
        route = "root",
        startRoute = LoansCardsDestination,
        destinations = listOf(
            CountriesDestination,
            LoansCardsDestination,
            OrganizationInfoBottomSheetDestination
        )
    )
}

data class NavGraph(
    override val route: String,
    override val startRoute: Route,
    val destinations: List<DestinationSpec<*>>,
    override val nestedNavGraphs: List<NavGraph> = emptyList()
) : NavGraphSpec {
    /**
     * Keyed by each destination's route pattern and computed once at construction; associateBy
     * keeps only the last of any duplicate routes, so routes must stay distinct.
     */
    override val destinationsByRoute: Map<String, DestinationSpec<*>> =
        destinations.associateBy { it.route }
}
