/*
 * Holds one scheduled notification's settings and builds it in two ways: from an argument map
 * through fromMap, or from the JSON that toJson writes through fromJson. fromMap works out the
 * fire time in two steps. First it sets the given time of day on the date, then for repeating
 * notifications it passes that date to RepeatCalculator with the current time.
 * withAnalyticsQuestion narrows the title variants to one randomly chosen key and writes that key
 * into the payload JSON.
 */
package app.notification

import android.app.Notification
import android.graphics.Color
import logging.loge
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

data class ScheduledNotification(
    val id: Int,
    val title: String?,
    val titleVariants: Map<String, String>?,
    val body: String,
    val isBigText: Boolean?,
    val payload: String?,
    val date: Long,
    val priority: Int,
    val icon: String?,
    val color: Int,
    val repeat: Boolean,
    val repeatPeriod: Int,
    val logText: String?,
) {

    /**
     * Gives the first key in the map's iteration order, or null when there are no variants or the
     * map is empty.
     */
    val firstTitleVariantKey: String?
        get() = titleVariants?.keys?.firstOrNull()

    fun withAnalyticsQuestion(): ScheduledNotification {
        val variants = titleVariants ?: return this
        // The hour is read in the device's default time zone.
        val hour = Calendar.getInstance().apply { timeInMillis = date }.get(Calendar.HOUR_OF_DAY)
        // Before 15:00 the "how was your day" variant is not picked
        val key = if (hour < 15) {
            // If every key is the excluded one, randomOrNull gives null and the notification is
            // returned unchanged.
            variants.keys.filter { it != "how_was_your_day" }.randomOrNull() ?: return this
        } else {
            variants.keys.random()
        }
        // Only the chosen key and its text are kept.
        val newTitleVariants = variants[key]?.let { mapOf(key to it) }
        // The payload must parse as a JSON object. For example, {"a":1} with key "x" becomes
        // {"a":1,"dailyReminderAnalyticsQuestionKey":"x"}.
        val newPayload = payload?.let { JSONObject(it).put("dailyReminderAnalyticsQuestionKey", key).toString() }
        return copy(titleVariants = newTitleVariants, payload = newPayload)
    }

    fun toJson(): String {
        val details = JSONObject()

        // With org.json, putting a null value removes the key, so null title, isBigText, payload,
        // logText, titleVariants or icon are left out of the output.
        try {
            details.put("id", id)
            details.put("title", title)
            details.put("body", body)
            details.put("isBigText", isBigText)
            details.put("payload", payload)
            details.put("date", date)
            details.put("repeat", repeat)
            details.put("repeatPeriod", repeatPeriod)
            details.put("logText", logText)
            details.put("titleVariants", titleVariants?.let { JSONObject(it) })
            details.put("priority", priority)
            details.put("icon", icon)
            details.put("color", color)
        } catch (e: JSONException) {
            // The error is logged and whatever was already put is still serialized.
            loge(e)
        }

        return details.toString()
    }


    override fun toString(): String {
        // Formats the date in the default time zone.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val timeString = sdf.format(Date(date))
        return "id=> $id date=> $timeString repeat=> $repeat repeatPeriod=>$repeatPeriod title=>$title"
    }

    companion object {
        fun fromJson(notificationDetailsJson: String): ScheduledNotification? {
            try {
                val json = JSONObject(notificationDetailsJson)
                // Required keys such as id, body, date, repeat and priority use the get methods,
                // which throw when a key is missing; the catch below then turns that into a null
                // result.
                val id = json.getInt("id")
                // optString gives an empty string for a missing key, so a null title,
                // icon or logText comes back non-null.
                val title = json.optString("title")
                val body = json.getString("body")
                // A missing isBigText (as written for null) reads back as false, not null.
                val isBigText = json.optBoolean("isBigText", false)
                // Checked with has() so that a payload left out by toJson comes back as null.
                val payload = if (json.has("payload")) json.getString("payload") else null
                val date = json.getLong("date")
                val repeat = json.getBoolean("repeat")
                // A missing repeatPeriod defaults to 1, the same as in fromMap.
                val repeatPeriod = json.optInt("repeatPeriod", 1)
                val logText = json.optString("logText")
                // optJSONObject gives null when the key is missing or is not an object, which
                // leaves titleVariants null.
                val titleVariants = json.optJSONObject("titleVariants")?.let { variantsJson ->
                    val variants = HashMap<String, String>()
                    for (key in variantsJson.keys()) {
                        variants[key] = variantsJson.getString(key)
                    }
                    variants
                }
                val priority = json.getInt("priority")
                val icon = json.optString("icon")
                // -1 is the int value of Color.WHITE, which is also the default in fromMap.
                val color = if (json.has("color")) json.getInt("color") else -1

                return ScheduledNotification(
                    id, title, titleVariants, body, isBigText, payload, date, priority, icon, color,
                    repeat, repeatPeriod, logText
                )
            } catch (e: JSONException) {
                loge(e)
                return null
            }
        }

        /**
         * Required entries are cast directly, so a missing or mistyped value throws instead of
         * returning null as fromJson does.
         */
        fun fromMap(arguments: Map<String, Any?>): ScheduledNotification {
            val id = arguments["id"] as Int
            val title = arguments["title"] as String?
            val body = arguments["body"] as String
            val isBigText = arguments["isBigText"] as Boolean?
            val payload = arguments["payload"] as String?
            val repeat = arguments["repeat"] as Boolean
            val repeatPeriod = arguments["repeatPeriod"] as Int? ?: 1
            val titleVariants = arguments["titleVariants"] as Map<String, String>?
            val nextDate = resolveNextDate(arguments)
            val logText = arguments["logText"] as String?
            val androidSpecific = arguments["androidSpecific"] as Map<String, Any?>?
            var priority = Notification.PRIORITY_DEFAULT
            var icon: String? = null
            var color = Color.WHITE
            if (androidSpecific != null) {
                // Once androidSpecific is present, its priority entry is required.
                priority = androidSpecific["priority"] as Int
                icon = androidSpecific["icon"] as String?
                color = parseColor(androidSpecific)
            }
            return ScheduledNotification(
                id, title, titleVariants, body, isBigText,
                payload, nextDate, priority, icon, color, repeat, repeatPeriod, logText
            )
        }

        /**
         * All four components must be present, or the color is white. For example, alpha 255, red
         * 0, green 128 and blue 255 give 0xFF0080FF.
         */
        private fun parseColor(androidSpecific: Map<String, Any?>): Int {
            val alpha = androidSpecific["colorAlpha"] as Int?
            val red = androidSpecific["colorRed"] as Int?
            val green = androidSpecific["colorGreen"] as Int?
            val blue = androidSpecific["colorBlue"] as Int?
            return if (alpha != null && red != null && green != null && blue != null) {
                Color.argb(alpha, red, green, blue)
            } else {
                Color.WHITE
            }
        }

        private fun resolveNextDate(arguments: Map<String, Any?>): Long {
            val originalDate = arguments["date"] as Long
            val repeat = arguments["repeat"] as Boolean
            // The time of day is applied before any repeat periods are added.
            var newDate = applyTimeOfDay(originalDate, arguments)
            // A date that is not repeating is kept as it is, even if it is already in the past.
            if (repeat) {
                val repeatPeriod = arguments["repeatPeriod"] as Int? ?: 1
                newDate = RepeatCalculator().addMissingPeriods(newDate, repeatPeriod, System.currentTimeMillis())
            }
            return newDate
        }

        /**
         * Sets hour, minute and second in the default time zone and keeps the original
         * milliseconds. For example, 08:15:30.250 with time 21:00:00 becomes 21:00:00.250 on the
         * same day.
         */
        private fun applyTimeOfDay(originalDate: Long, arguments: Map<String, Any?>): Long {
            val resultDate = Date(originalDate)
            val time = arguments["time"] as Map<String, Any?>
            val hour = time["hour"] as Int
            val minute = time["minute"] as Int
            val second = time["second"] as Int
            return Calendar.getInstance().apply {
                timeInMillis = resultDate.time
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, second)
            }.timeInMillis
        }
    }
}
