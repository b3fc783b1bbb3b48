/*
 * Checks the sheet destination's argument round trip. Twelve string values, including spaces, &, /
 * and a query string, go through the route builder and are matched back by a NavDeepLink of the
 * route pattern. argsFrom must then rebuild equal NavArgs from both the resulting Bundle and a
 * SavedStateHandle. A second test drops one argument and expects the error to name it.
 */
package com.obdelio.loanscards.ui

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDeepLink
import com.obdelio.loanscards.ui.destinations.destinations.OrganizationInfoBottomSheetDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrganizationInfoBottomSheetDestinationTest {
    private val destination = OrganizationInfoBottomSheetDestination
    /**
     * Values picked to need escaping in a path: a space, &, / and a query with ? and =.
     */
    private val navArgs = OrganizationInfoBottomSheetDestination.NavArgs(
        "EUR", "https://icons.example/a b.png", "12.5", "4.8", "100", "9000", "30",
        "Alpha & Co / Card", "1.5", "10+EUR+a+year", "4", "https://alpha.example/card?x=1&y=2"
    )

    @Test
    fun allTwelveFieldsTravelThroughTheRoute() {
        // As the navigation library matches a route: through a deep link of the route pattern.
        val prefix = "android-app://androidx.navigation/"
        val arguments = destination.arguments.associate { it.name to it.argument }
        // Matching yields the bundle the navigation library would build; the !! fails the test if
        // a built route does not match its own pattern.
        val bundle = NavDeepLink(prefix + destination.route)
            .getMatchingArguments(Uri.parse(prefix + destination(navArgs).route), arguments)!!

        assertEquals(navArgs, destination.argsFrom(bundle))
        // The handle is filled with every bundle value read as a string.
        assertEquals(navArgs, destination.argsFrom(SavedStateHandle(bundle.keySet().associateWith { bundle.getString(it) })))
    }

    @Test
    fun argsFromNamesTheMissingArgument() {
        val bundle = Bundle().apply {
            // Every argument is first set to 1, so after the removal only minimumPayment is
            // missing.
            destination.arguments.forEach { putString(it.name, "1") }
            remove("minimumPayment")
        }
        val error = assertThrows(RuntimeException::class.java) { destination.argsFrom(bundle) }
        assertEquals("'minimumPayment' argument is mandatory, but was not present!", error.message)
    }
}
