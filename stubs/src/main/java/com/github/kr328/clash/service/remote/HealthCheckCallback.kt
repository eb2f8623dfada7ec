// Stand-in for the clash service library (not on Maven Central): told when a group's delays have been tested.
package com.github.kr328.clash.service.remote

interface HealthCheckCallback {
    suspend fun onCompleted(group: String)
}
