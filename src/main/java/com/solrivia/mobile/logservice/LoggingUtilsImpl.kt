/*
 * Turns each public log call into one event sent through logService, taking the tag id and ad
 * format from the bid params currently held in bidSuccessLogHolder. Each public method reads
 * bidParams, picks impTagId or a default tag for its kind, picks the first ad format or VAST, then
 * passes everything to sendLogEvent with its type string. Any exception thrown while building or
 * sending the event is written to LogUtil and swallowed, so callers never see a logging failure.
 */
package com.solrivia.mobile.logservice

import com.solrivia.bidservice.AdFormat
import com.solrivia.mobile.legacy.LogUtil
import com.solrivia.mobile.logservice.bidSuccessLogHolder.BidSuccessLogHolder
import javax.inject.Inject

/**
 * Реализация LoggingUtils для логирования сетевых запросов, загрузки видео и скачивания файлов.
 * Отправляет логи через LogService.
 * При возникновении ошибки при отправке логов, пишет это в лог и продолжает работу.
 */
class LoggingUtilsImpl @Inject constructor(
    private val logService: LogService,
    private val bidSuccessLogHolder: BidSuccessLogHolder
) : LoggingUtils {

    companion object {
        private const val TAG = "LoggingUtils"
    }

    /**
     * Приватный метод для отправки лога через LogService.
     * Отсутствующие параметры заменяются значениями по умолчанию.
     * При ошибке просто логирует это и продолжает работу.
     */
    private fun sendLogEvent(tagId: String?, format: AdFormat?, duration: Long?, status: Int?, url: String?, type: String?) {
        // The catch below covers both LogEvent.create and logService.send, so a failure in either
        // stops only this one event.
        try {
            // Nulls become an empty string for tagId, url and type, AdFormat.NONE for format, and
            // 0 for duration and status; the public methods in this class always pass non-null
            // values.
            val event = LogEvent.create(
                tagId = tagId ?: "",
                format = format ?: AdFormat.NONE,
                duration = duration ?: 0L,
                status = status ?: 0,
                url = url ?: "",
                type = type ?: "",
                bidSuccessLogHolder = bidSuccessLogHolder
            )
            logService.send(event)
        } catch (e: Exception) {
            LogUtil.error(TAG, "Failed to send log event: ${e.message}")
        }
    }

    override fun sendVideoLoadLog(url: String, status: Int, duration: Long) {
        val bidParams = bidSuccessLogHolder.bidParams
        // When no bid params are stored, or impTagId is null, the tag falls back to "video_load".
        val tagId: String = bidParams?.impTagId ?: LoggingUtils.DEFAULT_VIDEO_LOAD_TAG
        // Only the first ad format is logged, so a list of two formats logs the first one; a null
        // or empty list gives VAST.
        val format: AdFormat = bidParams?.adFormats?.firstOrNull() ?: AdFormat.VAST
        sendLogEvent(tagId, format, duration, status, url, LoggingUtils.VIDEO_LOAD)
    }

    override fun sendFileDownloadLog(url: String, status: Int, duration: Long) {
        val bidParams = bidSuccessLogHolder.bidParams
        // The fallback tag here is "file_download", so events without bid params are grouped by
        // kind.
        val tagId: String = bidParams?.impTagId ?: LoggingUtils.DEFAULT_FILE_DOWNLOAD_TAG
        val format: AdFormat = bidParams?.adFormats?.firstOrNull() ?: AdFormat.VAST
        sendLogEvent(tagId, format, duration, status, url, LoggingUtils.FILE_DOWNLOAD)
    }

    override fun sendNetworkRequestLog(url: String, status: Int, duration: Long) {
        val bidParams = bidSuccessLogHolder.bidParams
        // The fallback tag here is "network_request".
        val tagId: String = bidParams?.impTagId ?: LoggingUtils.DEFAULT_NETWORK_REQUEST_TAG
        val format: AdFormat = bidParams?.adFormats?.firstOrNull() ?: AdFormat.VAST

        sendLogEvent(tagId, format, duration, status, url, LoggingUtils.NETWORK_REQUEST)
    }
}
