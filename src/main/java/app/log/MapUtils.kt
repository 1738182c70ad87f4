/*
 * Gathers map helpers: coordinate conversion among BD-09, GCJ-02 and WGS-84, an Aztec symbol
 * encoder built on ZXing types, QR mask penalty scoring, a YouTube player shortcut, gated logging,
 * and favorite and recent-location lists stored as Gson JSON in the "user_data" SharedPreferences.
 * Every list function goes through loadList, edits the returned list in memory and writes the
 * whole list back, keeping at most the first 100 entries with the newest at index 0. The Aztec
 * path runs encode, then stuffBits, then generateCheckWords for the data and for the mode message,
 * and finally draws layers, mode ring, bullseye and reference grid into one BitMatrix. The two
 * coordinate converters share transformLat, transformLng and the outOfChina box test.
 */
@file:JvmName("MapUtils")

package app.log

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.zxing.aztec.encoder.AztecCode
import com.google.zxing.aztec.encoder.HighLevelEncoder
import com.google.zxing.common.BitArray
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder
import com.google.zxing.qrcode.encoder.ByteMatrix
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.vt.lib.fenvalin.FenvaLinManager
import fakegps.fakelocation.gpsfaker.model.MockMessageModel
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Removes the first entry that matches [item]; which fields are compared depends on its navigation type.
 */
private fun removeDuplicate(data: CopyOnWriteArrayList<MockMessageModel>, item: MockMessageModel) {
    // The iterator walks a snapshot of the CopyOnWriteArrayList, so data.remove inside the loop is
    // allowed. The break after each removal means at most one matching entry is dropped, even if
    // several are equal.
    val iterator = data.iterator()
    while (iterator.hasNext()) {
        val currentItem = iterator.next()

        // The comparison rule is chosen by the new item's naviType, not the stored entry's. Under
        // type 1, any stored entry whose start name, end name and speed equal the item's matches,
        // including two entries whose names are both null.
        when (item.naviType) {
            1 -> {
                if (item.startNavi?.name == currentItem.startNavi?.name &&
                    item.endNavi?.name == currentItem.endNavi?.name &&
                    item.speed == currentItem.speed
                ) {
                    data.remove(currentItem)
                    break
                }
            }

            3 -> {
                if (item.locations == currentItem.locations &&
                    item.frequency == currentItem.frequency &&
                    item.mode == currentItem.mode
                ) {
                    data.remove(currentItem)
                    break
                }
            }

            else -> {
                // Every naviType other than 1 and 3 falls back to uid equality.
                if (item.uid == currentItem.uid
                ) {
                    data.remove(currentItem)
                    break
                }
            }
        }
    }
}

// Converts BD-09 coordinates to GCJ-02.
fun bd09ToGcj02(bdLng: Double, bdLat: Double): DoubleArray {
    // Removes the fixed BD-09 offsets first. The remaining x and y are then treated as a polar
    // vector: radius z and angle theta each get a small sine or cosine correction before
    // conversion back to longitude and latitude. The result is [longitude, latitude], the same
    // order the other converters use.
    val x = bdLng - 0.0065
    val y = bdLat - 0.006
    val z = sqrt(x * x + y * y) - 0.00002 * sin(y * 52.35987755982988)
    val theta = atan2(y, x) - 0.000003 * cos(x * 52.35987755982988)
    val gcjLng = z * cos(theta)
    val gcjLat = z * sin(theta)
    return doubleArrayOf(gcjLng, gcjLat)
}

fun gcj02ToWGS84(gcjLng: Double, gcjLat: Double): DoubleArray {
    // Points outside outOfChina's bounding box are returned unchanged, so the conversion is the
    // identity there.
    if (outOfChina(gcjLng, gcjLat)) {
        return doubleArrayOf(gcjLng, gcjLat)
    }
    // The transforms take offsets from the reference point (105, 35) rather than raw degrees.
    val lng = gcjLng - 105.0
    val lat = gcjLat - 35.0

    val transformLat = transformLat(lng, lat)
    val transformLng = transformLng(lng, lat)
    // magic and sqrtMagic make the scale depend on latitude. They turn the transform outputs into
    // degree offsets, and because mgLng divides by cos(radLat), the same transform output gives a
    // larger longitude offset at higher latitude.
    val radLat = gcjLat / 180.0 * PI
    var magic = sin(radLat)
    magic = 1 - 0.00669342162296594323 * magic * magic
    val sqrtMagic = sqrt(magic)

    val mgLat = (transformLat * 180.0) / ((6378245.0 * (1 - 0.00669342162296594323)) / (magic * sqrtMagic) * PI)
    val mgLng = (transformLng * 180.0) / (6378245.0 / sqrtMagic * cos(radLat) * PI)

    // gcjLng * 2 - (gcjLng + mgLng) equals gcjLng - mgLng. The offset is computed at the GCJ point
    // itself and subtracted once, a single-step inverse of wgs84ToGcj02, so passing the result
    // back through wgs84ToGcj02 need not return exactly the input.
    val wsLng = gcjLng * 2 - (gcjLng + mgLng)
    val wsLat = gcjLat * 2 - (gcjLat + mgLat)
    return doubleArrayOf(wsLng, wsLat)
}

fun wgs84ToGcj02(wsLng: Double, wsLat: Double): DoubleArray {
    if (outOfChina(wsLng, wsLat)) {
        return doubleArrayOf(wsLng, wsLat)
    }

    val lng = wsLng - 105.0
    val lat = wsLat - 35.0

    val transformLat = transformLat(lng, lat)
    val transformLng = transformLng(lng, lat)

    val radLat = wsLat / 180.0 * PI
    var magic = sin(radLat)
    magic = 1 - 0.00669342162296594323 * magic * magic
    val sqrtMagic = sqrt(magic)

    val mgLat = (transformLat * 180.0) / ((6378245.0 * (1 - 0.00669342162296594323)) / (magic * sqrtMagic) * PI)
    val mgLng = (transformLng * 180.0) / (6378245.0 / sqrtMagic * cos(radLat) * PI)

    // The forward direction adds the offset computed at the WGS-84 point, mirroring gcj02ToWGS84,
    // which subtracts it.
    val gcjLng = wsLng + mgLng
    val gcjLat = wsLat + mgLat

    return doubleArrayOf(gcjLng, gcjLat)
}

private fun transformLat(x: Double, y: Double): Double {
    // Sums a polynomial in the offsets and three groups of sine terms, each group scaled by 2/3. x
    // passes through abs before sqrt, so negative longitude offsets still give a real result.
    var lat =
        -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
    lat += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
    lat += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
    lat += (160.0 * sin(y / 12.0 * PI) + 320 * sin(y * PI / 30.0)) * 2.0 / 3.0
    return lat
}

/**
 * Has the same shape as transformLat but different coefficients, and its periodic terms depend
 * only on x. Both must receive the same (lng - 105, lat - 35) offsets.
 */
private fun transformLng(x: Double, y: Double): Double {
    var lng =
        300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
    lng += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
    lng += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
    lng += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
    return lng
}

private fun outOfChina(lng: Double, lat: Double): Boolean {
    // The box edges count as inside, e.g. a longitude of exactly 72.004 is not out of range.
    if (lng < 72.004 || lng > 137.8347) {
        return true
    }
    if (lat < 0.8293 || lat > 55.8271) {
        return true
    }
    return false
}

/**
 * Codeword width in bits, indexed by layer count 0 to 32. For example, 1 to 2 layers use 6-bit
 * words, 3 to 8 use 8, 9 to 22 use 10, and 23 to 32 use 12.
 */
private val WORD_SIZE = intArrayOf(
    4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10,
    10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
    10, 10, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12
)

/**
 * Encodes [data] as an Aztec symbol. A [userSpecifiedLayers] of 0 picks the smallest fitting size,
 * a negative value requests a compact symbol with that many layers.
 */
fun encode(minECCPercent: Int, userSpecifiedLayers: Int, data: ByteArray): AztecCode {
    // HighLevelEncoder yields the raw data bits. The ECC budget is minECCPercent of that count
    // plus 11 bits, e.g. 100 data bits at 23% give 23 + 11 = 34 ECC bits and totalSizeBits of 134.
    val bits = HighLevelEncoder(data).encode()
    val eccBits = bits.size * minECCPercent / 100 + 11
    val totalSizeBits = bits.size + eccBits
    var compact = false
    var layers = 0
    var totalBitsInLayer = 0
    var wordSize: Int = 0
    var stuffedBits: BitArray? = null
    if (userSpecifiedLayers != 0) {
        compact = userSpecifiedLayers < 0
        layers = userSpecifiedLayers.absoluteValue
        // The layer limit is 4 for compact and 32 for full symbols; exceeding it throws
        // IllegalArgumentException through require.
        require(layers <= if (compact) 4 else 32) {
            String.format(
                "Illegal value %s for layers",
                userSpecifiedLayers
            )
        }
        // Capacity per symbol: compact with 1 layer gives (88 + 16) * 1 = 104 bits, and full with
        // 4 layers gives (112 + 64) * 4 = 704 bits. usableBitsInLayers then drops the remainder
        // that cannot form a whole word, e.g. 104 bits with 6-bit words leaves 102.
        totalBitsInLayer = ((if (compact) 88 else 112) + (layers shl 4)) * layers
        wordSize = WORD_SIZE[layers]
        val usableBitsInLayers = totalBitsInLayer - (totalBitsInLayer % wordSize)
        // Bit stuffing can lengthen the data, so the fit check must use stuffedBits rather than
        // bits.
        stuffedBits = stuffBits(wordSize, bits)
        require(stuffedBits.size + eccBits <= usableBitsInLayers) { "Data to large for user specified layer" }
        // Compact symbols store the word count in 6 bits of the mode message, so more than 64 data
        // words cannot be represented.
        if (compact && stuffedBits.size > wordSize * 64) {
            throw IllegalArgumentException("Data to large for user specified layer")
        }
    } else {
        wordSize = 0
        var fits = false
        // i from 0 to 3 tries compact symbols with 1 to 4 layers, then i from 4 to 32 tries full
        // symbols with 4 to 32 layers. The first fit is therefore the smallest, and full symbols
        // with 1 to 3 layers are never chosen here. stuffBits is rerun only when the word size
        // changes, since the same wordSize always gives the same stuffing.
        for (i in 0..32) {
            compact = i <= 3
            layers = if (compact) i + 1 else i
            totalBitsInLayer = ((if (compact) 88 else 112) + (layers shl 4)) * layers
            // Rejects a size early using the unstuffed length, before the costlier stuffing step.
            if (totalSizeBits > totalBitsInLayer) {
                continue
            }
            if (stuffedBits == null || wordSize != WORD_SIZE[layers]) {
                wordSize = WORD_SIZE[layers]
                stuffedBits = stuffBits(wordSize, bits)
            }
            val usableBitsInLayers = totalBitsInLayer - (totalBitsInLayer % wordSize)
            if (compact && stuffedBits.size > wordSize * 64) {
                continue
            }
            if (stuffedBits.size + eccBits <= usableBitsInLayers) {
                fits = true
                break
            }
        }
        if (!fits) {
            throw IllegalArgumentException("Data too large for an Aztec code")
        }
    }
    // After either branch stuffedBits is non-null: the user branch always assigns it, and the loop
    // only breaks with fits after assigning it. messageBits holds exactly totalBitsInLayer bits:
    // data words followed by Reed-Solomon words.
    val messageBits = generateCheckWords(stuffedBits!!, totalBitsInLayer, wordSize)
    // stuffBits always emits whole words, so this division is exact.
    val messageSizeInWords: Int = stuffedBits.size / wordSize
    val modeMessage = BitArray()
    val modeWords: BitArray
    // The mode message stores layers - 1 and word count - 1. Compact packs 2 + 6 = 8 bits into two
    // 4-bit words and adds check words up to 28 bits (7 words). Full packs 5 + 11 = 16 bits into
    // four words and extends them to 40 bits (10 words).
    if (compact) {
        modeMessage.appendBits(layers - 1, 2)
        modeMessage.appendBits(messageSizeInWords - 1, 6)
        modeWords = generateCheckWords(modeMessage, 28, 4)
    } else {
        modeMessage.appendBits(layers - 1, 5)
        modeMessage.appendBits(messageSizeInWords - 1, 11)
        modeWords = generateCheckWords(modeMessage, 40, 4)
    }
    // alignmentMap translates a logical coordinate into a matrix coordinate. Compact symbols map
    // each index to itself; full symbols shift outward to leave room for reference lines every 15
    // logical positions from the center. For full with 4 layers: base size 30, matrixSize 30 + 1 +
    // 2 * (14 / 15) = 31, center 15, and indices 0..14 map to 0..14 while 15..29 map to 16..30,
    // skipping column 15.
    val alignmentMap = IntArray(if (compact) 11 + layers * 4 else 14 + layers * 4)
    val matrixSize: Int
    if (compact) {
        matrixSize = alignmentMap.size
        for (i in alignmentMap.indices) {
            alignmentMap[i] = i
        }
    } else {
        matrixSize = alignmentMap.size + 1 + 2 * ((alignmentMap.size / 2 - 1) / 15)
        val origCenter = alignmentMap.size / 2
        val center: Int = matrixSize / 2
        for (i in 0 until origCenter) {
            val newOffset: Int = i + i / 15
            alignmentMap[origCenter - i - 1] = center - newOffset - 1
            alignmentMap[origCenter + i] = center + newOffset + 1
        }
    }
    val matrix: BitMatrix = BitMatrix(matrixSize, matrixSize)

    // Each layer i is a ring two modules wide, drawn as four sides of rowSize positions. Bits come
    // in pairs, with k choosing the module across the ring's width, so a side uses rowSize * 2
    // bits and a whole layer uses rowSize * 8, which is what rowOffset advances by. Layer 0 is the
    // outermost; each inner layer is 4 positions shorter.
    var rowOffset = 0
    for (i in 0 until layers) {
        val rowSize = ((layers - i) shl 2) + (if (compact) 9 else 12)
        for (j in 0 until rowSize) {
            val columnOffset: Int = j shl 1
            for (k in 0..1) {
                // The four ifs read consecutive slices of the layer's bits, one slice per side,
                // each rotated so the ring fills around the symbol.
                if (messageBits[rowOffset + columnOffset + k]) {
                    matrix.set(alignmentMap[i * 2 + k], alignmentMap[i * 2 + j])
                }
                if (messageBits[rowOffset + rowSize * 2 + columnOffset + k]) {
                    matrix.set(alignmentMap[i * 2 + j], alignmentMap[alignmentMap.size - 1 - i * 2 - k])
                }
                if (messageBits[rowOffset + rowSize * 4 + columnOffset + k]) {
                    matrix.set(
                        alignmentMap[alignmentMap.size - 1 - i * 2 - k],
                        alignmentMap[alignmentMap.size - 1 - i * 2 - j]
                    )
                }
                if (messageBits[rowOffset + rowSize * 6 + columnOffset + k]) {
                    matrix.set(alignmentMap[alignmentMap.size - 1 - i * 2 - j], alignmentMap[i * 2 + k])
                }
            }
        }
        rowOffset += rowSize shl 3
    }

    // Mode words sit on a ring at distance 5 (compact) or 7 (full) from the center, split into
    // four runs of 7 or 10 bits. The third and fourth runs index modeWords backwards (20 - i, 27 -
    // i, or 29 - i, 39 - i), so the reading continues around the ring in one direction.
    val center: Int = matrixSize / 2
    if (compact) {
        for (i in 0..6) {
            val startPos: Int = center - 3 + i
            if (modeWords[i]) {
                matrix.set(startPos, center - 5)
            }
            if (modeWords[i + 7]) {
                matrix.set(center + 5, startPos)
            }
            if (modeWords[20 - i]) {
                matrix.set(startPos, center + 5)
            }
            if (modeWords[27 - i]) {
                matrix.set(center - 5, startPos)
            }
        }
    } else {
        for (i in 0..9) {
            // i / 5 adds one after the fifth bit, skipping the central reference line: the ten
            // positions span center - 5 to center + 5 without center itself.
            val startPos = center - 5 + i + i / 5
            if (modeWords[i]) {
                matrix.set(startPos, center - 7)
            }
            if (modeWords[i + 10]) {
                matrix.set(center + 7, startPos)
            }
            if (modeWords[29 - i]) {
                matrix.set(startPos, center + 7)
            }
            if (modeWords[39 - i]) {
                matrix.set(center - 7, startPos)
            }
        }
    }
    if (compact) {
        // The bullseye and orientation marks are drawn after the data and mode bits; these set
        // calls only ever turn modules on.
        drawBullsEye(matrix, center, 5)
    } else {
        drawBullsEye(matrix, center, 7)
        // j steps 16 matrix modules while i steps 15 logical positions, matching the gaps left in
        // alignmentMap. k steps by 2 from center's parity, so each line alternates dark and light
        // modules and the center module itself is dark.
        var i = 0
        var j = 0
        while (i < alignmentMap.size / 2 - 1) {
            var k = center and 1
            while (k < matrixSize) {
                matrix.set(center - j, k)
                matrix.set(center + j, k)
                matrix.set(k, center - j)
                matrix.set(k, center + j)
                k += 2
            }
            i += 15
            j += 16
        }
    }
    val aztecCode = AztecCode()
    aztecCode.setMatrix(matrix)
    return aztecCode
}

private fun drawBullsEye(matrix: BitMatrix, center: Int, size: Int) {
    var i = 0
    // Draws square outlines at even radii (0, 2, 4, and also 6 when size is 7), giving alternating
    // dark and light rings; odd radii stay unset.
    while (i < size) {
        var j = center - i
        while (j <= center + i) {
            matrix.set(j, center - i)
            matrix.set(j, center + i)
            matrix.set(center - i, j)
            matrix.set(center + i, j)
            j++
        }
        i += 2
    }
    // These six single modules at radius size are the orientation marks. In BitMatrix.set's (x, y)
    // order, three are at the top-left corner, two at the top-right and one at the bottom-right.
    matrix.set(center - size, center - size)
    matrix.set(center - size + 1, center - size)
    matrix.set(center - size, center - size + 1)
    matrix.set(center + size, center - size)
    matrix.set(center + size, center - size + 1)
    matrix.set(center + size, center + size - 1)
}


/**
 * The word size picks the Galois field: 4-bit words serve the mode message and 6 to 12 bits serve
 * data; any other size throws.
 */
private fun generateCheckWords(bitArray: BitArray, totalBits: Int, wordSize: Int): BitArray {
    val messageSizeInWords = bitArray.size / wordSize
    val rs = ReedSolomonEncoder(
        when (wordSize) {
            4 -> GenericGF.AZTEC_PARAM
            6 -> GenericGF.AZTEC_DATA_6
            8 -> GenericGF.AZTEC_DATA_8
            10 -> GenericGF.AZTEC_DATA_10
            12 -> GenericGF.AZTEC_DATA_12
            else -> throw IllegalArgumentException("Unsupported word size $wordSize")
        }
    )

    val totalWords = totalBits / wordSize
    val messageWords = IntArray(totalWords)
    // Packs bits most-significant first, e.g. with 4-bit words, bits 1,0,1,1 give 8 + 2 + 1 = 11.
    // The trailing slots of messageWords stay 0, and rs.encode overwrites the last totalWords -
    // messageSizeInWords entries in place with check words.
    for (i in 0 until messageSizeInWords) {
        var value = 0
        for (j in 0 until wordSize) {
            value = value or (if (bitArray[i * wordSize + j]) 1 shl wordSize - j - 1 else 0)
        }
        messageWords[i] = value
    }
    rs.encode(messageWords, totalWords - messageSizeInWords)

    // Leading zero padding makes the result exactly totalBits long, e.g. 104 bits with 6-bit words
    // gives 17 words (102 bits) plus 2 pad bits. This matches the usableBitsInLayers check in
    // encode.
    val startPad = totalBits % wordSize

    val messageBits = BitArray()
    messageBits.appendBits(0, startPad)

    for (messageWord in messageWords) {
        messageBits.appendBits(messageWord, wordSize)
    }
    return messageBits
}

/**
 * Groups bits into words and pads past the end with 1s. A word whose top wordSize - 1 bits are all
 * 1 or all 0 gets its low bit forced the other way, and i-- makes the displaced bit start the next
 * word. mask is all ones except the low bit, e.g. 62 (111110) for wordSize 6, so input 111111 is
 * emitted as 111110 and reading resumes at its last 1.
 */
fun stuffBits(wordSize: Int, bitArray: BitArray): BitArray {
    val out: BitArray = BitArray()

    val n: Int = bitArray.size
    val mask: Int = (1 shl wordSize) - 2
    var i = 0
    while (i < n) {
        var word = 0
        for (j in 0 until wordSize) {
            if (i + j >= n || bitArray[i + j]) {
                word = word or (1 shl wordSize - 1 - j)
            }
        }
        if (word and mask == mask) {
            out.appendBits(word and mask, wordSize)
            i--
        } else if (word and mask == 0) {
            out.appendBits(word or 0x1, wordSize)
            i--
        } else {
            out.appendBits(word, wordSize)
        }
        i += wordSize
    }
    return out
}

/**
 * Plays at once when shouldLoad is true; otherwise only cues the video. Both paths start at
 * startSeconds.
 */
fun YouTubePlayer.loadOrCueVideo(
    shouldLoad: Boolean,
    videoId: String,
    startSeconds: Float
) {
    if (shouldLoad) {
        loadVideo(videoId, startSeconds)
    } else {
        cueVideo(videoId, startSeconds)
    }
}

fun isNullOrEmpty(list: Collection<*>?): Boolean {
    return (list == null || list.isEmpty())
}

fun log(message: String) {
    // Messages are dropped unless the manager's isLogOpen flag is set at call time; output goes to
    // Logcat at info level with tag "fenvalin-log".
    if (FenvaLinManager.getInstance().isLogOpen) {
        Log.i("fenvalin-log", message)
    }
}

/**
 * Removes only the first favorite whose uid matches, then writes the list back; nothing is written
 * when no favorites are stored yet. Removing while iterating works on this CopyOnWriteArrayList
 * because the loop reads a snapshot and breaks right away.
 */
fun removeFavorite(context: Context, data: MockMessageModel) {
    val sharedPreferences = context.getSharedPreferences("user_data", MODE_PRIVATE)
    val loadList = loadList(context, FAV_LOCATION_DATA)
    if (loadList != null) {
        for (item in loadList) {
            if (data.uid == item.uid) {
                loadList.remove(item)
                break
            }
        }
        var savedList: List<MockMessageModel> = loadList
        // The cap keeps the first 100 entries; since new entries are inserted at index 0, the
        // oldest are dropped.
        if (loadList.size > 100) {
            savedList = loadList.subList(0, 100)
        }
        sharedPreferences.edit().putString(FAV_LOCATION_DATA, Gson().toJson(savedList)).apply()
    }
}

private const val FAV_LOCATION_DATA = "LOCATION_FAV_LIST_KEY"

fun loadList(
    context: Context,
    key: String
): CopyOnWriteArrayList<MockMessageModel>? {
    // Reads the same "user_data" file the writers use. A missing key yields the "" default and
    // returns null. Otherwise Gson builds a CopyOnWriteArrayList through the TypeToken, so callers
    // can edit the list while iterating.
    val sharedPreferences = context.getSharedPreferences("user_data", MODE_PRIVATE)
    val locationJson = sharedPreferences.getString(key, "")

    return if (locationJson != null && locationJson.isNotEmpty()) {
        Gson().fromJson(locationJson, object : TypeToken<CopyOnWriteArrayList<MockMessageModel>>() {}.type)
    } else {
        null
    }
}

/**
 * A marker is a favorite when its latitude and longitude equal (==) a stored entry's
 * locationModel.latLng. Entries without latLng never match, and even a tiny floating-point
 * difference prevents a match.
 */
fun isMarkerFavorite(marker: Marker, context: Context): Boolean {
    context.getSharedPreferences("user_data", MODE_PRIVATE)
    val loadList = loadList(context, FAV_LOCATION_DATA)
    if (loadList != null) {
        for (item in loadList) {
            if (marker.position.latitude == item.locationModel?.latLng?.latitude && marker.position.longitude == item.locationModel?.latLng?.longitude) {
                return true
            }
        }
    }
    return false
}

/**
 * Drops one earlier duplicate as decided by removeDuplicate, puts data first, trims to 100 and
 * saves. With no stored list, it saves a one-item list.
 */
fun addFavorite(context: AppCompatActivity, data: MockMessageModel) {
    val sharedPreferences = context.getSharedPreferences("user_data", MODE_PRIVATE)
    val loadList = loadList(context, FAV_LOCATION_DATA)
    if (loadList != null) {
        removeDuplicate(loadList, data)
        loadList.add(0, data)
        var savedList: List<MockMessageModel> = loadList
        if (loadList.size > 100) {
            savedList = loadList.subList(0, 100)
        }
        sharedPreferences.edit().putString(FAV_LOCATION_DATA, Gson().toJson(savedList)).apply()
    } else {
        sharedPreferences.edit().putString(FAV_LOCATION_DATA, Gson().toJson(arrayListOf(data)))
            .apply()
    }
}

private const val ALLLOCATION_DATA = "LOCATION_LIST_KEY"

/**
 * Follows the same flow as addFavorite but under the history key, so favorites and history are
 * separate lists in the same preferences file.
 */
fun addLocation(context: Context, data: MockMessageModel) {
    val sharedPreferences = context.getSharedPreferences("user_data", MODE_PRIVATE)
    val loadList = loadList(context, ALLLOCATION_DATA)
    if (loadList != null) {
        //删除重复数据,不管是什么类型
        removeDuplicate(loadList, data)
        loadList.add(0, data)
        var savedList: List<MockMessageModel> = loadList
        if (loadList.size > 100) {
            savedList = loadList.subList(0, 100)
        }
        sharedPreferences.edit().putString(ALLLOCATION_DATA, Gson().toJson(savedList)).apply()
    } else {
        sharedPreferences.edit().putString(ALLLOCATION_DATA, Gson().toJson(arrayListOf(data)))
            .apply()
    }
}

/**
 * Sums run penalties over rows and over columns, so a cell can contribute in both directions.
 */
fun applyMaskPenaltyRule1(matrix: ByteMatrix): Int {
    return applyMaskPenaltyRule1Internal(matrix, true) + applyMaskPenaltyRule1Internal(
        matrix,
        false
    )
}

/**
 * Helper function for applyMaskPenaltyRule1. We need this for doing this calculation in both
 * vertical and horizontal orders respectively.
 */
private fun applyMaskPenaltyRule1Internal(matrix: ByteMatrix, isHorizontal: Boolean): Int {
    // Each run of 5 or more equal cells costs 3 + (length - 5), e.g. a run of 7 costs 5. prevBit
    // starts at -1 so the first cell always starts a new run, and the check after the inner loop
    // scores a run that reaches the end of the line.
    var penalty = 0
    // When isHorizontal is true, i walks rows and j walks across the width; otherwise columns are
    // scanned by reading array[j][i].
    val iLimit = if (isHorizontal) matrix.height else matrix.width
    val jLimit = if (isHorizontal) matrix.width else matrix.height
    val array = matrix.array
    for (i in 0 until iLimit) {
        var numSameBitCells = 0
        var prevBit = -1
        for (j in 0 until jLimit) {
            val bit = if (isHorizontal) array[i][j] else array[j][i]
            if (bit.toInt() == prevBit) {
                numSameBitCells++
            } else {
                if (numSameBitCells >= 5) {
                    penalty += 3 + (numSameBitCells - 5)
                }
                numSameBitCells = 1 // include the cell itself
                prevBit = bit.toInt()
            }
        }
        if (numSameBitCells >= 5) {
            penalty += 3 + (numSameBitCells - 5)
        }
    }
    return penalty
}

/**
 * Apply mask penalty rule 3 and return the penalty. Find consecutive cells of 00001011101 or
 * 10111010000, and give penalty to them.  If we find patterns like 000010111010000, we give
 * penalties twice (i.e. 40 * 2).
 */
fun applyMaskPenaltyRule3(matrix: ByteMatrix): Int {
    // Each 1011101 pattern that fits entirely inside the matrix is counted once per direction when
    // four light cells lie on at least one side. A side window that reaches past the edge only
    // checks cells inside the matrix, so a pattern at the border counts. Every hit costs 40.
    var numPenalties = 0
    val array = matrix.array
    val width = matrix.width
    val height = matrix.height
    for (y in 0 until height) {
        for (x in 0 until width) {
            val arrayY = array[y] // We can at least optimize this access
            if (x + 6 < width &&
                arrayY[x].toInt() == 1 &&
                arrayY[x + 1].toInt() == 0 &&
                arrayY[x + 2].toInt() == 1 &&
                arrayY[x + 3].toInt() == 1 &&
                arrayY[x + 4].toInt() == 1 &&
                arrayY[x + 5].toInt() == 0 &&
                arrayY[x + 6].toInt() == 1 && (isWhiteHorizontal(arrayY, x - 4, x) ||
                        isWhiteHorizontal(arrayY, x + 7, x + 11))
            ) {
                numPenalties++
            }
            if (y + 6 < height &&
                array[y][x].toInt() == 1 &&
                array[y + 1][x].toInt() == 0 &&
                array[y + 2][x].toInt() == 1 &&
                array[y + 3][x].toInt() == 1 &&
                array[y + 4][x].toInt() == 1 &&
                array[y + 5][x].toInt() == 0 &&
                array[y + 6][x].toInt() == 1 && (isWhiteVertical(array, x, y - 4, y) ||
                        isWhiteVertical(array, x, y + 7, y + 11))
            ) {
                numPenalties++
            }
        }
    }
    return numPenalties * 40 // MASK_COST3
}

/**
 * Clamps [from, to) to the row; an empty range after clamping returns true. A cell counts as light
 * unless its value is exactly 1.
 */
private fun isWhiteHorizontal(rowArray: ByteArray, from: Int, to: Int): Boolean {
    var i = max(from, 0)
    val end = min(to, rowArray.size)
    while (i < end) {
        if (rowArray[i].toInt() == 1) {
            return false
        }
        i++
    }
    return true
}

/**
 * Does the same check as isWhiteHorizontal, but down column col over rows [from, to).
 */
private fun isWhiteVertical(array: Array<ByteArray>, col: Int, from: Int, to: Int): Boolean {
    var i = max(from, 0)
    val end = min(to, array.size)
    while (i < end) {
        if (array[i][col].toInt() == 1) {
            return false
        }
        i++
    }
    return true
}
