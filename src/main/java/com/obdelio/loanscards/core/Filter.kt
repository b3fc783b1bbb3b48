/*
 * Filter options, each tied to a string resource for its label; filterList holds them in
 * declaration order.
 */
package com.obdelio.loanscards.core

import com.obdelio.loanscards.R

enum class Filter(val labelId: Int) {
    Rating(R.string.rating_filter), Service(R.string.free_service),
    CashBack(R.string.with_cash_back), Limit(R.string.big_limit),
}

val filterList = listOf(Filter.Rating, Filter.Service, Filter.CashBack, Filter.Limit)
