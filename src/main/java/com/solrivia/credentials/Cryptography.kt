/*
 * Computes a lowercase hexadecimal SHA-1 digest of a number's decimal text. The Long overload
 * turns the number into a string, the private overload hashes its UTF-8 bytes, and toHexString
 * writes each byte as two characters.
 */
package com.solrivia.credentials

import java.nio.charset.Charset
import java.security.MessageDigest

object Cryptography {

    fun signSha1(value: Long): String {
        return signSha1(value.toString())
    }

    private fun signSha1(value: String): String {
        // Any failure here yields an empty string instead of an exception.
        return try {
            val digest = MessageDigest.getInstance("SHA-1")
            val hashed = digest.digest(value.toByteArray(Charset.forName("UTF-8")))
            return toHexString(hashed)
        } catch (exception: Throwable) {
            ""
        }
    }

    // Lowercase hex: high nibble first, then low nibble ('0' = 48, 'a' - 10 = 87)
    private fun toHexString(bytes: ByteArray): String {
        val builder = StringBuilder()
        for (byte in bytes) {
            var nibble = byte.toInt()
            // Shifting then masking keeps only the high nibble even for negative bytes, so byte -1
            // gives 15, written as 'f'.
            nibble = nibble ushr 4 and 0xF
            repeat(2) {
                if (nibble in 0..9) {
                    builder.append((48 + nibble).toChar())
                } else {
                    builder.append((87 + nibble).toChar())
                }
                // The second pass of repeat writes the low nibble of the same byte.
                nibble = byte.toInt() and 0xF
            }
        }
        return builder.toString()
    }
}
