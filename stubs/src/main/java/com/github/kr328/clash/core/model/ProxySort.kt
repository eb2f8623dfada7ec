// Stand-in for the clash core (native engine, not on Maven Central): order of the proxies of a group.
package com.github.kr328.clash.core.model

enum class ProxySort { Default, Title, Delay }
