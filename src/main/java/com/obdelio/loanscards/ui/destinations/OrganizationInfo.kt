/*
 * Shows a bottom sheet with the details of one offer. The public composable gets every field as a
 * String, builds a LoansCardsOrganization from them once, and makes a close action that hides the
 * sheet state taken from localModalBottomSheetState. The private overload draws the content: a
 * close button laid over a column with the header, six info rows and a button. The info rows turn
 * the raw strings into display text. The button opens the offer's url in whatever activity handles
 * it.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.obdelio.loanscards.ui.destinations

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.obdelio.loanscards.R
import com.obdelio.loanscards.core.LoansCardsOrganization
import com.obdelio.loanscards.ui.localModalBottomSheetState
import com.obdelio.loanscards.ui.navGraphs.RootNavGraph
import com.obdelio.loanscards.ui.utils.currencyFormatter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.launch

/**
 * Entry point that takes each offer field as a plain String. Nothing is parsed here; number
 * conversion happens later, in the credit-limit row.
 */
@RootNavGraph
@Composable
fun OrganizationInfoBottomSheet(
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
) {
    // remember has no keys, so the object is built on the first composition only. If the arguments
    // change while this composable stays in the tree, the sheet keeps showing the first values.
    val organization = remember {
        LoansCardsOrganization(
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

    val coroutineScope = rememberCoroutineScope()
    val modalBottomSheetState = localModalBottomSheetState.current
    // hide() runs in a coroutine from the remembered scope, so a click can trigger it without
    // being a suspend call. The trailing Unit makes the lambda a () -> Unit rather than returning
    // the launched Job, which is the type the close button expects.
    val popBackStack = {
        coroutineScope.launch { modalBottomSheetState.hide() }
        Unit
    }
    // The call goes to the private overload, chosen by its (lambda, organization) parameter types,
    // so this function only does the setup.
    OrganizationInfoBottomSheet(popBackStack, organization)
}

@Composable
private fun OrganizationInfoBottomSheet(
    popBackStack: () -> Unit,
    organization: LoansCardsOrganization
) {
    // Box stacks its children, so the close button can sit at the top-end corner over the column
    // instead of taking a row of its own.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .navigationBarsPadding()
    ) {
        CloseButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 16.dp, end = 16.dp),
            popBackStack = popBackStack
        )
        
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            Spacer(Modifier.height(30.dp))
            MainInfo(organization.icon, organization.name)
            Spacer(Modifier.height(30.dp))

            // The raw rate string gets a space and a percent sign, so "12.5" shows as "12.5 %".
            // The value is not checked as a number.
            InfoItem(
                icon = R.drawable.ic_percent,
                text = R.string.rate,
                info = organization.rate + " %",
            )
            Spacer(Modifier.height(24.dp))

            // Both bounds go through toLong(), which throws NumberFormatException on anything
            // other than an integer string, such as "" or "1000.5". With sumFrom "1000" and sumTo
            // "50000", the row shows the two values formatted for the currency, joined by " - ".
            InfoItem(
                icon = R.drawable.ic_group_briefcase,
                text = R.string.credit_limit,
                info = currencyFormatter(organization.currency).format(organization.sumFrom.toLong()) + " - " +
                        currencyFormatter(organization.currency).format(organization.sumTo.toLong())
            )
            Spacer(Modifier.height(24.dp))

            // withoutPercentDays is passed unchanged as the format argument of the
            // without_percent_main_val string resource.
            InfoItem(
                icon = R.drawable.ic_calendar,
                text = R.string.period_without_percent,
                info = stringResource(
                    id = R.string.without_percent_main_val,
                    organization.withoutPercentDays
                )
            )
            Spacer(Modifier.height(24.dp))

            InfoItem(
                icon = R.drawable.ic_cashback,
                text = R.string.cashback,
                info = organization.cashback + " %"
            )
            Spacer(Modifier.height(24.dp))

            // Both sides are lowercased, so "free", "Free" or "FREE" all show the localized
            // R.string.free text. Any other value has each '+' replaced by a space, so
            // "99+per+month" becomes "99 per month".
            InfoItem(
                icon = R.drawable.ic_wallet,
                text = R.string.service,
                info = if (organization.serviceText.lowercase() == "Free".lowercase()) stringResource(R.string.free)
                else organization.serviceText.replace('+', ' ')
            )
            Spacer(Modifier.height(24.dp))

            // minimumPayment is put into the minimum_payment_val format string as it is, with no
            // number handling.
            InfoItem(
                icon = R.drawable.ic_money,
                text = R.string.minimum_payment,
                info = stringResource(id = R.string.minimum_payment_val, organization.minimumPayment)
            )
            Spacer(Modifier.height(34.dp))

            UrlButton(organization.url)
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * Header row. Coil loads the icon from the parsed Uri without blocking, and the icon is clipped to
 * a 72dp rounded square. The name wraps to at most two lines, then ends in an ellipsis.
 */
@Composable
private fun MainInfo(iconUri: String, name: String) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = rememberAsyncImagePainter(Uri.parse(iconUri)),
            contentDescription = null,
            modifier = Modifier
                .size(72.dp)
                .clip(RoundedCornerShape(10.dp))
        )
        Spacer(Modifier.width(14.dp))
        Text(
            text = name,
            color = Color.Black,
            fontSize = 19.sp,
            fontWeight = FontWeight(600),
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * Circular close button that calls popBackStack when tapped. The interaction source is remembered
 * so it survives recomposition.
 */
@Composable
private fun CloseButton(
    modifier: Modifier = Modifier,
    popBackStack: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val rippleIndication = rememberRipple(bounded = true)

    // clip comes before background and clickable, so the tint and the bounded ripple both stay
    // inside the circle.
    Box(
        modifier = modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(Color(0x2EC4CDED))
            .clickable(
                interactionSource = interactionSource,
                indication = rippleIndication,
                onClick = { popBackStack() }
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            tint = Color.Black
        )
    }
}

/**
 * icon and text are resource ids: a drawable for the tinted badge and a string for the label. info
 * is shown as the bold value line under the label.
 */
@Composable
private fun InfoItem(icon: Int, text: Int, info: String) {
    Row(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(Color(0x33D5DCF1)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = Color(0xFF6284FB)
            )
        }
        Spacer(Modifier.width(16.dp))
        Column {
            Text(
                text = stringResource(text),
                color = Color.Black,
                fontSize = 15.sp,
                fontWeight = FontWeight(400),
                lineHeight = 22.sp
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = info,
                color = Color.Black,
                fontSize = 16.sp,
                fontWeight = FontWeight(600),
                lineHeight = 24.sp
            )
        }
    }
}

@Composable
private fun UrlButton(url: String) {
    val context = LocalContext.current
    // The intent is rebuilt only when url changes, not on every recomposition. Uri.parse does not
    // check the url, so a bad value only shows up when the activity is started.
    val intent = remember(url) {
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 49.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color(0xFFFFE52B))
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(bounded = false),
                onClick = {
                    try {
                        // startActivity throws ActivityNotFoundException when no installed app can
                        // handle the Uri. The catch takes any Exception, reports it to Crashlytics
                        // and leaves the screen open instead of crashing.
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The 12dp vertical padding adds to the 49dp minimum height, so a label that wraps to more
        // lines makes the button taller.
        Text(
            text = stringResource(R.string.arrange_on_the_website),
            modifier = Modifier.padding(vertical = 12.dp),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight(600),
            lineHeight = 24.sp
        )
    }
}
