/*
 * Builds the app's whole UI in one activity: a navigation host for the root graph, drawn inside a
 * modal bottom sheet layout. One sheet state is created hidden and shared in two ways. The
 * bottom-sheet navigator is built from it, and a composition local hands it to the sheet
 * destinations so a sheet can hide itself. The nav controller is then built with that navigator,
 * and the layout wraps the host, so the navigator and the destinations see the same sheet.
 */
package com.obdelio.loanscards.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.obdelio.loanscards.ui.destinations.NavGraphs
import com.obdelio.loanscards.ui.utils.rememberBottomSheetNavigator
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine

/**
 * The sheet state shared by the bottom-sheet destinations, so a sheet can hide itself.
 */
@OptIn(ExperimentalMaterialApi::class)
val localModalBottomSheetState = compositionLocalOf<ModalBottomSheetState> {
    // Reading the local outside a provider fails at once with this error rather than yielding some
    // default state.
    error("No ModalBottomSheetState provided")
}

class MainActivity : ComponentActivity() {
    @OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Remembered, so the same sheet state survives recomposition; it starts hidden.
            val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            val bottomSheetNavigator = rememberBottomSheetNavigator(sheetState)
            val engine = rememberAnimatedNavHostEngine()
            // Created with the bottom-sheet navigator, so routes can be sent to the sheet as well
            // as to full screens.
            val navController = engine.rememberNavController(bottomSheetNavigator)

            // Provided above the layout and the host, so every destination composed inside them
            // reads this same sheet state.
            CompositionLocalProvider(localModalBottomSheetState provides sheetState) {
                ModalBottomSheetLayout(bottomSheetNavigator) {
                    DestinationsNavHost(
                        navGraph = NavGraphs.root,
                        engine = engine,
                        navController = navController
                    )
                }
            }
        }
    }
}
