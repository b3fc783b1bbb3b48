/*
 * Builds an accompanist BottomSheetNavigator around a given sheet state and keeps that instance
 * across recompositions.
 */
package com.obdelio.loanscards.ui.utils

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.accompanist.navigation.material.BottomSheetNavigator

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberBottomSheetNavigator(
    sheetState: ModalBottomSheetState
): BottomSheetNavigator = remember(sheetState) {
    BottomSheetNavigator(sheetState)
}
