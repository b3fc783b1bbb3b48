/*
 * Key function that returns null for every item it receives.
 */
package com.obdelio.loanscards.ui.destinations

private object OrganizationDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
