package com.solrivia.mobile

/**
 * URL 追踪请求结果
 *
 * 用于表示追踪请求的执行结果。
 */
sealed class BUrlTrackResult {
    /** 请求成功 */
    data class Success(val statusCode: Int) : BUrlTrackResult()

    /** 请求失败 */
    data class Error(
        val code: Int,
        val message: String,
    ) : BUrlTrackResult()
}
