// Stand-in for the TJHello BillingEasy library (not served on Maven Central): a product of a query.
// Only named as a type by its callers.
package com.tjhello.lib.billing.base.info

class ProductConfig
