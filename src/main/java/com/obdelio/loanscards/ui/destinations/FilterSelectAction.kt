/*
 * Zero-argument action that passes its captured filter to changeActiveFilter each time it is
 * invoked.
 */
package com.obdelio.loanscards.ui.destinations

import com.obdelio.loanscards.core.Filter

private class FilterSelectAction(
    private val changeActiveFilter: (Filter) -> Unit,
    private val filter: Filter
) : () -> Unit {
    override fun invoke() {
        changeActiveFilter(filter)
    }
}
