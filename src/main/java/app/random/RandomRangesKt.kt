/*
 * Draws a random Int from an inclusive IntRange and throws on an empty range.
 */
package app.random

import kotlin.random.Random

/**
 * 您可以使用此功能从指定范围内随机获取数字.
 */
fun Random.Default.nextInt(range: IntRange): Int {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")
    // last + 1 would overflow at Int.MAX_VALUE, so that case draws from one lower and adds 1. The
    // full Int range falls through to nextInt().
    return if (range.last < Int.MAX_VALUE) nextInt(range.first, range.last + 1)
    else if (range.first > Int.MIN_VALUE) nextInt(range.first - 1, range.last) + 1
    else nextInt()
}
