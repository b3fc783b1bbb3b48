/*
 * Opens the organization info bottom sheet for a given organization. It copies the organization's
 * fields into a destination and passes that destination to the root navigator's navigate method.
 */
package com.obdelio.loanscards.ui.destinations

import com.obdelio.loanscards.core.LoansCardsOrganization
import com.obdelio.loanscards.ui.destinations.destinations.OrganizationInfoBottomSheetDestination
import com.obdelio.loanscards.ui.navGraphs.RootNavigator

internal class ShowOrganizationInfo(
    private val rootNavigator: RootNavigator
) : (LoansCardsOrganization) -> Unit {
    override fun invoke(loansCardsOrganization: LoansCardsOrganization) {
        // The arguments are positional, so their order must match the destination's parameter
        // order; swapping two fields of the same type would still compile but show the wrong
        // values.
        OrganizationInfoBottomSheetDestination(
            loansCardsOrganization.currency,
            loansCardsOrganization.icon,
            loansCardsOrganization.rate,
            loansCardsOrganization.rating,
            loansCardsOrganization.sumFrom,
            loansCardsOrganization.sumTo,
            loansCardsOrganization.withoutPercentDays,
            loansCardsOrganization.name,
            loansCardsOrganization.cashback,
            loansCardsOrganization.serviceText,
            loansCardsOrganization.minimumPayment,
            loansCardsOrganization.url
        ).let(rootNavigator::navigate)
    }
}
