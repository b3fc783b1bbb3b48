/*
 * Renders one lending organization as a rounded white card in Jetpack Compose. The public
 * composable unpacks the model into plain strings and passes them to three private sections in a
 * fixed vertical order: a header with logo, name and rating; a row of rate, limit and
 * interest-free days; and a button row. The only behaviour beyond display is in the buttons. One
 * opens the organization's url in an external viewer, and the other calls the caller-supplied
 * navigateToOrganizationInfoBottomSheet callback.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.obdelio.loanscards.ui.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import com.obdelio.loanscards.ui.utils.currencyFormatter
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The callback is not invoked here. It is forwarded unchanged to the info button, so the caller
 * decides what opening the bottom sheet does.
 */
@Composable
fun LoansCardsOrganization(
    loansCardsOrganization: LoansCardsOrganization,
    navigateToOrganizationInfoBottomSheet: () -> Unit
) {
    // Clip comes before border and background so the white fill is cut to the same 16dp rounded
    // shape the border outlines. The 206dp minimum height keeps short cards a uniform size, while
    // longer content can still make the card taller.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 206.dp)
            .clip(RoundedCornerShape(16.dp))
            .border(1.dp, Color(0xFFF2F2F8), RoundedCornerShape(16.dp))
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            HeaderInfo(
                loansCardsOrganization.name,
                loansCardsOrganization.rating,
                loansCardsOrganization.icon
            )
            Spacer(modifier = Modifier.height(14.dp))
            // MainInfo takes four positional strings, so the argument order matters: swapping rate
            // and sumTo would still compile but would send the rate into the number parser.
            MainInfo(
                loansCardsOrganization.rate,
                loansCardsOrganization.sumTo,
                loansCardsOrganization.currency,
                loansCardsOrganization.withoutPercentDays
            )
            Spacer(modifier = Modifier.height(18.dp))
            UrlAndInfoButtons(
                loansCardsOrganization.url,
                navigateToOrganizationInfoBottomSheet
            )
        }
    }
}

@Composable
private fun HeaderInfo(name: String, rating: String, iconUri: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon string is parsed into a Uri and handed to Coil as the image model, so the logo
        // is loaded asynchronously rather than from resources.
        Image(
            painter = rememberAsyncImagePainter(model = Uri.parse(iconUri)),
            contentDescription = null,
            modifier = Modifier
                .size(54.dp)
                .clip(RoundedCornerShape(10.dp))
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Weight 1 gives the name all the width left after the logo, star and rating, which keeps
        // the rating pinned to the right edge. Names longer than two lines are cut with an
        // ellipsis.
        Text(
            modifier = Modifier.weight(weight = 1F, fill = true),
            text = name,
            color = Color.Black,
            fontWeight = FontWeight(600),
            fontSize = 19.sp,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Color.Unspecified disables tinting, so the star drawable keeps its own colors.
        Icon(
            painter = painterResource(R.drawable.ic_star),
            contentDescription = null,
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = rating,
            color = Color.Black,
            fontWeight = FontWeight(400),
            fontSize = 14.sp,
            lineHeight = 24.sp
        )
    }
}

@Composable
private fun MainInfo(rate: String, sumTo: String, currency: String, withoutPercentDays: String) {
    // SpaceBetween puts the first item at the left edge, the last at the right edge and the middle
    // one between them. Each item's width comes from its own text.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        MainInfoItem(stringResource(R.string.rate), stringResource(R.string.rate_val, rate))
        // sumTo must be a whole number within Long range, because toLong throws
        // NumberFormatException during composition otherwise. For example, "50000" becomes 50000L,
        // which the formatter for currency turns into the text inserted into limit_val.
        MainInfoItem(
            stringResource(R.string.limit),
            stringResource(R.string.limit_val, currencyFormatter(currency).format(sumTo.toLong()))
        )
        MainInfoItem(
            stringResource(R.string.without_percent),
            stringResource(R.string.without_percent_val, withoutPercentDays)
        )
    }
}

@Composable
private fun MainInfoItem(name: String, value: String) {
    Column {
        Text(
            text = name,
            color = Color(0xB3343D4E),
            fontWeight = FontWeight(400),
            fontSize = 13.sp,
            lineHeight = 18.sp
        )
        Text(
            text = value,
            color = Color.Black,
            fontWeight = FontWeight(600),
            fontSize = 15.sp,
            lineHeight = 21.sp
        )
    }
}

@Composable
private fun UrlAndInfoButtons(url: String, navigateToOrganizationInfoBottomSheet: () -> Unit) {
    val context = LocalContext.current
    // Keyed on url, so the view intent is rebuilt only when the url changes, not on every
    // recomposition.
    val intent = remember(url) {
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        // Weight 1 makes the website button take all the row width not used by the fixed 49dp info
        // button and the 10dp gap.
        Box(
            modifier = Modifier
                .weight(1F)
                .defaultMinSize(minHeight = 49.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFFFFE52B))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(bounded = false)
                ) {
                    // startActivity throws if no installed app can handle the view intent. The
                    // exception is recorded to Crashlytics, and the tap otherwise has no visible
                    // effect.
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(R.string.arrange_on_the_website),
                modifier = Modifier.padding(vertical = 12.dp),
                color = Color.Black,
                fontWeight = FontWeight(600),
                fontSize = 16.sp,
                lineHeight = 24.sp
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // This is a fixed 49dp square, matching the website button's minimum height so both
        // buttons line up along the top of the row.
        Box(
            modifier = Modifier
                .size(49.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFFF3F0FF))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple()
                ) {
                    navigateToOrganizationInfoBottomSheet()
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = null,
                tint = Color.Black
            )
        }
    }
}
