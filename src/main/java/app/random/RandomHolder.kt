/*
 * Supplies RandomBase with a java.util.Random by casting whatever implStorage currently returns.
 */
package app.random

import com.airbnb.lottie.utils.f_2
import java.util.Random

class RandomHolder : RandomBase() {

    private val implStorage = f_2(4)

    override val impl: Random
        get() = implStorage.get() as Random
}
