/*
 * Common base for the two game screens. It holds the game table and the click handlers, which save
 * completeness through the subclass hook before moving to another level, refreshing, or popping
 * the screen stack. reset is passed straight to the table.
 */
package pelvotix.freeflow.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import pelvotix.freeflow.Reset;
import pelvotix.freeflow.activity.MainActivity;

public abstract class GameScreenBase extends LinearLayout implements Reset{
	protected GameTable mGameTable;
	protected int adId;
	public GameScreenBase(Context context, AttributeSet attrs) {
		super(context, attrs); 
	}
	
	protected OnClickListener goBackClickListener = new OnClickListener() {
		@Override
		public void onClick(View p1) {
			MainActivity.popStack(true);
		}
	};	
	protected OnClickListener next_clicked = new OnClickListener() {
		@Override
		public void onClick(View p1) {
			saveCompletnessIfNeeded();
			mGameTable.nextLevel();
		}
	};
	protected OnClickListener prev_clicked = new OnClickListener() {
		@Override
		public void onClick(View p1) {
			saveCompletnessIfNeeded();
			mGameTable.prevLevel();
		}
	};

	protected OnClickListener refreshClickListener = new OnClickListener() {
		@Override
		public void onClick(View p1) {
			saveCompletnessIfNeeded();
			mGameTable.refreshLevel();
		}
	};	
	
	/**
	 * Runs before every level change or refresh triggered by the buttons.
	 */
	protected abstract void saveCompletnessIfNeeded();

	protected void hideTopBarIfNeeded(int resId) {
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		// Height over width: for example, 1024x768 gives 1.33 and hides the bar, while 800x480
		// gives 1.67 and keeps it.
		double ratio = (double)dm.heightPixels/dm.widthPixels;
		if(ratio>=1.3 && ratio<1.5)
			findViewById(resId).setVisibility(GONE);
	}

	@Override
	public void reset(boolean isLoad) {
		mGameTable.reset(isLoad);		
	}	
}
