/*
 * Groups NavigationItem entries into one list of lists and three flat mutable lists.
 */
package com.selderix.acc.model

data class NavigationBean(
    val class_app_list: List<List<NavigationItem>>,
    val banner_list: MutableList<NavigationItem>,
    val class_list: MutableList<NavigationItem>,
    val hot_list: MutableList<NavigationItem>
)
