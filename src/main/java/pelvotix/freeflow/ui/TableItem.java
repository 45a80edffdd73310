package pelvotix.freeflow.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import pelvotix.freeflow.R;

/**
 * A cell of GameTable. An endpoint shows its pipe's colour in the shape chosen in Settings, and a
 * cell on a pipe a see-through tint of it, so the PathViews beneath stay visible.
 */
public class TableItem extends TextView {

	// In the order of GameSettings' shape types: circle, star, hexagon, triangle.
	private static final int[] SHAPES = { R.drawable.circle, R.drawable.star,
			R.drawable.hexagon, R.drawable.triangle };

	private GameTable gameTable;
	private Point poz;
	private int tableSize;
	private boolean edgePoint = false;
	private boolean markedPoint = false;
	private int pointsetIndex = -1;
	private int itemColor;
	private int borderColor;
	private Drawable shape;
	private Paint paint = new Paint();

	public TableItem(GameTable gameTable, Context context) {
		super(context);
		this.gameTable = gameTable;
	}

	public void setPoz(Point poz) {
		this.poz = poz;
	}

	public void setTableSize(int tableSize) {
		this.tableSize = tableSize;
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
	}

	public void setAsEdgePoint(boolean edgePoint) {
		this.edgePoint = edgePoint;
	}

	public boolean isEdgePoint() {
		return edgePoint;
	}

	public void setAsMarkedPoint(boolean markedPoint) {
		this.markedPoint = markedPoint;
		invalidate();
	}

	public boolean isMarkedPoint() {
		return markedPoint;
	}

	/**
	 * -1 frees the cell, but an endpoint stays with its pipe. The colour stays that of the pipe
	 * the cell last belonged to.
	 */
	public void setPointsetIndex(int pointsetIndex) {
		if (edgePoint && pointsetIndex == -1) {
			return;
		}
		this.pointsetIndex = pointsetIndex;
		if (pointsetIndex != -1) {
			itemColor = gameTable.level.colors[pointsetIndex];
		}
	}

	public int getPointsetIndex() {
		return pointsetIndex;
	}

	public int getItemColor() {
		return itemColor;
	}

	/**
	 * Takes the endpoint shape from Settings for the board being drawn.
	 */
	public void reset(boolean isLoad) {
		shape = getResources().getDrawable(SHAPES[GameSettings.getShapeType()]);
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int size = getWidth();
		if (markedPoint) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(itemColor);
			paint.setAlpha(70);
			canvas.drawRect(0, 0, size, size, paint);
		}
		if (edgePoint) {
			shape.setColorFilter(itemColor, PorterDuff.Mode.SRC_IN);
			shape.setBounds(size / 6, size / 6, size - size / 6, size - size / 6);
			shape.draw(canvas);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(borderColor);
		canvas.drawRect(0, 0, size - 1, size - 1, paint);
	}
}
