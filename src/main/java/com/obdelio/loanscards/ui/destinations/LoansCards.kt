/*
 * Builds the main screen in Compose: a title with a country chip, a row of sort filters and a list
 * of organizations. Loading runs in a LaunchedEffect that collects the network status flow with a
 * LoansCardsCollector, which is handed the countries, active-country and organization state
 * holders to fill. The active country sits in saveable state, and changing it, either from the
 * countries screen result or from the RU fallback, restarts that collection. The chosen Filter
 * only reorders the already loaded list in Organization, and an empty list shows a progress
 * indicator instead of rows.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.obdelio.loanscards.ui.destinations

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdelio.loanscards.LoansCardsApplication
import com.obdelio.loanscards.R
import com.obdelio.loanscards.core.Filter
import com.obdelio.loanscards.core.InfoGetRequest
import com.obdelio.loanscards.core.LoansCardsOrganization
import com.obdelio.loanscards.core.NetworkStatus
import com.obdelio.loanscards.core.NetworkStatusTracker
import com.obdelio.loanscards.core.filterList
import com.obdelio.loanscards.ui.destinations.destinations.CountriesDestination
import com.obdelio.loanscards.ui.components.LoansCardsOrganization
import com.obdelio.loanscards.ui.navGraphs.RootNavGraph
import com.obdelio.loanscards.ui.navGraphs.RootNavigator
import com.obdelio.loanscards.ui.utils.emojiConverter
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.result.NavResult
import com.ramcosta.composedestinations.result.ResultRecipient
import java.util.Currency
import java.util.Locale

/**
 * Marked as the start of RootNavGraph; it takes the navigator for forward moves and a recipient
 * for the country code the countries screen sends back.
 */
@RootNavGraph(start = true)
@Destination
@Composable
fun LoansCards(
    rootNavigator: RootNavigator,
    resultRecipient: ResultRecipient<CountriesDestination, String>
) {
    val context = LocalContext.current
    // The Retrofit service is created once and kept across recompositions; it is also a key of the
    // loading effect, so a new instance there would restart collection.
    val request = remember {
        LoansCardsApplication.Instance.retrofit.create(InfoGetRequest::class.java)
    }
    val systemUiController = rememberSystemUiController()

    // SideEffect runs after every successful recomposition, so the transparent status bar with
    // dark icons is reapplied each time this screen recomposes.
    SideEffect {
        systemUiController.setStatusBarColor(Color.Transparent, true)
    }

    // The State object itself is kept so the collector can both read and write the active country,
    // while the delegated var below reads and writes the same state. rememberSaveable keeps it
    // across configuration changes, unlike the remembered lists below, which start empty again.
    val activeCountryState = rememberSaveable { InitialActiveCountry() }
    var activeCountry by activeCountryState
    val networkStatusTracker = remember { NetworkStatusTracker(context) }
    val activeFilter = remember { mutableStateOf(Filter.Rating) }
    val countries = remember { mutableStateOf<List<String>>(arrayListOf()) }
    val loansCardsOrganizations = remember { mutableStateOf(listOf<LoansCardsOrganization>()) }

    // Keyed on activeCountry, so a country change cancels the running collection and starts a
    // fresh one. collect suspends while the flow is active, so the effect lives until its keys
    // change or the screen leaves composition.
    LaunchedEffect(request, activeCountry) {
        networkStatusTracker.networkStatus.collect(
            LoansCardsCollector(request, countries, activeCountryState, loansCardsOrganizations)
        )
    }

    // Fall back to RU when the selected country is not in the loaded list
    LaunchedEffect(countries.value) {
        // The code is lowercased before the membership test; for example, active "FR" against
        // ["ru", "us"] is not found and becomes "RU". The effect is keyed on the list, not on
        // activeCountry, so this assignment does not rerun the check, but it does restart the
        // loading effect above.
        if (countries.value.isNotEmpty() && activeCountry.lowercase() !in countries.value)
            activeCountry = "RU"
    }

    // A value returned from the countries screen replaces the active country, which restarts
    // loading; a cancelled pick keeps the current one.
    resultRecipient.onNavResult { result ->
        when (result) {
            is NavResult.Canceled -> {}
            is NavResult.Value -> activeCountry = result.value
        }
    }

    Scaffold(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
        topBar = LoansCardsSingletons.emptyTopBar,
        backgroundColor = Color(0xFFFBFAFF)
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
        ) {
            // The countries list is copied into a new ArrayList for the destination arguments, so
            // the countries screen gets a snapshot of the list as it is at click time.
            AppNameAndCountries(
                activeCountry = activeCountry,
                navigateToCountriesScreen = {
                    rootNavigator.navigate(CountriesDestination(ArrayList(countries.value), activeCountry))
                },
                countries = countries.value
            )

            Spacer(modifier = Modifier.height(18.dp))

            Filters(activeFilter = activeFilter.value, changeActiveFilter = { activeFilter.value = it })

            Spacer(modifier = Modifier.height(16.dp))

            // Switching filters only re-sorts the loaded list without reloading;
            // ShowOrganizationInfo(rootNavigator) is passed as the (LoansCardsOrganization) ->
            // Unit callback that each item click receives.
            Organization(
                loansCardsOrganizations = loansCardsOrganizations.value,
                activeFilter = activeFilter.value,
                navigateToOrganizationInfoBottomSheet = ShowOrganizationInfo(rootNavigator)
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Composable
internal fun EmptyTopAppBar() {
    // Transparent and flat, so the bar takes its slot in the Scaffold without drawing a surface or
    // shadow over the background color.
    TopAppBar(
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
        content = LoansCardsSingletons.emptyTopBarContent
    )
}

@Composable
private fun AppNameAndCountries(
    activeCountry: String,
    navigateToCountriesScreen: () -> Unit,
    countries: List<String>
) {
    // Using the country code as both language and region gives a locale whose region picks the
    // currency. Currency.getInstance throws for a region with no ISO currency (the device's region
    // may be one, such as 419), so it runs only when the chip shows the symbol.
    val activeLocale = remember(activeCountry) { Locale(activeCountry, activeCountry) }
    // The lazy delegate defers the currency lookup until currencySymbol is first read, which
    // happens only inside the membership check below; a new lazy is made whenever the locale
    // changes.
    val currencySymbol by remember(activeLocale) {
        lazy { emojiConverter(Currency.getInstance(activeLocale)) }
    }

    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.loans_cards),
            color = Color.Black,
            fontSize = 30.sp,
            fontWeight = FontWeight(600),
            lineHeight = 36.sp
        )

        Spacer(modifier = Modifier.weight(1f))

        val interaction = remember { MutableInteractionSource() }

        // Clicks are enabled only once the countries list is non-empty, so the countries screen is
        // never opened with an empty list.
        Row(
            modifier = Modifier
                .defaultMinSize(minWidth = 60.dp, minHeight = 36.dp)
                .clip(RoundedCornerShape(30.dp))
                .border(1.dp, Color(0xFFF2F2F8), RoundedCornerShape(30.dp))
                .background(Color.White)
                .clickable(
                    interactionSource = interaction,
                    indication = rememberRipple(bounded = true),
                    enabled = countries.isNotEmpty(),
                    onClick = navigateToCountriesScreen
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Before loading, or for a code missing from the list, the chip shows only the arrow
            // and currencySymbol is never read.
            if (activeCountry.lowercase() in countries) {
                Text(
                    text = currencySymbol,
                    modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 4.dp)
                )

                Spacer(modifier = Modifier.width(8.dp))
            }

            Icon(
                painter = painterResource(R.drawable.ic_arrow_down),
                contentDescription = null,
                modifier = Modifier.size(width = 8.dp, height = 12.dp),
                tint = Color(0xFF717783)
            )
        }
    }
}

@Composable
private fun Filters(
    activeFilter: Filter,
    changeActiveFilter: (Filter) -> Unit
) {
    LazyRow {
        // Spacer items at both ends pad the first and last chips inside the scrolling row, so the
        // padding scrolls along with them.
        item(content = LoansCardsSingletons.filtersLeadingSpacer)

        // Each filterList entry is a Filter, labelled by its string resource id.
        items(filterList) { filter ->
            FilterBox(
                isActive = activeFilter == filter,
                name = filter.labelId,
                onClick = { changeActiveFilter(filter) }
            )
        }

        item(content = LoansCardsSingletons.filtersTrailingSpacer)
    }
}

@Composable
private fun FilterBox(
    isActive: Boolean,
    @StringRes name: Int,
    onClick: () -> Unit
) {
    // Colors are picked once per isActive value: active is a filled blue chip with white text and
    // a transparent border, inactive is white with a light border and semi-transparent dark text.
    val (bgColor, borderColor, textColor) = remember(isActive) {
        if (isActive) Triple(Color(0xFF6284FB), Color.Transparent, Color.White)
        else Triple(Color.White, Color(0xFFF2F2F8), Color(0xB3343D4E))
    }
    val interaction = remember { MutableInteractionSource() }

    // Clip and border use the same 30.dp rounded shape as the background, so the fill stays inside
    // the outline.
    Box(
        modifier = Modifier
            .padding(horizontal = 4.dp)
            .defaultMinSize(minHeight = 36.dp)
            .clip(RoundedCornerShape(30.dp))
            .border(1.dp, borderColor, RoundedCornerShape(30.dp))
            .background(bgColor)
            .clickable(
                interactionSource = interaction,
                indication = rememberRipple(bounded = false),
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(name),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            lineHeight = 24.sp
        )
    }
}

@Composable
private fun Organization(
    loansCardsOrganizations: List<LoansCardsOrganization>,
    activeFilter: Filter,
    navigateToOrganizationInfoBottomSheet: (LoansCardsOrganization) -> Unit
) {
    // Sorting is remembered against both the filter and the list and reruns when either changes.
    // sortedByDescending returns a new stable-sorted list, so organizations with equal keys keep
    // their loaded order.
    val filteredLcs = remember(activeFilter, loansCardsOrganizations) {
        when (activeFilter) {
            Filter.Rating -> {
                // Rating, cashback and limit are each compared as Float after toFloat(), highest
                // first.
                loansCardsOrganizations.sortedByDescending { it.rating.toFloat() }
            }

            Filter.Service -> {
                // The key is a Boolean and descending order puts true first, so entries whose
                // serviceText equals "free" ignoring case lead; for example ["Paid", "FREE",
                // "free"] becomes ["FREE", "free", "Paid"].
                loansCardsOrganizations.sortedByDescending { it.serviceText.lowercase() == "Free".lowercase() }
            }

            Filter.CashBack -> {
                loansCardsOrganizations.sortedByDescending { it.cashback.toFloat() }
            }

            Filter.Limit -> {
                loansCardsOrganizations.sortedByDescending { it.sumTo.toFloat() }
            }
        }
    }

    // An empty list is treated as still loading, so the spinner stays until
    // loansCardsOrganizations becomes non-empty, whichever filter is active.
    if (filteredLcs.isNotEmpty()) {
        LazyColumn {
            // Each row gets its own click action built from the shared callback and that row's
            // organization.
            items(filteredLcs) { loansCardsOrganization ->
                LoansCardsOrganization(
                    loansCardsOrganization,
                    OrganizationClickAction(navigateToOrganizationInfoBottomSheet, loansCardsOrganization)
                )
            }
        }
    } else {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(46.dp),
                color = Color.Black,
                strokeWidth = 3.dp
            )
        }
    }
}
