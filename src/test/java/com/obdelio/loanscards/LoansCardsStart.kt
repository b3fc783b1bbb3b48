package com.obdelio.loanscards

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import com.obdelio.loanscards.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetwork
import java.io.File

/**
 * Starts the app under Robolectric, its host here, for the README's start command (not a test that
 * the test command runs): the device's part is delivering network availability. Prints the
 * screen's texts and saves a screenshot to target/loanscards.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoansCardsStart {
    /**
     * Launches MainActivity before start runs.
     */
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        val connectivityManager = composeRule.activity.getSystemService(ConnectivityManager::class.java)
        // Callbacks already told; add gives false for a known one, so each gets onAvailable once
        // though the wait loop reruns.
        val told = mutableSetOf<ConnectivityManager.NetworkCallback>()
        val website = composeRule.activity.getString(R.string.arrange_on_the_website)
        try {
            // A timeout is caught, so the texts and screenshot are still produced.
            composeRule.waitUntil(30_000) {
                // As on a device, each callback registered while the network is up is told so at once.
                shadowOf(connectivityManager).networkCallbacks.filter(told::add)
                    .forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
                composeRule.onAllNodesWithText(website).fetchSemanticsNodes().isNotEmpty()
            }
        } catch (e: ComposeTimeoutException) {
            println("No offer showed within 30 s; the screen as it stands:")
        }
        printTexts(composeRule.onRoot(useUnmergedTree = true).fetchSemanticsNode())

        val view = composeRule.activity.window.decorView
        // Sized to the decor view; createBitmap throws if either side is zero.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The offers' icons load once first drawn: draw, let them arrive, draw again.
        composeRule.runOnUiThread { view.draw(Canvas(bitmap)) }
        // About 2 s in ten steps for the icons to arrive.
        repeat(10) { Thread.sleep(200); composeRule.waitForIdle() }
        composeRule.runOnUiThread { view.draw(Canvas(bitmap)) }
        // The target folder must exist, relative to the working directory, or the stream fails to
        // open.
        File("target/loanscards.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/loanscards.png")
    }

    /**
     * Depth first, a node's own texts before its children's.
     */
    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        node.children.forEach(::printTexts)
    }
}
