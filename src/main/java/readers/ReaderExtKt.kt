/*
 * Extensions that read a whole reader into memory, either as a list of lines or as one string.
 */
package readers

import java.io.BufferedReader
import java.io.IOException
import java.io.Reader
import java.io.StringWriter

fun BufferedReader.readLines(): ArrayList<String> {
    val result: ArrayList<String> = ArrayList()
    forEachLine {
        result.add(it)
    }
    return result
}

@Throws(IOException::class)
fun Reader.readText(): String {
    val buffer = StringWriter()
    val buf = CharArray(8192)
    var count: Int
    // The loop ends only when read returns -1 at the end of input.
    while (read(buf).also { count = it } >= 0) {
        buffer.write(buf, 0, count)
    }
    return buffer.toString()
}
