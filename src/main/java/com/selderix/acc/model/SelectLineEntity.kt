/*
 * Mutable data classes mirror a proxy client's JSON configuration, with DNS, logging, routing
 * rules, local inbound listeners and remote outbound servers each nested as its own class. Gson
 * maps each JSON key to the field of the same name unless a SerializedName annotation sets the
 * key.
 */
package com.selderix.acc.model

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * lets a reflective deserializer such as Gson build the object and keep these defaults for keys
 * missing from the input.
 */
data class SelectLineEntity(
    var dns: DnsBean? = null,
    var log: LogBean? = null,
    var remarks: String? = null,
    var routing: RoutingBean? = null,
    var inbounds: List<InboundsBean>? = null,
    var outbounds: List<OutboundsBean>? = null
) {
    data class DnsBean(
        var hosts: HostsBean? = null,
        var servers: List<String>? = null
    ) {
        /**
         * The annotation supplies a JSON key containing a colon, which no plain Kotlin identifier
         * can hold; the field is private with no accessor, so only reflective serialization reads
         * or writes it.
         */
        data class HostsBean(
            @SerializedName("domain:googleapis.cn")
            private var `_$DomainGoogleapisCn288`: String? = null
        )
    }

    data class LogBean(
        var loglevel: String? = null
    )

    data class RoutingBean(
        var domainStrategy: String? = null,
        var rules: List<RulesBean>? = null
    ) {
        data class RulesBean(
            var outboundTag: String? = null,
            var port: String? = null,
            var ip: List<String>? = null,
            var domain: List<String>? = null
        )
    }

    data class InboundsBean(
        var listen: String? = null,
        var port: Int = 0,
        var protocol: String? = null,
        var settings: SettingsBean? = null,
        var sniffing: SniffingBean? = null,
        var tag: String? = null
    ) {
        data class SettingsBean(
            var auth: String? = null,
            var udp: Boolean = false,
            var userLevel: Int = 0
        )

        data class SniffingBean(
            var enabled: Boolean = false,
            var routeOnly: Boolean = false,
            var destOverride: List<String>? = null
        )
    }

    data class OutboundsBean(
        var mux: MuxBean? = null,
        var protocol: String? = null,
        var settings: SettingsBeanX? = null,
        var streamSettings: StreamSettingsBean? = null,
        var tag: String? = null
    ) {
        data class MuxBean(
            var concurrency: Int = 0,
            var enabled: Boolean = false,
            var xudpConcurrency: Int = 0,
            var xudpProxyUDP443: String? = null
        )

        data class SettingsBeanX(
            var servers: List<ServersBean>? = null
        ) {
            data class ServersBean(
                var address: String? = null,
                var level: Int = 0,
                var method: String? = null,
                var ota: Boolean = false,
                var password: String? = null,
                var port: Int = 0
            )
        }

        data class StreamSettingsBean(
            var network: String? = null,
            var security: String? = null
        )
    }
}
