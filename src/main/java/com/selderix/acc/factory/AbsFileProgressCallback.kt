/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.selderix.acc.factory

abstract class AbsFileProgressCallback {
}
