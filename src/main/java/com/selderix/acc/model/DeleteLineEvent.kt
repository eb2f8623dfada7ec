/*
 * Carries one non-null string id, and equality compares only that id.
 */
package com.selderix.acc.model

data class DeleteLineEvent(val id:String)
