/*
 * Image span that draws its drawable vertically centered in the line's top-to-bottom box, then
 * shifted 8 px up by a fixed offset.
 */
package fakegps.fakelocation.gpsfaker.ui.route

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class BottomPaddedImageSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_BOTTOM) {

    // Điều chỉnh padding bên dưới hình ảnh
    private val bottomPadding = -8

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Example: top 0, bottom 60 and drawable bottom 40 give 0+(60-0-40)/2-8 = 2 px.
        val b = top + (bottom - top - drawable.bounds.bottom) / 2 + bottomPadding
        // save and restore bracket the translate so the offset does not carry into later drawing
        // of the text.
        canvas.save()
        canvas.translate(x, b.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

}
