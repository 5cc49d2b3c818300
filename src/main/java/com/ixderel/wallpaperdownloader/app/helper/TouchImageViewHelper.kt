/*
 * Every touch event first goes to the scale detector, whose onScale posts a scale about the
 * pinch's focus point. A one-finger move posts the finger's travel since the previous event as a
 * translation. Both changes go through transform, which edits the current image matrix and
 * switches the view to MATRIX scale type. last is the one piece of state between events. It is
 * reset on each down and pointer-up so that a drag never jumps.
 */
package com.ixderel.wallpaperdownloader.app.helper

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

/**
 * An ImageView that a pinch zooms and a drag pans. The first gesture takes over the picture as the
 * scale type last placed it, so the zoom starts from what is on screen.
 */
class TouchImageViewHelper(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    private val last = PointF()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            transform { postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY) }
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> last.set(event.x, event.y)
            MotionEvent.ACTION_MOVE -> {
                // The pan is skipped while a pinch runs or more than one finger is down, so a
                // pinch never also pans. last still moves, so a drag resumes from here.
                if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                    transform { postTranslate(event.x - last.x, event.y - last.y) }
                }
                last.set(event.x, event.y)
            }
            // The finger that stays on carries the drag on from where it is.
            MotionEvent.ACTION_POINTER_UP -> {
                val stays = if (event.actionIndex == 0) 1 else 0
                last.set(event.getX(stays), event.getY(stays))
            }
        }
        // Returning true for every event, including the down, keeps the view receiving the rest of
        // the gesture.
        return true
    }

    private fun transform(change: Matrix.() -> Unit) {
        // The view's matrix is not edited in place. A changed copy is set back through
        // imageMatrix, which is how ImageView takes a new matrix.
        val matrix = Matrix(imageMatrix)
        scaleType = ScaleType.MATRIX
        matrix.change()
        imageMatrix = matrix
    }
}
