package app.debug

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
}
