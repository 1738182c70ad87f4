package app.debug

import android.util.Log
import app.log.log
import com.google.android.gms.ads.AdRequest

object AppUtils {

    @JvmStatic
    fun createAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    @JvmStatic
    fun concat(s1: String, s2: String, s3: String, s4: String, s5: String): String {
        return StringBuilder(s1).append(s2).append(s3).append(s4).append(s5).toString()
    }

    @JvmStatic
    fun format(args: Array<Any>, argCount: Int, s1: String?, s2: String): String {
        // Only the first argCount entries of args reach the format, and a null s1 throws
        // NullPointerException.
        val output = s1!!.format(*args.copyOf(argCount))
        return output
    }

    @JvmStatic
    fun appendAndLog(sb: StringBuilder, s: String?) {
        sb.append(s)
        log(sb.toString())
    }

    /** Appends the flag to the message and writes it to the ad log. */
    @JvmStatic
    fun appendAndLog(sb: StringBuilder, value: Boolean) {
        appendAndLog(sb, value.toString())
    }

    /** Appends the flag to the message and logs it under the tag. */
    @JvmStatic
    fun appendAndLog(sb: StringBuilder, value: Boolean, tag: String?) {
        sb.append(value)
        Log.d(tag, sb.toString())
    }

    @JvmStatic
    fun stringBuilder(first: String, second: String?, third: String?): StringBuilder {
        return StringBuilder(first).append(second).append(third)
    }
}
