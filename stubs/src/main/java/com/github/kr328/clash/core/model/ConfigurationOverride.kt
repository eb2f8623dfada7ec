// Stand-in for the clash core (native engine, not on Maven Central): the settings laid over the loaded profile.
package com.github.kr328.clash.core.model

class ConfigurationOverride(var mode: TunnelState.Mode? = null)
