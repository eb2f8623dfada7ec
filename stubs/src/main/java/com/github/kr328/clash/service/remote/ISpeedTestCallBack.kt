// Stand-in for the clash service library (not on Maven Central): told each speed test result.
package com.github.kr328.clash.service.remote

interface ISpeedTestCallBack {
    suspend fun onResult(result: String)
}
