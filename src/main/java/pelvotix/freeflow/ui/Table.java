/*
 * Lays out a level-selection grid of Item buttons, oItems columns by vItems rows read from XML
 * attributes, centred in the screen width. Clicking the button at row i, column j selects level
 * firstIndex + i * oItems + j and opens the game screen if that level is unlocked, or shows a
 * toast naming it otherwise. index records which table the choice came from and decides whether
 * the opening animation runs.
 */
package pelvotix.freeflow.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.Toast;

import pelvotix.freeflow.GamePreferences;
import pelvotix.freeflow.R;
import pelvotix.freeflow.Reset;
import pelvotix.freeflow.activity.MainActivity;

public class Table extends FrameLayout implements Reset{

	private Item[][] table;
	private int oItems;
	private int vItems;
	private int itemSize;
	private int divider;
	private int width;
	private int height;
	private int index;
	private int firstIndex;
	private int borderColor;

	public Table(Context context, AttributeSet attrs) {
		super(context, attrs);
		pickAttrs(attrs);
		initView();
	}

	private void pickAttrs(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Table);
		// The default border Color.alpha(0) is 0, which is fully transparent.
		oItems = a.getInt(R.styleable.Table_oItems, 5);
		vItems = a.getInt(R.styleable.Table_vItems, 5);
		index = a.getInt(R.styleable.Table_index, 0);
		firstIndex = a.getInt(R.styleable.Table_firstIndex, 0);
		borderColor = a.getColor(R.styleable.Table_borderColor, Color.alpha(0));
		a.recycle();
	}

	private void setAttr(int oItems, int vItems) {
		this.oItems = oItems;
		this.vItems = vItems;
	}

	private void initView() {
		populateTable();
		if (index == 0) {
			// Widens from zero to full size about the centre over 300 ms and keeps the end state.
			ScaleAnimation anim = new ScaleAnimation(0f, 1f, 1f, 1f, ScaleAnimation.RELATIVE_TO_SELF, .5f,
					ScaleAnimation.RELATIVE_TO_SELF, .5f);
			anim.setDuration(300);
			anim.setFillAfter(true);
			startAnimation(anim);
		}
	}

	private void populateTable() {
		table = new Item[vItems][oItems];
		divider = 5;
		width = GamePreferences.screenWidth * 3 / 4;
		// Worked example: screenWidth 800 gives width 600, and with 5 columns and divider 5
		// itemSize is (600 - 20) / 5 = 116.
		itemSize = (width - (oItems - 1) * divider) / oItems;
		height = vItems * itemSize + (vItems - 1) * divider;
		int y = 0;
		for (int i = 0; i < vItems; i++) {
			int x = 0;
			for (int j = 0; j < oItems; j++) {
				// Final copies so the click listener can capture this cell's row and column.
				final int row = i;
				final int column = j;
				Item item = new Item(getContext());
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.TOP;
				lp.setMargins(x, y, 0, 0);
				item.setLayoutParams(lp);
				item.setTextColor(Color.WHITE);
				// The label counts from 1 within this table and leaves out firstIndex, while
				// setLevelid and the click handler add it.
				item.setText((oItems * i + j + 1) + "");
				item.setLevelid(firstIndex + oItems * i + j);
				item.setWidth(itemSize);
				item.setHeight(itemSize);
				item.setItemSize(itemSize);
				item.setBorderColor(borderColor);
				item.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// GamePreferences.level is 0-based; the locked-level toast shows it plus
						// 1.
						GamePreferences.level = firstIndex + row
								* oItems + column;
						GamePreferences.tableIndex = index;
						if (GameSettings.isUnlocked(GamePreferences.packId,
								GamePreferences.level)) {
							MainActivity.pushStack(R.id.game_screen, true, false);
							MainActivity.playSound(R.raw.level_enter);
						} else {
							Toast.makeText(
									getContext(),
									"Level " + (GamePreferences.level + 1)
											+ " is locked", Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
				addView(item);
				table[i][j] = item;
				x = x + divider + itemSize;
			}
			y = y + divider + itemSize;
		}
		LayoutParams lp = new FrameLayout.LayoutParams(oItems * itemSize + divider * (oItems - 1), vItems * itemSize
				+ divider * (vItems - 1));
		setLayoutParams(lp);
		// The left padding centres the grid, e.g. (800 - 5 * 116 - 20) / 2 = 100 in the example
		// above.
		setPadding((GamePreferences.screenWidth - itemSize * oItems - divider * (oItems - 1)) / 2, 0, 0, 0);
	}

	@Override
	public void reset(boolean isLoad) {
		for (int i = 0; i < vItems; i++) {
			for (int j = 0; j < oItems; j++) {
				table[i][j].reset(isLoad);
			}
		}
	}


}
