/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.selderix.acc.manager.clash

abstract class ClashManagerExternalSyntheticApiModelOutline0
