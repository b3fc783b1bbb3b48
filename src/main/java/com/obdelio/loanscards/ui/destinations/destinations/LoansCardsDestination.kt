/*
 * Declares the argument-free start screen, whose route is the same as its base route. It composes
 * LoansCards with the root navigator and a result recipient, through which a screen it opens can
 * send a result back.
 */
package com.obdelio.loanscards.ui.destinations.destinations

import androidx.compose.runtime.Composable
import com.obdelio.loanscards.ui.destinations.LoansCards
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient

object LoansCardsDestination : DirectionDestination {
    /**
     * Returns the object itself, so the call reads like the argument builders of other
     * destinations.
     */
    operator fun invoke() = this

    override val route: String = "loans_cards"

    override val baseRoute: String = "loans_cards"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        LoansCards(
            rootNavigator = destinationsNavigator,
            resultRecipient = resultRecipient()
        )
    }
}
