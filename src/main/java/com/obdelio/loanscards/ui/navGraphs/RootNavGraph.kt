/*
 * Annotation that places destinations in the library's default graph; start marks the start
 * destination.
 */
package com.obdelio.loanscards.ui.navGraphs

import com.ramcosta.composedestinations.annotation.NavGraph

@NavGraph(default = true)
annotation class RootNavGraph(val start: Boolean = false)
