/*
 * Part of the backend stand-in: every image it hands out (avatars, cards, generated images and
 * moments) is a small solid-colour PNG that it encodes itself; the colour comes from the image's
 * name unless the URL gives one.
 */
package server

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater

object PlaceholderPng {
    fun colorOf(name: String): Int {
        val h = name.hashCode()
        // Keep the colour mid-bright so text over it stays readable.
        val r = 64 + (h and 0x7F)
        val g = 64 + ((h shr 8) and 0x7F)
        val b = 64 + ((h shr 16) and 0x7F)
        return (r shl 16) or (g shl 8) or b
    }

    fun solid(width: Int, height: Int, rgb: Int): ByteArray {
        val raw = ByteArray((width * 3 + 1) * height)
        var i = 0
        repeat(height) {
            raw[i++] = 0 // filter: none
            repeat(width) {
                raw[i++] = (rgb shr 16).toByte()
                raw[i++] = (rgb shr 8).toByte()
                raw[i++] = rgb.toByte()
            }
        }
        val deflater = Deflater()
        deflater.setInput(raw)
        deflater.finish()
        val compressed = ByteArrayOutputStream()
        val buf = ByteArray(4096)
        while (!deflater.finished()) compressed.write(buf, 0, deflater.deflate(buf))
        deflater.end()

        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        val ihdr = ByteArrayOutputStream().also {
            DataOutputStream(it).apply {
                writeInt(width); writeInt(height)
                writeByte(8); writeByte(2); writeByte(0); writeByte(0); writeByte(0) // 8-bit RGB
            }
        }.toByteArray()
        chunk(out, "IHDR", ihdr)
        chunk(out, "IDAT", compressed.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val d = DataOutputStream(out)
        d.writeInt(data.size)
        val typeBytes = type.toByteArray(Charsets.US_ASCII)
        d.write(typeBytes)
        d.write(data)
        val crc = CRC32()
        crc.update(typeBytes)
        crc.update(data)
        d.writeInt(crc.value.toInt())
    }
}
