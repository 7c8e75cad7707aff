/*
 * Converts a map that describes a Dart error, with a message and a list of frames, into a Java
 * exception whose stack trace is rebuilt from those frames. An unhandled error becomes
 * UnhandledFlutterException and any other becomes RuntimeException. A missing or wrongly typed
 * message, trace or frame line fails its cast and throws.
 */
package app.platform

import com.torvavel.journal.diary.lock.mood.tracker.free.utils.UnhandledFlutterException

object FlutterExceptionMapper {

    // Trims each line of a multi-line message before the lines are joined
    private object MessageLineTrimmer : (String) -> CharSequence {
        override fun invoke(line: String) = line.trim()
    }

    fun toException(exception: Map<String, Any?>, isUnhandled: Boolean): Exception {
        val message = (exception["message"] as String).trimMessage()
        @Suppress("UNCHECKED_CAST")
        val trace = exception["trace"] as List<Map<String, Any?>>

        val exceptionWithStack =
            if (isUnhandled) UnhandledFlutterException(message) else RuntimeException(message)

        exceptionWithStack.stackTrace = trace
            .map { it.parseStackFrame() }
            .toTypedArray()

        return exceptionWithStack
    }

    /**
     * Flattens multi-line messages, so "a\n  b " becomes "a b".
     */
    private fun String.trimMessage(): String {
        return if (contains("\n")) {
            split("\n").joinToString(separator = " ", transform = MessageLineTrimmer)
        } else trim()
    }

    private fun Map<String, Any?>.parseStackFrame(): StackTraceElement {
        var uri = this["uri"] as? String ?: ""
        var member = this["member"] as? String ?: ""
        val line = this["line"] as Int

        if (uri.indexOf(':') != -1)
            uri = uri.substring(uri.indexOf(':') + 1)

        val fileName = if (uri.contains(".dart")) {
            if (uri.indexOf('/') == -1) uri else uri.substring(
                uri.lastIndexOf('/') + 1,
                uri.length
            )
        } else ""

        var className = uri.replace('/', '.')

        // try find method name and class name from current frame of the traceback
        if (member.indexOf('.') != -1) {
            className += "." + member.substring(0, member.indexOf('.'))
            member = member.substring(member.indexOf('.') + 1)
        }

        return StackTraceElement(className, member, fileName, line)
    }
}
