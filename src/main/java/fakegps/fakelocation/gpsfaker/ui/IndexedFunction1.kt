/*
 * Acts as a one-argument function whose behaviour is fixed by kind. Both branches cast the input
 * to String?, so a non-null value of another type throws ClassCastException.
 */
package fakegps.fakelocation.gpsfaker.ui

class IndexedFunction1(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            // Kind 0 discards the input and returns Unit; every other kind returns the input
            // unchanged.
            0 -> {
                p0 as String?
                run { SplashActivity.ZERO_VALUE }
                return Unit
            }

            else -> {
                p0 as String?
                return p0

            }
        }
    }
}
