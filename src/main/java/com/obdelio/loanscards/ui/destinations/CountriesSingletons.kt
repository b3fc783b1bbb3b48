/*
 * Holds one reusable composable lambda that draws the back-arrow drawable as a black icon with no
 * content description.
 */
package com.obdelio.loanscards.ui.destinations

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.obdelio.loanscards.R

object CountriesSingletons {
    /**
     * Declared as an internal var, so code in the module can swap the lambda.
     */
    internal var backArrowIcon: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_arrow_back), null, tint = Color.Black)
    }
}
