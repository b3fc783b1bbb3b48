/*
 * Callback that stores each filter it receives in the activeFilter state, replacing the previous
 * value.
 */
package com.obdelio.loanscards.ui.destinations

import androidx.compose.runtime.MutableState
import com.obdelio.loanscards.core.Filter

private class SetActiveFilter(
    private val activeFilter: MutableState<Filter>
) : (Filter) -> Unit {
    override fun invoke(filter: Filter) {
        activeFilter.value = filter
    }
}
