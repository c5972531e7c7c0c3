package com.solrivia.mobile.logservice

/**
 * Сервис для логирования сетевых запросов, загрузки видео и скачивания файлов.
 */
interface LoggingUtils {
    /**
     * Отправляет лог о загрузке видео.
     * @param url URL видео, которое было загружено
     * @param status Код ответа
     * @param duration Время загрузки
     */
    fun sendVideoLoadLog(url: String, status: Int, duration: Long)

    /**
     * Отправляет лог о скачивании файла.
     * @param url URL файла, который был скачан
     * @param status Код ответа
     * @param duration Время скачивания
     */
    fun sendFileDownloadLog(url: String, status: Int, duration: Long)

    /**
     * Отправляет лог о сетевом запросе (обобщённый метод).
     * @param url URL запроса
     * @param status Код ответа
     * @param duration Время выполнения
     */
    fun sendNetworkRequestLog(url: String, status: Int, duration: Long)

    companion object {
        // Type values written to each event's type field; each send method passes its matching
        // constant.
        const val VIDEO_LOAD = "video_load"
        const val FILE_DOWNLOAD = "file_download"
        const val NETWORK_REQUEST = "network_request"
        const val REQUEST = "request"

        // Default tags equal the type values, so with no bid params held an event's tag id matches
        // its type, e.g. "video_load" for both.
        const val DEFAULT_VIDEO_LOAD_TAG = VIDEO_LOAD
        const val DEFAULT_FILE_DOWNLOAD_TAG = FILE_DOWNLOAD
        const val DEFAULT_NETWORK_REQUEST_TAG = NETWORK_REQUEST
    }
}
