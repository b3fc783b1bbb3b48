/*
 * Renders one entry of a lazy list of organizations for the Compose runtime, given its scope and
 * index. It merges the caller's dirty flags with change checks on the scope and index. It runs its
 * body unless those flags match the skip pattern while the composer is skipping. The body reads
 * the organization at the index, checks whether it changed, and remembers an
 * OrganizationClickAction bound to that organization and the navigation callback.
 */
package com.obdelio.loanscards.ui.destinations

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.obdelio.loanscards.core.LoansCardsOrganization

private class OrganizationItemContent(
    private val items: List<LoansCardsOrganization>,
    private val navigateToOrganizationInfoBottomSheet: (LoansCardsOrganization) -> Unit,
    private val dirty: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, dirty: Int) {
        sourceInformation(composer, "C145@6530L22:LazyDsl.kt#428nma")

        // Collect change flags for the item scope and the index
        when {
            // The scope is compared only when the incoming bits 0b01110 are clear: a change adds
            // 0b100, otherwise 0b0010.
            dirty and 0b01110 == 0 -> dirty or if (composer.changed(scope)) 0b100 else 0b0010
            else -> dirty
        }.let {
            when {
                // This tests the incoming dirty; with dirty = 0 and an unchanged scope and index,
                // the result is 0b0001_0010.
                dirty and 0b01110000 == 0 -> it or if (composer.changed(index)) 0b0010_0000 else 0b0001_0000
                else -> it
            }
        }.let { changed ->
            when {
                // For 0b0001_0010 the masked value is 0b0000010010, which differs from
                // 0b0010010010, so the body runs; the skip path needs an exact match and a
                // skipping composer.
                changed and 0b1011011011 != 0b0010010010 || !composer.skipping -> {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -632812321,
                            changed,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)"
                        )
                    }

                    items[index].let { item ->
                        (changed and 0b1110).let { itemChanged ->
                            when {
                                // itemChanged holds only bits 1 to 3 of changed, so this test
                                // always passes and composer.changed(item) is always consulted.
                                itemChanged and 0b01110000 == 0b00000000 -> itemChanged or if (composer.changed(
                                        item
                                    )
                                ) 0b0010_0000 else 0b0001_0000
                                else -> itemChanged
                            }
                        }.let { changed ->
                            when {
                                changed and 0b1011010001 != 0b0010010000 || !composer.skipping -> {
                                    // Remembered click handler, recreated when the callback or the organization changes
                                    composer.startReplaceableGroup(511388516)
                                    sourceInformation(composer, "C(remember)P(1,2):Composables.kt#9igjgp")
                                    // Using or instead of || makes both changed calls run on every
                                    // pass; a new action is built only when the callback or the
                                    // organization differs from the stored one.
                                    val onClick = composer.cache(
                                        composer.changed(navigateToOrganizationInfoBottomSheet) or
                                            composer.changed(item)
                                    ) {
                                        OrganizationClickAction(
                                            navigateToOrganizationInfoBottomSheet,
                                            item
                                        )
                                    }
                                    composer.endReplaceableGroup()
                                }

                                else -> composer.skipToGroupEnd()
                            }
                        }
                    }

                    // Ends the trace only when tracing is active, pairing with traceEventStart.
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }

                else -> composer.skipToGroupEnd()
            }
        }
    }
}
