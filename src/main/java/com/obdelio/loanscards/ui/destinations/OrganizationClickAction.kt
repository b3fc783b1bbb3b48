/*
 * Zero-argument click action that forwards its captured organization to
 * navigateToOrganizationInfoBottomSheet each time it is invoked.
 */
package com.obdelio.loanscards.ui.destinations

import com.obdelio.loanscards.core.LoansCardsOrganization

internal class OrganizationClickAction(
    private val navigateToOrganizationInfoBottomSheet: (LoansCardsOrganization) -> Unit,
    private val loansCardsOrganization: LoansCardsOrganization
) : () -> Unit {
    override fun invoke() {
        navigateToOrganizationInfoBottomSheet(loansCardsOrganization)
    }
}
