/*
 * Draws a translucent marker at a point that callers move with setPoz, and each move triggers a
 * redraw. setColor sets the colour at alpha 150 and rereads the cursor style from GameSettings, so
 * a style change shows only after the next setColor call.
 */
package pelvotix.freeflow.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

class FingerCursor extends View {
    private Point poz = new Point(0, 0);
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int type = 0;
    private int radius;

    public FingerCursor(Context context) {
        super(context);
    }

    public void setPoz(Point p) {
        poz = p;
        invalidate();
    }

    public void setColor(int c) {
        mPaint.setColor(c);
        mPaint.setAlpha(150);
        type = GameSettings.getInt(GameSettings.CURSOR_KEY);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Style 0 is a filled disc of radius 70 and style 1 is a cross of two 180-pixel strokes;
        // any other stored value draws nothing.
        if (type == 0) {
            radius = 70;
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(poz.x, poz.y, radius, mPaint);
        }
        else if (type == 1) {
            radius = 90;
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(8);
            canvas.drawLine(poz.x - radius, poz.y, poz.x + radius, poz.y, mPaint);
            canvas.drawLine(poz.x, poz.y - radius, poz.x, poz.y + radius, mPaint);
        }
    }

}
