/*
 * Picks one of four jobs by classId. Branch 0 binds category values into a prepared statement,
 * branch 1 draws an image over a node's content at an offset, branch 2 draws a progress arc with
 * an arrowhead, and the default branch writes per-character boxes for one paragraph into a shared
 * float array. Each branch recasts the captured slots first, second, third and longValue, so
 * values of the wrong kind fail with a ClassCastException only at invoke time. The default branch
 * keeps running state in shared Ref objects, so calls must come once per paragraph, in text order,
 * for offsets and heights to add up.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package tachiyomi.data

import android.text.Layout
import androidx.compose.animation.FlingCalculator
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.drawArrow
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.AndroidImageBitmap
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.node.LayoutNodeDrawScope
import androidx.compose.ui.scrollcapture.RelativeScroller
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.internal.throwIllegalArgumentException
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.cash.sqldelight.db.SqlPreparedStatement
import ir.tapsell.sdk.tpslbg
import kotlin.jvm.internal.Ref

private class CategoriesDispatchFunction : (Any?) -> Any? {
    /**
     * Selects the branch in invoke. The typed constructors set 0 and 3, while the general
     * constructor accepts any value, and anything other than 0, 1 or 2 falls to the default
     * branch.
     */
    private val classId: Int

    private val first: Any?

    private val second: Any?

    private val longValue: Long

    private val third: Any?

    constructor(first: Any?, second: Any?, longValue: Long, third: Any?, classId: Int) {
        this.classId = classId
        this.first = first
        this.second = second
        this.longValue = longValue
        this.third = third
    }

    /**
     * Builds the statement binder for branch 0; second and third may be null and are bound as
     * null.
     */
    constructor(first: String, second: Long?, third: Long?, longValue: Long) {
        this.classId = 0
        this.first = first
        this.second = second
        this.third = third
        this.longValue = longValue
    }

    /**
     * Builds the paragraph box writer; classId 3 lands in the default branch of invoke.
     */
    constructor(longValue: Long, first: FloatArray, second: Ref.IntRef, third: Ref.FloatRef) {
        this.classId = 3
        this.first = first
        this.second = second
        this.third = third
        this.longValue = longValue
    }

    /**
     * Every branch returns Unit, and p1 is cast to whatever type the selected branch needs.
     */
    override fun invoke(p1: Any?): Any? {
        val longArgument = longValue
        when (classId) {
            0 -> {
                val name = first as String
                val order = second as Long?
                val flags = third as Long?
                val statement = p1 as SqlPreparedStatement
                // Binds eight parameters: name, order and flags, then four nulls at slots 3 to 6,
                // then the captured long at slot 7, so the target statement needs exactly this
                // placeholder layout.
                statement.bindString(0, name)
                statement.bindLong(1, order)
                statement.bindLong(2, flags)
                statement.bindLong(3, null)
                statement.bindLong(4, null)
                statement.bindLong(5, null)
                statement.bindLong(6, null)
                statement.bindLong(7, longArgument)
                return Unit
            }
            1 -> {
                val dstRect = first as Rect
                val imageRef = second as Ref.ObjectRef<*>
                val srcSize = longValue
                val colorFilter = third as ColorFilter
                val scope = p1 as LayoutNodeDrawScope
                // The node's own content is drawn first, so the image ends up on top of it.
                scope.drawContent()
                val left = dstRect.left
                val top = dstRect.top
                val canvasDrawScope = scope.canvasDrawScope
                (canvasDrawScope.drawContext.mInjector as tpslbg).translate(left, top)
                // The shift by the destination rectangle's top-left is reversed in finally, so a
                // failure in drawImage cannot leave later drawing offset.
                try {
                    scope.drawImage(
                        image = imageRef.element as AndroidImageBitmap,
                        // The packed size holds the width in the high and the height in the low 32 bits
                        srcSize = IntSize((srcSize shr 32).toInt(), srcSize.toInt()),
                        colorFilter = colorFilter,
                    )
                } finally {
                    (canvasDrawScope.drawContext.mInjector as tpslbg).translate(-left, -top)
                }
                return Unit
            }
            2 -> {
                val progress = first as FloatProducer
                val alphaState = second as State<*>
                val color = longValue
                val arrow = third as AndroidPath
                val canvasScope = p1 as DrawScope
                // The progress is read once per draw, so every value derived below agrees within
                // one frame.
                val progressValue = progress.invoke()
                // Only progress above 0.4 moves the arc, rescaled so that 1.0 maps to 1.0. For
                // example, 0.7 gives (0.7 - 0.4) * 5 / 3 = 0.5, and anything at or below 0.4 gives
                // 0.
                val adjustedPercent = Math.max(Math.min(1.0f, progressValue) - 0.4f, 0.0f) * 5.0f / 3.0f
                // Overshoot past 1 is kept within 0..2; a progress of 1.5 gives 0.5.
                val overshootPercent = (Math.abs(progressValue) - 1.0f).coerceIn(0.0f, 2.0f)
                // Tension grows but flattens as overshoot rises: 0.5 gives 0.5 - 0.0625 = 0.4375,
                // and the cap of 2 gives 2 - 1 = 1.
                val tensionPercent = overshootPercent - Math.pow(overshootPercent.toDouble(), 2.0).toFloat() / 4.0f
                // At full progress with no overshoot, rotation is (0.4 - 0.25) * 0.5 = 0.075
                // turns.
                val rotation = (0.4f * adjustedPercent + -0.25f + tensionPercent) * 0.5f
                val startAngle = rotation * 360.0f
                // In that same case the start angle is 0.075 * 360 = 27 degrees and the end is
                // (0.8 + 0.075) * 360 = 315 degrees, so the arc sweeps 288 degrees.
                val endAngle = (0.8f * adjustedPercent + rotation) * 360.0f
                val arrowScale = Math.min(1.0f, adjustedPercent)
                // This object only carries the end angle and the arrow scale into drawArrow, in
                // its friction and magicPhysicalCoefficient fields.
                val arrowValues = FlingCalculator()
                arrowValues.friction = endAngle
                arrowValues.magicPhysicalCoefficient = arrowScale
                // Alpha is read from the state as any Number, so a Float or another numeric state
                // is accepted.
                val alpha = (alphaState.value as Number).toFloat()
                val center = canvasScope.center
                val drawContext = canvasScope.drawContext
                // The size is saved here so it can be put back in finally, alongside the canvas
                // restore.
                val previousSize = drawContext.size
                drawContext.canvas.save()
                try {
                    (drawContext.mInjector as tpslbg).rotate(center, rotation)
                    val arcRadius = with(canvasScope) { 5.5.dp.toPx() }
                    // The bounds radius adds half the 2.5dp stroke width to the 5.5dp arc radius,
                    // giving 6.75dp.
                    val boundsRadius = with(canvasScope) { 2.5.dp.toPx() } / 2.0f + arcRadius
                    val arcBounds = Rect(center = canvasScope.size.center, radius = boundsRadius)
                    canvasScope.drawArc(
                        color = Color(color.toULong()),
                        startAngle = startAngle,
                        sweepAngle = endAngle - startAngle,
                        useCenter = false,
                        topLeft = arcBounds.topLeft,
                        size = arcBounds.size,
                        alpha = alpha,
                        style = Stroke(width = with(canvasScope) { 2.5.dp.toPx() }, cap = StrokeCap.Butt),
                    )
                    // The arrowhead gets the same bounds, color and alpha as the arc, plus the end
                    // angle and scale carried in arrowValues.
                    canvasScope.drawArrow(arrow, arcBounds, Color(color.toULong()), alpha, arrowValues)
                } finally {
                    // Restoring the canvas saved before the try, and the size saved above, happens
                    // even if drawing threw.
                    drawContext.canvas.restore()
                    drawContext.size = previousSize
                }
                return Unit
            }
            else -> {
                // The write index comes from arrayStart and the paragraph's vertical offset from
                // boxTop. Both Refs are shared across calls and advanced at the end.
                val array = first as FloatArray
                val arrayStart = second as Ref.IntRef
                val boxTop = third as Ref.FloatRef
                val paragraphInfo = p1 as ParagraphInfo
                val paragraphStart = paragraphInfo.startIndex
                val paragraph = paragraphInfo.paragraph
                val paragraphEnd = paragraphInfo.endIndex
                // The packed range holds the start in the high and the end in the low 32 bits
                val textRange = TextRange((longArgument shr 32).toInt(), longArgument.toInt())
                // The requested range is clipped to this paragraph. With a range of 5..20 and a
                // paragraph spanning 10..30, the boxes cover 10..20.
                val entityStart =
                    if (paragraphStart > textRange.min) {
                        paragraphInfo.startIndex
                    } else {
                        textRange.min
                    }
                val entityEnd =
                    if (paragraphEnd >= textRange.max) {
                        textRange.max
                    } else {
                        paragraphEnd
                    }
                // The clipped bounds become offsets local to the paragraph's own text before its
                // layout is queried.
                val range = TextRange(paragraphInfo.toLocalIndex(entityStart), paragraphInfo.toLocalIndex(entityEnd))
                var index = arrayStart.element
                val textLayout = paragraph.layout
                val startOffset = range.min
                val endOffset = range.max
                val layout = textLayout.layout
                val textLength = layout.text.length
                // These checks reject an empty or out-of-bounds local range before anything is
                // written.
                if (startOffset < 0) {
                    throwIllegalArgumentException("startOffset must be > 0")
                }
                if (startOffset >= textLength) {
                    throwIllegalArgumentException("startOffset must be less than text length")
                }
                if (endOffset <= startOffset) {
                    throwIllegalArgumentException("endOffset must be greater than startOffset")
                }
                if (endOffset > textLength) {
                    throwIllegalArgumentException("endOffset must be smaller or equal to text length")
                }
                // Each character takes four floats: left, top, right and bottom. Ten characters
                // therefore need 40 slots from the current index.
                val requiredSize = (endOffset - startOffset) * 4
                // For example, an array of 40 with index 8 has 32 free slots, which is fewer than
                // 40, so it throws.
                if (array.size - index < requiredSize) {
                    throwIllegalArgumentException("array.size - arrayStart must be greater or equal than (endOffset - startOffset) * 4")
                }
                var line = layout.getLineForOffset(startOffset)
                // The end offset is exclusive, so the last line comes from the final included
                // character rather than from endOffset, which may start the next line.
                val lastLine = layout.getLineForOffset(endOffset - 1)
                val horizontalPositions = RelativeScroller(textLayout)
                if (line <= lastLine) {
                    while (true) {
                        val lineStart = layout.getLineStart(line)
                        val lineEnd = textLayout.getLineEnd(line)
                        // Each line contributes only the characters that fall inside both the line
                        // and the requested range.
                        var offset = Math.max(startOffset, lineStart)
                        val end = Math.min(endOffset, lineEnd)
                        val lineTop = textLayout.getLineTop(line)
                        val lineBottom = textLayout.getLineBottom(line)
                        // The line direction and each character's direction together decide which
                        // of the two horizontal positions is the left edge and which is the right.
                        val isLtrLine = layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT
                        while (offset < end) {
                            val isRtlChar = layout.isRtlCharAt(offset)
                            val left: Float
                            val right: Float
                            // In an LTR line, an LTR character's position at offset is its left
                            // edge. For an RTL character there, the position at offset is the
                            // right edge and offset + 1 gives the left.
                            if (isLtrLine && !isRtlChar) {
                                left = horizontalPositions.get(offset, false, false, true)
                                right = horizontalPositions.get(offset + 1, true, true, true)
                            } else if (isLtrLine && isRtlChar) {
                                right = horizontalPositions.get(offset, false, false, false)
                                left = horizontalPositions.get(offset + 1, true, true, false)
                            } else if (!isLtrLine && isRtlChar) {
                                right = horizontalPositions.get(offset, false, false, true)
                                left = horizontalPositions.get(offset + 1, true, true, true)
                            } else {
                                left = horizontalPositions.get(offset, false, false, false)
                                right = horizontalPositions.get(offset + 1, true, true, false)
                            }
                            // Tops and bottoms are the line's, so every box on one line shares the
                            // same vertical extent.
                            array[index] = left
                            array[index + 1] = lineTop
                            array[index + 2] = right
                            array[index + 3] = lineBottom
                            index += 4
                            offset++
                        }
                        // The loop includes lastLine itself and stops after it.
                        if (line == lastLine) {
                            break
                        }
                        line++
                    }
                }
                // The second pass covers the slots this call claimed, range.length * 4 floats from
                // the starting index.
                val arrayEnd = arrayStart.element + range.length * 4
                index = arrayStart.element
                while (index < arrayEnd) {
                    val i = index + 1
                    val currentArrayValue = array[i]
                    val currentBoxTop = boxTop.element
                    // The top at index + 1 and the bottom at index + 3 are shifted by boxTop,
                    // moving them from paragraph coordinates to whole-text coordinates. With
                    // boxTop 50, a line top of 0 becomes 50.
                    array[i] = currentArrayValue + currentBoxTop
                    val i2 = index + 2 + 1
                    val currentArrayValue2 = array[i2]
                    val currentBoxTop2 = boxTop.element
                    array[i2] = currentArrayValue2 + currentBoxTop2
                    index += 4
                }
                // Advancing the shared index and adding this paragraph's height lets the next call
                // append after these boxes and stack below this paragraph.
                arrayStart.element = arrayEnd
                boxTop.element += paragraph.height
                return Unit
            }
        }
    }
}
