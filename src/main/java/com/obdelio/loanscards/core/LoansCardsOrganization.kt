/*
 * One organization offer parsed by Moshi, with every field kept as a raw string under the same
 * JSON key; being Serializable lets it be passed in intents or bundles.
 */
package com.obdelio.loanscards.core

import com.squareup.moshi.Json
import java.io.Serializable

data class LoansCardsOrganization(
    @Json(name="currency") val currency: String,
    @Json(name="icon") val icon: String,
    @Json(name="rate") val rate: String,
    @Json(name="rating") val rating: String,
    @Json(name="sumFrom") val sumFrom: String,
    @Json(name="sumTo") val sumTo: String,
    @Json(name="withoutPercentDays") val withoutPercentDays: String,
    @Json(name="name") val name: String,
    @Json(name="cashback") val cashback: String,
    @Json(name="serviceText") val serviceText: String,
    @Json(name="minimumPayment") val minimumPayment: String,
    @Json(name="url") val url: String,
) : Serializable
