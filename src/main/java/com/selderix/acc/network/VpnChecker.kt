package com.selderix.acc.network

import java.net.NetworkInterface
import java.net.SocketException

/**
 * VPN 检测工具类
 * 检测设备是否正在打开 VPN
 */
object VpnChecker {

    /**
     * 检测当前网络是否正在使用 VPN
     * @return true 如果检测到 VPN，false 如果未检测到
     */
    fun isVpnActive(): Boolean {
        // Names are matched as substrings, so "tun0" matches. The first matching interface returns
        // true.
        try {
            // 检查 VPN 网络接口
            // VPN 通常会创建名为 tun, ppp, pptp, l2tp 等的网络接口
            val interfaces = NetworkInterface.getNetworkInterfaces()
            // A null enumeration, like a SocketException, ends in false, so failure to list
            // interfaces reports no VPN.
            if (interfaces != null) {
                for (networkInterface in interfaces) {
                    val name = networkInterface.name
                    // VPN 网络接口名称中通常包含这些关键字
                    if (name != null && (
                        name.contains("tun") ||  // VPN 隧道接口
                        name.contains("ppp") ||  // PPP 接口
                        name.contains("pptp") || // PPTP VPN
                        name.contains("l2tp")    // L2TP VPN
                    )) {
                        return true
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }
        return false
    }
}
