/*
 * Makes MyApplication a second name for MainApplication, so both names refer to one class.
 */
package com.selderix.acc

typealias MyApplication = MainApplication
