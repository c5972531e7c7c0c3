package com.solrivia.bidservice.openrtb.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Extension fields of the context `device` object, as AndroidContextDeviceDataSourceImpl reads
 * them. Every field is optional; levels are fractions in [0, 1], storage is in MB, timestamp in
 * epoch seconds and uptime in ms since boot.
 */
@Serializable
data class ContextDeviceExt(
    val timezones: List<String>? = null,
    val languages: List<String>? = null,
    @SerialName("available_storage") val availableStorage: Double? = null,
    @SerialName("total_storage") val totalStorage: Double? = null,
    @SerialName("silent_or_vibrate") val silentOrVibrate: Boolean? = null,
    @SerialName("is_charging") val isCharging: Boolean? = null,
    @SerialName("battery_level") val batteryLevel: Double? = null,
    @SerialName("is_power_save_enabled") val isPowerSaveEnabled: Boolean? = null,
    @SerialName("is_dark_mode") val isDarkMode: Boolean? = null,
    @SerialName("is_airplane_mode_enabled") val isAirplaneModeEnabled: Boolean? = null,
    @SerialName("is_do_not_disturb_enabled") val isDoNotDisturbEnabled: Boolean? = null,
    @SerialName("device_name") val deviceName: String? = null,
    val timestamp: Long? = null,
    @SerialName("has_audio_output") val hasAudioOutput: Boolean? = null,
    @SerialName("connected_bluetooth_device") val connectedBluetoothDevice: String? = null,
    @SerialName("brightness_level") val brightnessLevel: Double? = null,
    @SerialName("is_rooted") val isRooted: Boolean? = null,
    val uptime: Long? = null,
    @SerialName("total_ram") val totalRam: Long? = null,
)
