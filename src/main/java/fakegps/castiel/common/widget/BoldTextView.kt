/*
 * Text view that draws its glyphs thicker by stroking as well as filling them. The stroke width
 * comes from the BoldTextView styleable attribute, or is 0.5 by default.
 */
package fakegps.castiel.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import fakegps.fakelocation.mocklocation.gpsfaker.R

/**
 * <pre>
 * desc   : 加粗的文本
</pre> *
 */
class BoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs, 0) {
    /**
     * 线宽
     */
    private var mStriking = 0.5f

    init {
        // 获取自定义属性
        context.obtainStyledAttributes(attrs, R.styleable.BoldTextView, 0, 0).apply {
            // Attribute index 0 is read as an integer and converted to float, so any fraction is
            // lost; zero or a negative value keeps the 0.5 default.
            val striking = getInt(0, 0).toFloat()
            if (striking > 0) {
                mStriking = striking
            }
            // recycle releases the TypedArray, so it has to come after the last read.
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        paint.apply {
            // These are set on every draw, right before super.onDraw, because the text is drawn
            // with this shared paint.
            strokeWidth = mStriking
            style = Paint.Style.FILL_AND_STROKE
        }
        super.onDraw(canvas)
    }
}
