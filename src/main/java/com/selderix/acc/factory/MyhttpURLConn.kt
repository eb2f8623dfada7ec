/*
 * Declares an empty class with no members, so its instances carry no state or behavior.
 */
package com.selderix.acc.factory

class MyhttpURLConn
