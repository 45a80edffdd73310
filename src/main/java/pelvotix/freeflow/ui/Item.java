package pelvotix.freeflow.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

import pelvotix.freeflow.GamePreferences;
import pelvotix.freeflow.R;

/**
 * A level's square in the level picker. reset shows whether the level is locked, open, complete
 * or perfect in the pack GamePreferences.packId.
 */
public class Item extends TextView {

	private int levelid;
	private int itemSize;
	private Paint borderPaint = new Paint();

	public Item(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(3);
	}

	public void setLevelid(int levelid) {
		this.levelid = levelid;
	}

	public void setItemSize(int itemSize) {
		this.itemSize = itemSize;
	}

	public void setBorderColor(int borderColor) {
		borderPaint.setColor(borderColor);
	}

	public void reset(boolean isLoad) {
		String pack = GamePreferences.packId;
		if (!GameSettings.isUnlocked(pack, levelid)) {
			setBackgroundResource(R.drawable.locked);
		} else if (GameSettings.loadBestScore(pack, levelid) == GamePreferences.getLevel(levelid).nrPoints) {
			setBackgroundResource(R.drawable.perfect);
		} else if (GameSettings.loadCompletness(pack, levelid) == 100) {
			setBackgroundResource(R.drawable.complete);
		} else {
			// an open level shows only its border
			setBackgroundResource(0);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawRect(1, 1, itemSize - 1, itemSize - 1, borderPaint);
	}
}
