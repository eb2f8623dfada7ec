/*
 * Declares an empty class with no members or behavior.
 */
package com.selderix.acc.util

class MediaUtils
