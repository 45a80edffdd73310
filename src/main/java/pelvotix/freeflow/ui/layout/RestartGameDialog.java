/*
 * Overlay that restarts the countdown game. reset plays the completion sound, animates the two
 * buttons and shows GameScreen2's solved count. Restart begins again at level 0 on the same grid
 * size. Close removes two entries from MainActivity's stack. The board is reached through a static
 * GameTable that setGameTable must set first.
 */
package pelvotix.freeflow.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;

import pelvotix.freeflow.GamePreferences;
import pelvotix.freeflow.R;
import pelvotix.freeflow.Reset;
import pelvotix.freeflow.activity.MainActivity;
import pelvotix.freeflow.ui.CustomButton;
import pelvotix.freeflow.ui.GameScreen2;
import pelvotix.freeflow.ui.GameTable;

public class RestartGameDialog extends LinearLayout implements Reset {

	private TextView mDialogSolved;
	private CustomButton mDialogClose, mDialogRestart;

	private static GameTable table;

	public static void setGameTable(GameTable t) {
		table = t;
	}

	public RestartGameDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		resizeView();

		// Consume all touches so they do not reach the views underneath
		this.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return true;
			}
		});
	}

	/**
	 * Sized to 90% by 70% of the screen with integer division; for example, 720x1280 gives
	 * 648x896.
	 */
	private void resizeView() {
		LinearLayout view = (LinearLayout) findViewById(R.id.LinearLayout2);
		LayoutParams params = new LayoutParams(
				GamePreferences.screenWidth * 9 / 10,
				GamePreferences.screenHeight * 7 / 10);
		view.setLayoutParams(params);
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.restart_game_dialog, this);

		mDialogSolved = (TextView) findViewById(R.id.dialog_r_solved);
		mDialogRestart = (CustomButton) findViewById(R.id.dialog_r_restart);
		mDialogClose = (CustomButton) findViewById(R.id.dialog__r_close);

		mDialogRestart.setOnClickListener(restartClickListener);
		mDialogClose.setOnClickListener(closeClickListener);

	}

	private View.OnClickListener restartClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The level index returns to 0 and this size's level list is reshuffled before the
			// countdown restarts and the table refreshes.
			GamePreferences.level = 0;

			// levels2 is indexed by grid size minus 5, so a 5x5 grid uses entry 0 and a 7x7 grid
			// uses entry 2.
			Collections
					.shuffle(GamePreferences.levels2[GamePreferences.gameTableSize - 5]);

			GameScreen2.startCountDown(GamePreferences.timeToPlay);
			table.refreshLevel();
			MainActivity.popStack(false);
			MainActivity.playSound(R.raw.level_enter);
		}
	};

	private OnClickListener closeClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Removes two entries from MainActivity's stack, the first pop passing true and the
			// second false.
			MainActivity.popStack(true);
			MainActivity.popStack(false);
		}
	};

	public void reset(boolean isLoad) {
		MainActivity.playSound(R.raw.level_completed);
		ScaleAnimation a = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		a.setDuration(500);
		// Unlike LevelCompleteDialog, fillAfter is true, so the buttons keep their full-width end
		// state after the 500 ms run.
		a.setFillAfter(true);
		mDialogRestart.startAnimation(a);
		mDialogClose.startAnimation(a);

		// For example, nrSolved 4 shows "4 solved".
		mDialogSolved.setText(String.valueOf(GameScreen2.nrSolved)
				+ " solved");
	}

}
