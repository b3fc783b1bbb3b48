/*
 * Describes the countries screen as a typed destination whose route carries two path arguments: a
 * list of country strings and the active country. invoke serializes both values into a concrete
 * path. The navigation library then matches that path against route and fills a bundle, and
 * argsFrom rebuilds NavArgs from the bundle or from a SavedStateHandle. Content hands the
 * arguments, the root navigator and a result-back navigator to the Countries screen, so that
 * screen can return a result to the one that opened it.
 */
package com.obdelio.loanscards.ui.destinations.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.obdelio.loanscards.ui.destinations.Countries
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.navargs.primitives.arraylist.DestinationsStringArrayListNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

object CountriesDestination : TypedDestination<CountriesDestination.NavArgs> {
    /**
     * Both values are path segments and therefore mandatory; the names in braces must match the
     * navArgument names below and the keys that argsFrom reads.
     */
    override val route: String = "countries/{countries}/{activeCountry}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("countries") { type = DestinationsStringArrayListNavType },
            navArgument("activeCountry") { type = DestinationsStringNavType }
        )

    override val baseRoute: String = "countries"

    data class NavArgs(
        val countries: ArrayList<String>,
        val activeCountry: String
    )

    /**
     * Segments follow the same order as the placeholders in route: base route, serialized list,
     * then serialized active country, each separated by a slash.
     */
    operator fun invoke(countries: ArrayList<String>, activeCountry: String): Direction = Direction(
        baseRoute + "/" +
            DestinationsStringArrayListNavType.serializeValue(countries) + "/" +
            DestinationsStringNavType.serializeValue("activeCountry", activeCountry)
    )

    /**
     * Delegates to the two-argument builder, so both ways of navigating share one encoding.
     */
    override operator fun invoke(navArgs: NavArgs): Direction =
        invoke(countries = navArgs.countries, activeCountry = navArgs.activeCountry)

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val navArgs: NavArgs = this.navArgs
        Countries(
            rootNavigator = destinationsNavigator,
            resultBackNavigator = resultBackNavigator(),
            countries = navArgs.countries,
            activeCountry = navArgs.activeCountry
        )
    }

    /**
     * A missing value throws a RuntimeException that names the argument, instead of producing
     * NavArgs with a default.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        val countries = DestinationsStringArrayListNavType.safeGet(bundle, "countries")
            ?: throw RuntimeException("'countries' argument is mandatory, but was not present!")
        val activeCountry = DestinationsStringNavType.safeGet(bundle, "activeCountry")
            ?: throw RuntimeException("'activeCountry' argument is mandatory, but was not present!")
        return NavArgs(countries = countries, activeCountry = activeCountry)
    }

    /**
     * Applies the same mandatory checks as the Bundle reader; both readers must stay in step with
     * the arguments list.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        val countries = DestinationsStringArrayListNavType.get(savedStateHandle, "countries")
            ?: throw RuntimeException("'countries' argument is mandatory, but was not present!")
        val activeCountry = DestinationsStringNavType.get(savedStateHandle, "activeCountry")
            ?: throw RuntimeException("'activeCountry' argument is mandatory, but was not present!")
        return NavArgs(countries = countries, activeCountry = activeCountry)
    }
}
