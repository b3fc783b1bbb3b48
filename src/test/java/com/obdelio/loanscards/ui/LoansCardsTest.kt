/*
 * UI tests of the whole app under Robolectric. A MockWebServer serves offers JSON at
 * /v1/data.json, and the offers.url property points the app at it. Each test plays the device by
 * telling registered network callbacks that a network is available, then reads and clicks the
 * Compose tree. The server and the current response live in the companion, so the server starts
 * once per class while serve swaps the reply for each test. The tests cover rating and chip
 * sorting, the website intent, the details sheet, switching country, failed loads and a region
 * fallback.
 */
package com.obdelio.loanscards.ui

import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

/** The app as it starts, against a MockWebServer that the offers.url setting points it at. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h1600dp")
class LoansCardsTest {
    companion object {
        private val server = MockWebServer()

        /**
         * Volatile because the server's dispatcher thread reads it while the test thread replaces
         * it through serve.
         */
        @Volatile
        private var response = MockResponse()

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Any other path gets a 404, so a load only succeeds when the app requests
            // /v1/data.json under the base URL.
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) =
                    if (request.path == "/v1/data.json") response else MockResponse().setResponseCode(404)
            }
            server.start()
            // Set before any activity starts, so the app under test reads this server's base URL.
            System.setProperty("offers.url", server.url("/").toString())
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.shutdown()

        private fun offer(name: String, rating: String, cashback: String, sumTo: String, service: String) =
            """{"currency": "USD", "icon": "https://icons.example/$name.png", "rate": "12.5", "rating": "$rating",
            "sumFrom": "100", "sumTo": "$sumTo", "withoutPercentDays": "30", "name": "$name", "cashback": "$cashback",
            "serviceText": "$service", "minimumPayment": "4", "url": "https://$name.example/card"}"""

        /**
         * Ratings 4.9, 4.5 and 4.7, cashback 1, 7 and 3, and limits 1000, 3000 and 9000 differ, so
         * each sort gives its own order.
         */
        private val us = "[" + listOf(
            offer("Alpha", "4.9", "1", "1000", "10+USD+a+year"),
            offer("Bravo", "4.5", "7", "3000", "FREE"),
            offer("Charlie", "4.7", "3", "9000", "5+USD")
        ).joinToString() + "]"
        private val ru = """[{"currency": "RUB", "icon": "https://icons.example/r.png", "rate": "20", "rating": "4",
            "sumFrom": "1000", "sumTo": "50000", "withoutPercentDays": "60", "name": "Ruble Card", "cashback": "2",
            "serviceText": "free", "minimumPayment": "3", "url": "https://ruble.example/card"}]"""
    }

    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    private fun serve(body: String, code: Int = 200) {
        response = MockResponse().setResponseCode(code).setBody(body)
    }

    /** The device's part: a network becomes available to each registered callback. */
    private fun networkAvailable() {
        val connectivityManager = composeRule.activity.getSystemService(ConnectivityManager::class.java)
        // Waits until the app has registered a callback; telling any earlier would reach no one.
        composeRule.waitUntil { shadowOf(connectivityManager).networkCallbacks.isNotEmpty() }
        shadowOf(connectivityManager).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
    }

    /**
     * Polls for up to 10 s until at least one node shows the text.
     */
    private fun waitForText(text: String) = composeRule.waitUntil(10_000) {
        composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Sorts the three US names by the vertical position of their nodes, so the result is the
     * on-screen card order from top to bottom.
     */
    private fun cardNames() = listOf("Alpha", "Bravo", "Charlie")
        .sortedBy { composeRule.onNodeWithText(it).fetchSemanticsNode().positionInRoot.y }

    private fun loadUs() {
        // Only us has several offers; ru and de are there so the countries screen lists three
        // countries.
        serve("""{"us": $us, "ru": $ru, "de": []}""")
        networkAvailable()
        waitForText("Alpha")
    }

    // Buttons that show no text: a card's info button, the sheet's close button, the back arrow.
    private fun iconButtons() = composeRule.onAllNodes(hasClickAction() and !hasText("", substring = true))

    @Test
    fun activeCountryOffersShowSortedByRating() {
        loadUs()
        // Highest rating first: 4.9, 4.7, 4.5. The RUB offer arrives in the same response but is
        // not shown while US is active.
        assertEquals(listOf("Alpha", "Charlie", "Bravo"), cardNames())
        composeRule.onNodeWithText("Ruble Card").assertDoesNotExist()
    }

    @Test
    fun chipsReSortTheCards() {
        loadUs()
        // Free service lifts Bravo, whose service text is FREE, and keeps Alpha before Charlie by
        // rating. Cashback then orders 7, 3, 1, and big limit orders 9000, 3000, 1000. Rating
        // restores 4.9, 4.7, 4.5.
        composeRule.onNodeWithText("Free service").performClick()
        assertEquals(listOf("Bravo", "Alpha", "Charlie"), cardNames())
        composeRule.onNodeWithText("With cashback").performClick()
        assertEquals(listOf("Bravo", "Charlie", "Alpha"), cardNames())
        composeRule.onNodeWithText("Big limit").performClick()
        assertEquals(listOf("Charlie", "Bravo", "Alpha"), cardNames())
        composeRule.onNodeWithText("Rating").performClick()
        assertEquals(listOf("Alpha", "Charlie", "Bravo"), cardNames())
    }

    @Test
    fun websiteButtonStartsActionViewWithTheOfferUrl() {
        loadUs()
        val application = shadowOf(composeRule.activity.application)
        // The first such button is on the top card, which is Alpha.
        composeRule.onAllNodesWithText("Arrange on the website").onFirst().performClick()
        val intent = application.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://Alpha.example/card", intent.dataString)

        // A url that no app can open is recorded, and the screen stays.
        application.checkActivities(true)
        // checkActivities(true) makes Robolectric refuse an intent that no registered activity
        // resolves, so this click starts nothing.
        composeRule.onAllNodesWithText("Arrange on the website").onFirst().performClick()
        assertNull(application.nextStartedActivity)
        composeRule.onNodeWithText("Alpha").assertExists()
    }

    @Test
    fun infoButtonOpensTheDetailsSheetAndCloseHidesIt() {
        loadUs()
        // The first text-less clickable node is the top card's info button, so the sheet shows
        // Alpha.
        iconButtons().onFirst().performClick()
        waitForText("Credit limit")
        // Alpha's values as the sheet formats them: sumFrom 100 and sumTo 1000 in USD, 30
        // interest-free days, cashback 1, the service text with plus signs shown as spaces, and
        // minimum payment 4.
        listOf("$100 - $1,000", "up to 30 days", "1 %", "10 USD a year", "4 %").forEach {
            composeRule.onNodeWithText(it).assertExists()
        }

        // While the sheet is open, its close button is the last text-less button.
        iconButtons().onLast().performClick()
        composeRule.waitForIdle()
        composeRule.onNodeWithText("Credit limit").assertDoesNotExist()
    }

    @Test
    fun countryPickedOnTheCountriesScreenLoadsItsOffers() {
        loadUs()
        // Clicking the node with this text opens the countries screen, as the wait for the country
        // names below confirms.
        composeRule.onNodeWithText("\uD83C\uDDFA\uD83C\uDDF8").performClick()
        waitForText("United States")
        composeRule.onNodeWithText("Russia").assertExists()
        composeRule.onNodeWithText("Germany").assertExists()

        composeRule.onNodeWithText("Russia").performClick()
        iconButtons().onFirst().performClick()
        // Loading the new country's offers needs the network to be reported available again.
        networkAvailable()
        waitForText("Ruble Card")
        composeRule.onNodeWithText("Alpha").assertDoesNotExist()
    }

    @Test
    fun failedLoadKeepsTheScreenAsItWas() {
        loadUs()
        listOf(500 to "", 200 to "<html>not the offers</html>").forEach { (code, body) ->
            val requests = server.requestCount
            serve(body, code)
            networkAvailable()
            composeRule.waitUntil { server.requestCount > requests }
            // The sleep and the idle wait give the failed reply time to reach the screen before
            // the card order is checked.
            Thread.sleep(300)
            composeRule.waitForIdle()
            // Both a 500 and a 200 with non-JSON body leave the US cards in rating order.
            assertEquals(listOf("Alpha", "Charlie", "Bravo"), cardNames())
        }
    }

    // A region with no currency of its own, such as 419, must not stop the start either.
    @Test
    @Config(qualifiers = "+b+es+419")
    fun regionMissingFromTheLoadedCountriesFallsBackToRu() {
        // No us key, so the region's country is missing from the loaded data and ru is expected
        // instead.
        serve("""{"ru": $ru, "de": []}""")
        networkAvailable()
        // Waits for this escaped text to show, then reports the network again before the RUB offer
        // can appear.
        waitForText("\uD83C\uDDF7\uD83C\uDDFA")
        networkAvailable()
        waitForText("Ruble Card")
    }
}
