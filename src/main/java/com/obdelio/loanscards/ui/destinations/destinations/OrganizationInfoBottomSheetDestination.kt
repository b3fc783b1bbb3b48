/*
 * Defines the navigation destination that opens an organization-info bottom sheet and carries
 * twelve text values to it through the route. A caller passes the values to invoke, which joins
 * them into a route string whose path segments follow the placeholder order in route. When the
 * framework restores the destination, one of the two argsFrom overloads reads the values back by
 * name and rebuilds NavArgs, throwing if any value is absent. Content then takes navArgs from its
 * scope and hands every field to OrganizationInfoBottomSheet. Adding, removing or renaming an
 * argument means changing route, arguments, NavArgs, both invoke overloads, both argsFrom
 * overloads and Content together.
 */
package com.obdelio.loanscards.ui.destinations.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.obdelio.loanscards.ui.destinations.OrganizationInfoBottomSheet
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.spec.Direction

/**
 * A singleton object with only fixed values, so every navigation to this sheet shares one instance
 * and no per-call state lives here.
 */
object OrganizationInfoBottomSheetDestination : TypedDestination<OrganizationInfoBottomSheetDestination.NavArgs> {
    /**
     * Each placeholder is a required path segment, matched by position, so the order here must
     * match the order in which invoke appends values. For example, values "USD", "a", "5" and so
     * on produce "organization_info_bottom_sheet/USD/a/5/..." with twelve segments after the base.
     */
    override val route: String =
        "organization_info_bottom_sheet/{currency}/{icon}/{rate}/{rating}/{sumFrom}/{sumTo}/{withoutPercentDays}/{name}/{cashback}/{serviceText}/{minimumPayment}/{url}"
    /**
     * The getter builds a new list on every read. Each name must equal a placeholder in route and
     * a key read in argsFrom. All twelve use the string nav type and none sets a default or
     * nullability, so every segment is required.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("currency") { type = DestinationsStringNavType },
            navArgument("icon") { type = DestinationsStringNavType },
            navArgument("rate") { type = DestinationsStringNavType },
            navArgument("rating") { type = DestinationsStringNavType },
            navArgument("sumFrom") { type = DestinationsStringNavType },
            navArgument("sumTo") { type = DestinationsStringNavType },
            navArgument("withoutPercentDays") { type = DestinationsStringNavType },
            navArgument("name") { type = DestinationsStringNavType },
            navArgument("cashback") { type = DestinationsStringNavType },
            navArgument("serviceText") { type = DestinationsStringNavType },
            navArgument("minimumPayment") { type = DestinationsStringNavType },
            navArgument("url") { type = DestinationsStringNavType }
        )
    /**
     * The prefix of route before the first placeholder; invoke starts each built route with it, so
     * the two must stay in step.
     */
    override val baseRoute: String = "organization_info_bottom_sheet"
    /**
     * Chooses the bottom-sheet presentation from the navigation library instead of a full-screen
     * destination.
     */
    override val style: DestinationStyle = DestinationStyleBottomSheet

    /**
     * Every field is a non-null String, so values such as rate, sumFrom or withoutPercentDays stay
     * as text here and any parsing is left to the screen. Being a data class, two NavArgs with the
     * same twelve strings compare equal.
     */
    data class NavArgs(
        val currency: String,
        val icon: String,
        val rate: String,
        val rating: String,
        val sumFrom: String,
        val sumTo: String,
        val withoutPercentDays: String,
        val name: String,
        val cashback: String,
        val serviceText: String,
        val minimumPayment: String,
        val url: String
    )

    /**
     * Builds the route by writing baseRoute, then each value in placeholder order, separated by
     * "/". Each value goes through serializeValue with its argument name rather than being
     * inserted raw, so it matches what the same nav type reads back in argsFrom.
     */
    operator fun invoke(
        currency: String,
        icon: String,
        rate: String,
        rating: String,
        sumFrom: String,
        sumTo: String,
        withoutPercentDays: String,
        name: String,
        cashback: String,
        serviceText: String,
        minimumPayment: String,
        url: String
    ): Direction = Direction(
        baseRoute + "/" +
            DestinationsStringNavType.serializeValue("currency", currency) + "/" +
            DestinationsStringNavType.serializeValue("icon", icon) + "/" +
            DestinationsStringNavType.serializeValue("rate", rate) + "/" +
            DestinationsStringNavType.serializeValue("rating", rating) + "/" +
            DestinationsStringNavType.serializeValue("sumFrom", sumFrom) + "/" +
            DestinationsStringNavType.serializeValue("sumTo", sumTo) + "/" +
            DestinationsStringNavType.serializeValue("withoutPercentDays", withoutPercentDays) + "/" +
            DestinationsStringNavType.serializeValue("name", name) + "/" +
            DestinationsStringNavType.serializeValue("cashback", cashback) + "/" +
            DestinationsStringNavType.serializeValue("serviceText", serviceText) + "/" +
            DestinationsStringNavType.serializeValue("minimumPayment", minimumPayment) + "/" +
            DestinationsStringNavType.serializeValue("url", url)
    )

    /**
     * Forwards field by field to the twelve-parameter overload, so routes built from a NavArgs and
     * from separate values always have the same format.
     */
    override operator fun invoke(navArgs: NavArgs): Direction =
        invoke(
            currency = navArgs.currency,
            icon = navArgs.icon,
            rate = navArgs.rate,
            rating = navArgs.rating,
            sumFrom = navArgs.sumFrom,
            sumTo = navArgs.sumTo,
            withoutPercentDays = navArgs.withoutPercentDays,
            name = navArgs.name,
            cashback = navArgs.cashback,
            serviceText = navArgs.serviceText,
            minimumPayment = navArgs.minimumPayment,
            url = navArgs.url
        )

    /**
     * Runs inside the destination scope, which supplies the already-parsed arguments for this
     * entry.
     */
    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        // Reads navArgs from the scope once into a local so every field passed below comes from
        // the same object.
        val navArgs: NavArgs = this.navArgs
        OrganizationInfoBottomSheet(
            currency = navArgs.currency,
            icon = navArgs.icon,
            rate = navArgs.rate,
            rating = navArgs.rating,
            sumFrom = navArgs.sumFrom,
            sumTo = navArgs.sumTo,
            withoutPercentDays = navArgs.withoutPercentDays,
            name = navArgs.name,
            cashback = navArgs.cashback,
            serviceText = navArgs.serviceText,
            minimumPayment = navArgs.minimumPayment,
            url = navArgs.url,
        )
    }

    /**
     * Rebuilds NavArgs from a Bundle, checking keys in the same order as route. If the bundle is
     * null or a key has no value, it throws a RuntimeException naming the first missing argument
     * and reads nothing after it; no defaults are filled in.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        val currency = DestinationsStringNavType.safeGet(bundle, "currency")
            ?: throw RuntimeException("'currency' argument is mandatory, but was not present!")
        val icon = DestinationsStringNavType.safeGet(bundle, "icon")
            ?: throw RuntimeException("'icon' argument is mandatory, but was not present!")
        val rate = DestinationsStringNavType.safeGet(bundle, "rate")
            ?: throw RuntimeException("'rate' argument is mandatory, but was not present!")
        val rating = DestinationsStringNavType.safeGet(bundle, "rating")
            ?: throw RuntimeException("'rating' argument is mandatory, but was not present!")
        val sumFrom = DestinationsStringNavType.safeGet(bundle, "sumFrom")
            ?: throw RuntimeException("'sumFrom' argument is mandatory, but was not present!")
        val sumTo = DestinationsStringNavType.safeGet(bundle, "sumTo")
            ?: throw RuntimeException("'sumTo' argument is mandatory, but was not present!")
        // Split over lines only for length; it follows the same required-value rule as the lines
        // around it.
        val withoutPercentDays =
            DestinationsStringNavType.safeGet(bundle, "withoutPercentDays")
                ?: throw RuntimeException("'withoutPercentDays' argument is mandatory, but was not present!")
        val name = DestinationsStringNavType.safeGet(bundle, "name")
            ?: throw RuntimeException("'name' argument is mandatory, but was not present!")
        val cashback = DestinationsStringNavType.safeGet(bundle, "cashback")
            ?: throw RuntimeException("'cashback' argument is mandatory, but was not present!")
        val serviceText = DestinationsStringNavType.safeGet(bundle, "serviceText")
            ?: throw RuntimeException("'serviceText' argument is mandatory, but was not present!")
        val minimumPayment =
            DestinationsStringNavType.safeGet(bundle, "minimumPayment")
                ?: throw RuntimeException("'minimumPayment' argument is mandatory, but was not present!")
        val url = DestinationsStringNavType.safeGet(bundle, "url")
            ?: throw RuntimeException("'url' argument is mandatory, but was not present!")
        // Reached only when all twelve reads succeeded, so every NavArgs field is non-null.
        return NavArgs(
            currency = currency,
            icon = icon,
            rate = rate,
            rating = rating,
            sumFrom = sumFrom,
            sumTo = sumTo,
            withoutPercentDays = withoutPercentDays,
            name = name,
            cashback = cashback,
            serviceText = serviceText,
            minimumPayment = minimumPayment,
            url = url
        )
    }

    /**
     * Does the same as the Bundle overload but reads from a SavedStateHandle with get instead of
     * safeGet. Keys, order and error messages match, so both sources fail on the same first
     * missing argument and return equal NavArgs for the same stored values.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        val currency = DestinationsStringNavType.get(savedStateHandle, "currency")
            ?: throw RuntimeException("'currency' argument is mandatory, but was not present!")
        val icon = DestinationsStringNavType.get(savedStateHandle, "icon")
            ?: throw RuntimeException("'icon' argument is mandatory, but was not present!")
        val rate = DestinationsStringNavType.get(savedStateHandle, "rate")
            ?: throw RuntimeException("'rate' argument is mandatory, but was not present!")
        val rating = DestinationsStringNavType.get(savedStateHandle, "rating")
            ?: throw RuntimeException("'rating' argument is mandatory, but was not present!")
        val sumFrom = DestinationsStringNavType.get(savedStateHandle, "sumFrom")
            ?: throw RuntimeException("'sumFrom' argument is mandatory, but was not present!")
        val sumTo = DestinationsStringNavType.get(savedStateHandle, "sumTo")
            ?: throw RuntimeException("'sumTo' argument is mandatory, but was not present!")
        val withoutPercentDays =
            DestinationsStringNavType.get(savedStateHandle, "withoutPercentDays")
                ?: throw RuntimeException("'withoutPercentDays' argument is mandatory, but was not present!")
        val name = DestinationsStringNavType.get(savedStateHandle, "name")
            ?: throw RuntimeException("'name' argument is mandatory, but was not present!")
        val cashback = DestinationsStringNavType.get(savedStateHandle, "cashback")
            ?: throw RuntimeException("'cashback' argument is mandatory, but was not present!")
        val serviceText = DestinationsStringNavType.get(savedStateHandle, "serviceText")
            ?: throw RuntimeException("'serviceText' argument is mandatory, but was not present!")
        // Like the other reads, a missing minimumPayment stops parsing here with an exception, so
        // url is never read in that case.
        val minimumPayment =
            DestinationsStringNavType.get(savedStateHandle, "minimumPayment")
                ?: throw RuntimeException("'minimumPayment' argument is mandatory, but was not present!")
        val url = DestinationsStringNavType.get(savedStateHandle, "url")
            ?: throw RuntimeException("'url' argument is mandatory, but was not present!")
        // Arguments are passed by name, so the constructor order of NavArgs can change without
        // mixing up these values.
        return NavArgs(
            currency = currency,
            icon = icon,
            rate = rate,
            rating = rating,
            sumFrom = sumFrom,
            sumTo = sumTo,
            withoutPercentDays = withoutPercentDays,
            name = name,
            cashback = cashback,
            serviceText = serviceText,
            minimumPayment = minimumPayment,
            url = url
        )
    }
}
