/*
 * Turns an index into a list key by applying key to items[index].
 */
package com.obdelio.loanscards.ui.destinations

private class OrganizationItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
