/*
 * Collects static helpers used across the app. It detects the device's vendor ROM by reading
 * system properties once and caching the answer, and derives RecyclerView scrollbar extent, offset
 * and range from the first and last laid-out children. It also pushes a Location through a
 * LocationManager test provider, probes whether mock locations are allowed, blends ARGB colors in
 * linear light, and builds precondition exceptions from %s templates. The only state the companion
 * shares is the cached ROM name and version, filled by the first check call; every other helper
 * takes all of its inputs as arguments.
 */
package app.permission

import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.util.AppContextProvider
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Locale

/**
 * Subclasses must supply start and stop; canReverse reports false and reverse does nothing unless
 * a subclass overrides them.
 */
abstract class GpsFakerUtils {
    constructor(value: Int) {}
    constructor(owner: Any?) {}

    abstract fun start()
    abstract fun stop()
    open fun canReverse(): Boolean {
        return false
    }

    open fun reverse() {}

    companion object {
        /**
         * Null until the first check call; after that it holds the detected ROM name, and every
         * later check compares against it without reading properties again.
         */
        private var sName: String? = null
        /**
         * Filled by the same detection pass as sName: each property probe overwrites it, so it
         * ends up holding the matching property's value, Build.DISPLAY, or "unknown".
         */
        private var sVersion: String? = null
        /**
         * Standard sRGB decoding to linear light: inputs at or below 0.04045 use the linear
         * segment, others the 2.4 power curve; for example 0.5 becomes ((0.555 / 1.055) ^ 2.4),
         * about 0.214.
         */
        private fun EOCF_sRGB(srgb: Float): Float {
            return if (srgb <= 0.04045f) srgb / 12.92f else Math.pow(
                ((srgb + 0.055f) / 1.055f).toDouble(), 2.4000000953674316
            ).toFloat()
        }

        /**
         * Inverse of EOCF_sRGB, turning linear light back into sRGB; tracing 0.214 gives 1.055 *
         * 0.214 ^ (1 / 2.4) - 0.055, about 0.5, so a round trip returns close to the input.
         */
        private fun OECF_sRGB(linear: Float): Float {
            return if (linear <= 0.0031308f) linear * 12.92f else (1.0549999475479126 * Math.pow(
                linear.toDouble(), 0.4166666567325592
            ) - 0.054999999701976776).toFloat()
        }

        /**
         * Number of bytes written by [putPaddedString].
         */
        private const val MAX_STRING_LENGTH: Int = 256

        /**
         * Compares rom against the cached ROM name, running detection on the first call.
         * Properties are probed in a fixed order and the first non-empty one decides the name; a
         * null or empty getProp result moves on to the next probe.
         */
        private fun check(rom: String): Boolean {
            println("[GPSFAKER_LOG]: " + "RomUtils, rom: $rom")
            println("[GPSFAKER_LOG]: " + "RomUtils, sName: $sName")
            // The cached answer is reused, so detection runs at most once per process unless sName
            // is cleared.
            if (sName != null) {
                return sName == rom
            }
            if (!TextUtils.isEmpty(Companion.getProp("ro.miui.ui.version.name")
                    .also { sVersion = it })
            ) {
                sName = "MIUI"
            } else if (!TextUtils.isEmpty(Companion.getProp("ro.build.version.emui")
                    .also { sVersion = it })
            ) {
                sName = "EMUI"
            } else if (!TextUtils.isEmpty(Companion.getProp("ro.build.version.opporom")
                    .also { sVersion = it })
            ) {
                sName = "OPPO"
            } else if (!TextUtils.isEmpty(Companion.getProp("ro.vivo.os.version")
                    .also { sVersion = it })
            ) {
                sName = "VIVO"
            } else if (!TextUtils.isEmpty(Companion.getProp("ro.smartisan.version").also {
                    sVersion = it
                })
            ) {
                sName = "SMARTISAN"
            } else {
                // No property matched, so the display build string is checked for the marker text;
                // the case-insensitive match comes from uppercasing before contains.
                sVersion = Build.DISPLAY
                if (Build.DISPLAY.uppercase(Locale.getDefault()).contains("FLYME")) {
                    sName = "FLYME"
                } else {
                    sVersion = "unknown"
                    // The manufacturer is uppercased, so a manufacturer "Acme" is stored as
                    // "ACME"; callers must therefore pass uppercase rom names to get a match.
                    sName = Build.MANUFACTURER.uppercase(Locale.getDefault())
                }
            }
            println("[GPSFAKER_LOG]: " + "RomUtils, sVersion: $sVersion")
            println("[GPSFAKER_LOG]: " + "RomUtils, sName: $sName")
            return sName == rom
        }

        @JvmStatic
        val isMiui: Boolean
            get() = check("MIUI")

        @JvmStatic
        val isFlyme: Boolean
            get() = check("FLYME")

        @JvmStatic
        val isEmui: Boolean
            get() = check("EMUI")

        @JvmStatic
        val isOppo: Boolean
            get() = check("OPPO")

        @JvmStatic
        val isVivo: Boolean
            get() = check("VIVO")

        /**
         * True when either name matches; because only one cached name exists, at most one of the
         * two comparisons can succeed.
         */
        @JvmStatic
        val isQiku: Boolean
            get() = check("QIKU") || check("360")

        @JvmStatic
        val isSmartisan: Boolean
            get() = check("SMARTISAN")

        /**
         * Returns 0 when nothing is laid out or either edge child is null. Without a smooth
         * scrollbar the extent counts items: children at positions 3 and 7 give 5. With it, the
         * extent is the pixel span from the start child's decorated start to the end child's
         * decorated end, capped at the helper's total space.
         */
        @JvmStatic
        fun computeScrollExtent(
            state: RecyclerView.State,
            orientationHelper: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean
        ): Int {
            if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
                return 0
            }
            if (!smoothScrollbarEnabled) {
                return Math.abs(
                    layoutManager.getPosition(startChild) - layoutManager.getPosition(
                        endChild
                    )
                ) + 1
            }
            val extend: Int =
                orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(
                    startChild
                )
            return Math.min(orientationHelper.totalSpace, extend)
        }

        /**
         * Uses the same units as computeScrollExtent and computeScrollRange: whole items when
         * smoothScrollbarEnabled is false, estimated pixels when it is true.
         */
        @JvmStatic
        fun computeScrollOffset(
            state: RecyclerView.State,
            orientationHelper: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean,
            reverseLayout: Boolean
        ): Int {
            if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
                return 0
            }
            val minPosition: Int = Math.min(
                layoutManager.getPosition(startChild),
                layoutManager.getPosition(endChild)
            )
            val maxPosition: Int = Math.max(
                layoutManager.getPosition(startChild),
                layoutManager.getPosition(endChild)
            )
            // Counts the items hidden before the visible ones. In a reversed layout they are
            // counted from the end: with 20 items and visible positions 5..9, 20 - 9 - 1 = 10
            // items come before.
            val itemsBefore: Int =
                if (reverseLayout) Math.max(0, state.itemCount - maxPosition - 1) else Math.max(
                    0, minPosition
                )
            if (!smoothScrollbarEnabled) {
                return itemsBefore
            }
            val laidOutArea: Int = Math.abs(
                orientationHelper.getDecoratedEnd(
                    endChild
                ) - orientationHelper.getDecoratedStart(startChild)
            )
            val itemRange: Int = Math.abs(
                layoutManager.getPosition(startChild) -
                        layoutManager.getPosition(endChild)
            ) + 1
            // Estimates a uniform item size from the visible children, e.g. 500 px across
            // positions 5..9 gives 100 px per item.
            val avgSizePerRow = laidOutArea.toFloat() / itemRange
            // Adds how far the start child is scrolled past the padding edge. With 5 items before,
            // 100 px each, and a start child whose decorated start is -30 with padding 0, the
            // result is 500 + 30 = 530.
            return Math.round(
                itemsBefore * avgSizePerRow + (orientationHelper.startAfterPadding - orientationHelper.getDecoratedStart(
                    startChild
                ))
            )
        }

        /**
         * Returns the total scrollable length: the item count when smooth scrolling is off,
         * otherwise the average visible item size times the item count.
         */
        @JvmStatic
        fun computeScrollRange(
            state: RecyclerView.State,
            orientationHelper: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean
        ): Int {
            if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
                return 0
            }
            if (!smoothScrollbarEnabled) {
                return state.itemCount
            }
            val laidOutArea: Int =
                orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(
                    startChild
                )
            val itemRange: Int = Math.abs(
                layoutManager.getPosition(startChild) -
                        layoutManager.getPosition(endChild)
            ) + 1
            // For example, 500 px across 5 visible items with 20 items in total gives 100 * 20 =
            // 2000; the float result is truncated, not rounded.
            return (laidOutArea.toFloat() / itemRange * state.itemCount).toInt()
        }

        /**
         * Marks the location as mock on API 31 and later, registers and enables a test provider
         * under the location's provider name, then pushes the location into it. A null provider
         * throws NullPointerException at the first !!, and that exception, like any other thrown
         * in the outer try, goes to crashInDebug.
         */
        @JvmStatic
        fun applyTestLocation(context: Context, loc: Location, useFused: Boolean) {
            if (Build.VERSION.SDK_INT >= 31) {
                loc.isMock = true
            }
            val locationManager: LocationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            try {
                if (useFused) {
                    // Only when useFused is set and the named provider is disabled does the
                    // provider swap between gps and network; any other provider name is kept as it
                    // is.
                    if (!locationManager.isProviderEnabled(loc.provider!!)) {
                        if (loc.provider == "gps") {
                            loc.provider = LocationManager.NETWORK_PROVIDER
                        } else if (loc.provider == LocationManager.NETWORK_PROVIDER) {
                            loc.provider = "gps"
                        }
                    }
                }
                try {
                    // Registers a provider with no network, satellite, cell or cost needs that
                    // supports altitude, speed and bearing. Failures here and in the enable call
                    // are only printed, so a provider that is already registered does not stop the
                    // location from being pushed.
                    locationManager.addTestProvider(
                        loc.provider!!,
                        false,
                        false,
                        false,
                        false,
                        true,
                        true,
                        true,
                        Criteria.POWER_LOW,
                        Criteria.ACCURACY_COARSE
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    locationManager.setTestProviderEnabled(loc.provider!!, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Unlike the two steps above, a failure here escapes to the outer catch blocks.
                locationManager.setTestProviderLocation(loc.provider!!, loc)
            } catch (e: IllegalArgumentException) {
                AppContextProvider.crashInDebug(e)
            } catch (e: Exception) {
                AppContextProvider.crashInDebug(e)
            }
        }


        /**
         * Runs the getprop shell command and returns only the first line of its output. It returns
         * null when the process output has no line or when an IOException occurs, and the reader
         * is closed again in finally.
         */
        private fun getProp(property: String): String? {
            var reader: BufferedReader? = null
            var line: String? = null
            try {
                val p = Runtime.getRuntime().exec("getprop $property")
                reader = BufferedReader(InputStreamReader(p.inputStream), 1024)
                line = reader.readLine()
                reader.close()
            } catch (ex: IOException) {
                println("[GPSFAKER_LOG]: " + "Unable to read prop $property" + ex.localizedMessage)
                return null
            } finally {
                if (reader != null) {
                    try {
                        reader.close()
                    } catch (e: IOException) {

                        println("[GPSFAKER_LOG]: " + "BufferedReader.close()" + e.localizedMessage)
                    }
                }
            }
            return line
        }

        /**
         * Blends two ARGB colors. RGB is converted to linear light before mixing and back
         * afterwards, while alpha is mixed directly. At fraction 0.5 between opaque black and
         * opaque white, linear 0.5 re-encodes to about 0.735 * 255, which rounds to 188, giving
         * 0xFFBCBCBC rather than 0xFF808080. Equal inputs are returned unchanged.
         */
        @JvmStatic
        fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int {
            if (startValue == endValue) {
                return startValue
            }
            // The 0xff mask is needed because shr is an arithmetic shift: for alpha of 0x80 or
            // more the sign bits would otherwise fill the upper bits.
            val startA: Float = (startValue shr 24 and 0xff).toFloat() / 255.0f
            var startR: Float = (startValue shr 16 and 0xff).toFloat() / 255.0f
            var startG: Float = (startValue shr 8 and 0xff).toFloat() / 255.0f
            var startB: Float = (startValue and 0xff).toFloat() / 255.0f

            // Convert start values from sRGB to linear [0..1]
            startR = EOCF_sRGB(startR)
            startG = EOCF_sRGB(startG)
            startB = EOCF_sRGB(startB)
            var endA: Float = (endValue shr 24 and 0xff).toFloat() / 255.0f
            var endR: Float = (endValue shr 16 and 0xff).toFloat() / 255.0f
            var endG: Float = (endValue shr 8 and 0xff).toFloat() / 255.0f
            var endB: Float = (endValue and 0xff).toFloat() / 255.0f

            // Convert end values from sRGB to linear [0..1]
            endR = EOCF_sRGB(endR)
            endG = EOCF_sRGB(endG)
            endB = EOCF_sRGB(endB)

            // Compute the interpolated color in linear space
            var a: Float = (endA - startA) * fraction + startA
            var r: Float = (endR - startR) * fraction + startR
            var g: Float = (endG - startG) * fraction + startG
            var b: Float = (endB - startB) * fraction + startB


            // Convert back to sRGB in the [0..255] range
            a *= 255.0f
            // Alpha was never converted, so it is only scaled back to 0..255, while each color
            // channel is re-encoded first.
            r = OECF_sRGB(r) * 255.0f
            g = OECF_sRGB(g) * 255.0f
            b = OECF_sRGB(b) * 255.0f
            // Each channel is rounded and packed back into place; an alpha of 128 or more yields a
            // negative Int, which is the usual form of such ARGB values.
            return (Math.round(a) shl 24) or (Math.round(r) shl 16) or (Math.round(g) shl 8) or Math.round(
                b
            )
        }

        /**
         * Writes the first MAX_STRING_LENGTH bytes of the UTF-16LE encoding of a string to a
         * ByteBuffer.
         *
         * @param bb  the ByteBuffer to write to.
         * @param str the string to store.
         */
        @JvmStatic
        fun putPaddedString(bb: ByteBuffer, str: String) {
            // This always copies exactly MAX_STRING_LENGTH bytes. A shorter UTF-16LE encoding
            // is padded with zero bytes, and a longer one is truncated.
            bb.put(str.toByteArray(Charset.forName("UTF-16LE")).copyOf(MAX_STRING_LENGTH), 0, MAX_STRING_LENGTH)
        }

        /**
         * Up to API 22 the secure setting alone decides the result. On newer versions the result
         * is true when a full cycle on a gps test provider succeeds: register it, enable it, set
         * its status, disable it and remove it. It is also true when an IllegalArgumentException
         * is thrown, and false for any other exception, such as a SecurityException.
         */
        @JvmStatic
        fun isMockLocationEnabled(context: Context): Boolean {
            var isMockLocation = false
            // Up to API 22 the mock location setting is read directly; newer versions are probed
            // with a gps test provider.
            if (Build.VERSION.SDK_INT <= 22) {
                val mockLocation =
                    Settings.Secure.getInt(
                        context.applicationContext.contentResolver,
                        Settings.Secure.ALLOW_MOCK_LOCATION, 0
                    )
                isMockLocation = mockLocation != 0
            } else {
                try {
                    val locationManager =
                        context.applicationContext.getSystemService(
                            Context.LOCATION_SERVICE
                        ) as LocationManager
                    // Set mock status to gps provider to check whether mock location is enabled in Android M and higher versions.
                    val providerName = LocationManager.GPS_PROVIDER
                    // When a real gps provider exists, its own properties are copied so the test
                    // provider matches it; otherwise fixed defaults with fine accuracy are used.
                    val provider = locationManager.getProvider(providerName)
                    if (provider != null) {
                        locationManager.addTestProvider(
                            provider.name,
                            provider.requiresNetwork(),
                            provider.requiresSatellite(),
                            provider.requiresCell(),
                            provider.hasMonetaryCost(),
                            provider.supportsAltitude(),
                            provider.supportsSpeed(),
                            provider.supportsBearing(),
                            provider.powerRequirement,
                            provider.accuracy
                        )
                    } else {
                        locationManager.addTestProvider(
                            providerName,
                            false,
                            false,
                            false,
                            false,
                            true,
                            true,
                            true,
                            Criteria.POWER_LOW,
                            Criteria.ACCURACY_FINE
                        )
                    }
                    locationManager.setTestProviderEnabled(
                        providerName,
                        true
                    )
                    locationManager.setTestProviderStatus(
                        providerName,
                        LocationProvider.AVAILABLE,
                        null,
                        System.currentTimeMillis()
                    )
                    // Disabling and removing the probe provider leaves no test provider registered
                    // after a successful check.
                    locationManager.setTestProviderEnabled(LocationManager.GPS_PROVIDER, false)
                    locationManager.removeTestProvider(LocationManager.GPS_PROVIDER)
                    // 模拟位置可用
                    isMockLocation = true
                } catch (e: IllegalArgumentException) {
                    isMockLocation = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return isMockLocation
        }

        /**
         * A null message produces the text "null" because toString is called on the nullable
         * string.
         */
        @JvmStatic
        fun checkState(expression: Boolean, errorMessage: String?) {
            if (!expression) {
                throw IllegalStateException(errorMessage.toString())
            }
        }

        /**
         * Ensures the truth of an expression involving the state of the calling instance, but not
         * involving any parameters to the calling method.
         *
         * @param expression a boolean expression
         * @param errorMessageTemplate a template for the exception message should the check fail. The message is
         * formed by replacing the '%s' placeholders in the template with the two arguments.
         * @param firstArg the argument substituted for the first placeholder
         * @param secondArg the argument substituted for the second placeholder
         * @throws IllegalStateException if expression is false
         */
        @JvmStatic
        fun checkStateFormat(
            expression: Boolean, errorMessageTemplate: String?, firstArg: Int, secondArg: Int
        ) {
            // The template is only read when the check fails, and must then be non-null, or the !!
            // throws a NullPointerException in place of the IllegalStateException.
            if (!expression) {
                throw IllegalStateException(
                    formatMessage(
                        errorMessageTemplate!!, firstArg, secondArg
                    )
                )
            }
        }

        /**
         * Ensures that an object reference is not null.
         *
         * @param index the value substituted for the '%s' placeholder in the message template.
         * @param errorMessageTemplate a template for the exception message should the check fail.
         * @param reference an object reference
         * @throws NullPointerException if `reference` is null
         */
        @JvmStatic
        fun checkElementNotNull(
            index: Int, errorMessageTemplate: String?, reference: Any?
        ) {
            // For example, the template "element %s is null" with index 3 produces the message
            // "element 3 is null".
            if (reference == null) {
                throw NullPointerException(
                    formatMessage(
                        errorMessageTemplate!!, index
                    )
                )
            }
        }

        /**
         * Interleaves the characters of both strings; the first one must be as long as the
         * second one or one character longer.
         */
        @JvmStatic
        fun mergeStrings(first: String, second: String): String {
            // For example, "abc" and "xy" produce "axbyc", and two empty strings produce an empty
            // string; a second string longer than the first, or a first string longer by two or
            // more, is rejected.
            val lengthDifference = first.length - second.length
            if (lengthDifference < 0 || lengthDifference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val builder = StringBuilder(first.length + second.length)
            for (index in 0 until first.length) {
                builder.append(first[index])
                if (second.length > index) {
                    builder.append(second[index])
                }
            }
            return builder.toString()
        }

        /**
         * Substitutes each `%s` in `template` with an argument. These are matched by
         * position - the first `%s` gets `args[0]`, etc. If there are more arguments
         * than placeholders, the unmatched arguments will be appended to the end of the formatted message
         * in square braces.
         *
         * @param template a non-null string containing 0 or more `%s` placeholders
         * @param args     the arguments to be substituted into the message template. Arguments are converted to strings using
         * String.valueOf().
         */
        private fun formatMessage(template: String, vararg args: Any?): String {
            // The capacity is a size guess of 16 characters per argument; the builder grows if
            // that is too small.
            val builder: StringBuilder = StringBuilder(template.length + (16 * args.size))
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                // When there are fewer arguments than placeholders, the leftover %s stay literal:
                // "a %s b %s" with one argument 1 gives "a 1 b %s".
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                // Skips the two characters of the placeholder just replaced, so the next search
                // starts after it.
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }
    }
}
