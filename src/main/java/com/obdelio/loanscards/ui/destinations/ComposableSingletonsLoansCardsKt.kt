package com.obdelio.loanscards.ui.destinations

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared lambdas kept as single instances, so recomposition can reuse them rather than allocate
 * new ones.
 */
object `ComposableSingletons$LoansCardsKt` {
    internal var lambda_1: @Composable () -> Unit = {
        EmptyTopAppBar()
    }

    // Empty content for a TopAppBar row slot.
    internal var lambda_2: @Composable RowScope.() -> Unit = {
    }

    /**
     * A fixed 14 dp gap emitted as a lazy list item, used as spacing before or between cards.
     */
    internal var lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(14.dp))
    }

    /**
     * Same as the previous lambda but 12 dp wide; the two widths are separate values.
     */
    internal var lambda_4: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.width(12.dp))
    }
}
