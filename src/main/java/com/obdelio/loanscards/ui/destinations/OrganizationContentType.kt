/*
 * Turns an index into a content type by applying contentType to items[index].
 */
package com.obdelio.loanscards.ui.destinations

private class OrganizationContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
