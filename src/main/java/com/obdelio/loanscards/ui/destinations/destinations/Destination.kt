/*
 * Sealed destination types: TypedDestination carries an argument type, DirectionDestination fixes
 * that type to Unit for argument-free screens, and Destination names a TypedDestination of any
 * type.
 */
package com.obdelio.loanscards.ui.destinations.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

typealias Destination = TypedDestination<*>

sealed interface TypedDestination<T> : DestinationSpec<T>

sealed interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
