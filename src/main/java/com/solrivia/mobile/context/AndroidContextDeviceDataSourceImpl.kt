/*
 * Builds a snapshot of device state for a bid request on each call to getDeviceExt by reading
 * system services, global and system settings, the sticky battery broadcast, file-system
 * statistics and audio routing. Each probe runs on its own, so a failed read affects only its own
 * field while the others are still filled. Nothing is cached between calls and no receiver stays
 * registered, so the values reflect the moment of the call.
 */
package com.solrivia.mobile.context

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.BatteryManager
import android.os.LocaleList
import android.os.PowerManager
import android.os.StatFs
import android.os.SystemClock
import android.provider.Settings
import com.solrivia.bidservice.openrtb.request.ContextDeviceExt
import java.io.File
import java.util.TimeZone

class AndroidContextDeviceDataSourceImpl(
    private val context: Context
) : AndroidContextDeviceDataSource {

    companion object {
        private const val DEVICE_NAME = "device_name"
        private const val MILLIS_IN_SECOND = 1000L
        private const val BYTE_IN_MEGABYTE = 1_048_576.0
        private const val PERCENT_NORMALIZER = 100.0
        private const val MAX_BRIGHTNESS = 255.0
        /**
         * Paths whose mere existence marks the device as rooted; their contents are never read.
         */
        private val ROOT_PATHS = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su"
        )
    }

    override suspend fun getDeviceExt(): ContextDeviceExt {
        // ---- Быстрые сервисы (безопасно)
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        // 1) airplane
        val isAirplaneModeEnabled: Boolean? = try {
            // The global setting is read as an int where 1 means on; a failed read yields null
            // rather than false.
            Settings.Global.getInt(context.contentResolver, Settings.Global.AIRPLANE_MODE_ON) == 1
        } catch (_: Throwable) { null }

        // 2) DND (только если PolicyAccess есть, иначе null)
        val isDoNotDisturbEnabled: Boolean? = try {
            if (nm != null && nm.isNotificationPolicyAccessGranted) {
                // Only total silence counts; priority-only or alarms-only modes report false.
                nm.currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE
            } else null
        } catch (_: Throwable) { null }

        // 3) silent/vibrate — детерминированно без фолбэков
        val silentOrVibrate: Boolean? = am?.ringerMode.let { mode ->
            mode == AudioManager.RINGER_MODE_SILENT || mode == AudioManager.RINGER_MODE_VIBRATE
        }

        // 4) dark mode — из конфигурации, не BatteryManager
        val isDarkMode: Boolean? =
            (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES

        // 5) battery level: BatteryManager.getIntProperty
        val batteryLevel: Double? = run {
            val cap = try {
                bm?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            } catch (_: Throwable) { null }

            // Capacity is a percentage, so 87 becomes 0.87 before clamping and rounding; a missing
            // manager or failed read keeps it null.
            val frac = cap?.toDouble()?.div(PERCENT_NORMALIZER)
            round2(clamp01(frac))
        }

        // 6) charging
        val isCharging: Boolean? = run {
            // With a null receiver this only returns the last sticky battery broadcast and
            // registers nothing, so no unregister is needed.
            val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            // EXTRA_PLUGGED is 0 when running on battery; a missing intent also falls back to 0
            // and reports not charging.
            val plugged = intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0
            plugged != 0
        }

        // 7) powersave
        val isPowerSaveEnabled: Boolean? = pm?.isPowerSaveMode

        // 8) brightness (SYSTEM_SCREEN_BRIGHTNESS) → нормируем 0..255 → 0.0..1.0
        val brightnessLevel: Double? = run {
            val val255 = try {
                // The user-set brightness setting, on the 0..255 scale; a failed read passes null
                // on.
                Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
            } catch (_: Throwable) { null }
            round2(clamp01(from0to255ToUnit(val255, MAX_BRIGHTNESS)))
        }

        // 9) languages
        val languages: List<String> = run {
            // Tags come in the user's preference order, for example "en-US" before "de-DE".
            val list = LocaleList.getDefault()
            (0 until list.size()).map { i -> list[i].toLanguageTag() }
        }

        // 10) storage
        val availableStorage: Double
        val totalStorage: Double
        // Statistics are for the volume holding the app's private files directory, not for
        // external storage.
        with(StatFs(context.filesDir.absolutePath)) {
            val blockSize = blockSizeLong
            val availableBlocks = availableBlocksLong
            val totalBlocks = blockCountLong
            // Block count times block size gives bytes, divided by 1,048,576 for megabytes:
            // 1,000,000 free blocks of 4096 bytes give 3906.25.
            availableStorage = (availableBlocks * blockSize) / BYTE_IN_MEGABYTE
            totalStorage = (blockSize * totalBlocks) / BYTE_IN_MEGABYTE
        }

        // 11) RAM
        val totalRam: Long = run {
            val mi = ActivityManager.MemoryInfo()
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?)?.getMemoryInfo(mi)
            // If the activity service is missing, getMemoryInfo is never called and the fresh
            // MemoryInfo's value is returned as is.
            mi.totalMem
        }

        // 12) Time
        val currentTimestamp: Long = System.currentTimeMillis() / MILLIS_IN_SECOND
        // Unlike the timestamp above, which is in seconds since the epoch, this is milliseconds
        // since boot, including time spent asleep.
        val uptime: Long = SystemClock.elapsedRealtime()

        // 13) Audio devices (строго, без фолбэков)
        val devices: Array<AudioDeviceInfo> =
            am?.getDevices(AudioManager.GET_DEVICES_OUTPUTS) ?: emptyArray()

        // Only wired headphones, wired headsets and Bluetooth A2DP count; the built-in speaker
        // does not, so a phone using only its speaker reports false.
        val hasAudioOutput: Boolean = devices.any { device ->
            device.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                    device.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP ||
                    device.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
        }

        // The first A2DP output in the returned order is taken; with no A2DP output this is null.
        val connectedBluetoothDevice: String? =
            devices.firstOrNull { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP }
                ?.productName?.toString()

        // 15) name from Settings.Global("device_name") — null если отсутствует
        val deviceName: String? = try {
            Settings.Global.getString(context.contentResolver, DEVICE_NAME)
        } catch (_: Throwable) { null }

        // 16) root — детерминированно: файл существует → true, иначе false (исключения → false)
        val isRooted: Boolean = try {
            ROOT_PATHS.any { File(it).exists() }
        } catch (_: Throwable) { false }

        // Timezones carry just the default zone's ID as a single-element list.
        return ContextDeviceExt(
            timezones = listOf(TimeZone.getDefault().id),
            languages = languages,
            availableStorage = availableStorage,
            totalStorage = totalStorage,
            silentOrVibrate = silentOrVibrate,
            isCharging = isCharging,
            batteryLevel = batteryLevel,
            isPowerSaveEnabled = isPowerSaveEnabled,
            isDarkMode = isDarkMode,
            isAirplaneModeEnabled = isAirplaneModeEnabled,
            isDoNotDisturbEnabled = isDoNotDisturbEnabled,
            deviceName = deviceName,
            timestamp = currentTimestamp,
            hasAudioOutput = hasAudioOutput,
            connectedBluetoothDevice = connectedBluetoothDevice,
            brightnessLevel = brightnessLevel,
            isRooted = isRooted,
            uptime = uptime,
            totalRam = totalRam
        )
    }
}
