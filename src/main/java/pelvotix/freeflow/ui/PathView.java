/*
 * Draws one pipe as a thick stroke with round joins and caps through the centres of the cells on
 * its solution path, in the pipe's color.
 */
package pelvotix.freeflow.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;

class PathView extends View {
	public static int itemSize;
	private Paint mPaint;
	private Path mPath;
	// index of this path's color in level.colors
	private int pointsetIndex;
	private Level level;

	public PathView(Context context, int ps, Level level) {
		super(context);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPath = new Path();
		pointsetIndex = ps;
		this.level = level;
		mPaint.setStrokeWidth(itemSize / 4);
		mPaint.setColor(level.colors[pointsetIndex]);
		mPaint.setDither(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	// draws the path through the centres of its cells
	@Override
	public void onDraw(Canvas c) {
		super.onDraw(c);
		// Rebuilt on every draw, so the stroke follows whatever level.solution holds at that
		// moment.
		mPath.reset();
		for (int i = 0; i < level.solution.paths[pointsetIndex].size(); i++) {
			Point p = level.solution.paths[pointsetIndex].get(i);
			if (i == 0) {
				// A point's y (column) sets the horizontal coordinate and its x (row) the vertical
				// one, e.g. with itemSize 100 cell (2, 3) is drawn at (350, 250).
				mPath.moveTo(p.y * itemSize + itemSize / 2, p.x * itemSize
						+ itemSize / 2);
			} else {
				mPath.lineTo(p.y * itemSize + itemSize / 2, p.x * itemSize
						+ itemSize / 2);

			}
		}
		c.drawPath(mPath, mPaint);

	}

}
