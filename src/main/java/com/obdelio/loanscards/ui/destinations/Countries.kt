/*
 * Shows a full-screen list of country codes the user can pick from, and reports the tapped code
 * back to the previous screen. Countries is the navigation destination. For each code it builds a
 * Locale, gets a display string from emojiConverter using that locale's Currency, and reads the
 * localized country name, then draws the row with Country. The selection lives in local state
 * seeded from activeCountry, so the check mark moves at once, while resultBackNavigator.setResult
 * records the code for the caller. The back arrow in CountriesTopAppBar pops the stack.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.obdelio.loanscards.ui.destinations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.obdelio.loanscards.R
import com.obdelio.loanscards.ui.navGraphs.RootNavGraph
import com.obdelio.loanscards.ui.navGraphs.RootNavigator
import com.obdelio.loanscards.ui.utils.emojiConverter
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.result.ResultBackNavigator

import java.util.Currency
import java.util.Locale

@RootNavGraph
@Destination
@Composable
fun Countries(
    rootNavigator: RootNavigator,
    resultBackNavigator: ResultBackNavigator<String>,
    countries: ArrayList<String>,
    activeCountry: String
) {
    // This is held as state so a tap repaints the check mark immediately. It is seeded once and is
    // not reset if a later recomposition passes a different activeCountry.
    var localActiveCountry by remember { mutableStateOf(activeCountry) }

    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        topBar = { CountriesTopAppBar { rootNavigator.popBackStack() } },
        backgroundColor = Color(0xFFFBFAFF)
    ) { scaffoldPadding ->

        LazyColumn(
            modifier = Modifier
                .padding(scaffoldPadding)
                .fillMaxSize()
        ) {

            // Each code is used both as the Locale language and, uppercased, as the Locale
            // country. For example "de" becomes Locale("de", "DE").
            items(countries) { country ->

                val locale = remember { Locale(country, country.uppercase()) }
                // Currency.getInstance throws IllegalArgumentException when the locale's country
                // is not a recognised one, so every entry in countries must be a valid country
                // code. These remember calls have no key, so each cached value belongs to the
                // item's slot rather than to the code.
                val emoji = remember { emojiConverter(Currency.getInstance(locale)) }
                // The name is localized to the device's default locale, so "de" shows "Germany" on
                // an English device.
                val name = remember { locale.displayCountry }

                // A tap records the result and moves the highlight but does not leave the screen.
                // The match ignores case, so "DE" and "de" count as the same country.
                Country(
                    onClick = {
                        localActiveCountry = country
                        resultBackNavigator.setResult(country)
                    },
                    emoji = emoji,
                    name = name,
                    isActive = (country.lowercase() == localActiveCountry.lowercase())
                )
            }
        }
    }
}

@Composable
private fun CountriesTopAppBar(popBackStack: () -> Unit) {

    // A transparent background and zero elevation let the Scaffold colour show through, and zero
    // content padding lets the Box span the full bar width.
    TopAppBar(
        modifier = Modifier.statusBarsPadding(),
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
        contentPadding = PaddingValues(0.dp),
    ) {

        Box(
            modifier = Modifier.fillMaxSize()
        ) {

            IconButton(
                onClick = popBackStack,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 8.dp),
                content = CountriesSingletons.backArrowIcon
            )

            // The title is centred on the whole bar rather than on the space beside the button, so
            // the arrow does not shift it.
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = 8.dp),
                text = stringResource(id = R.string.country),
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.W700,
                lineHeight = 20.sp
            )
        }
    }
}

@Composable
private fun Country(
    onClick: () -> Unit,
    emoji: String,
    name: String,
    isActive: Boolean,
) {

    val interactionSource = remember { MutableInteractionSource() }
    val indication = rememberRipple(bounded = true)

    // clickable comes before padding so the ripple and tap area also cover the 20dp side margins.
    // Each row is at least 72dp tall.
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = { onClick() }
            )
            .padding(horizontal = 20.dp)
            .defaultMinSize(minHeight = 72.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = emoji
        )


        Spacer(modifier = Modifier.width(16.dp))

        Text(
            text = name,
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            lineHeight = 22.sp
        )

        // This weighted spacer takes all leftover width and pushes the check icon to the far end.
        // That leaves nothing for Arrangement.Center to distribute.
        Spacer(modifier = Modifier.weight(1f))

        // A transparent tint, rather than leaving the icon out, keeps its space reserved so every
        // row lays out the same way.
        Icon(
            painter = painterResource(id = R.drawable.ic_check),
            contentDescription = null,
            tint = if (isActive) Color.Black else Color.Transparent
        )
    }
}
