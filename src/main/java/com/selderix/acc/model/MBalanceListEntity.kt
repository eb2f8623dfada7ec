package com.selderix.acc.model

/**
 * The balance statement rows the balance screen lists are BalanceListEntity rows.
 */
typealias MBalanceListEntity = BalanceListEntity
