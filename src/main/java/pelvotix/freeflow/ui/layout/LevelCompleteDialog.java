/*
 * Overlay for a solved level. reset picks the headline by comparing the move count with the stored
 * best, persists completion, score and solution, unlocks the next level and animates both buttons.
 * The buttons act on a GameTable held in a static field, so setGameTable must be called before
 * either is clicked. Next advances the table and pops the overlay with false. View-solution
 * refreshes the level, loads its solution and pops with true.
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

import pelvotix.freeflow.GamePreferences;
import pelvotix.freeflow.R;
import pelvotix.freeflow.Reset;
import pelvotix.freeflow.activity.MainActivity;
import pelvotix.freeflow.ui.CustomButton;
import pelvotix.freeflow.ui.GameSettings;
import pelvotix.freeflow.ui.GameTable;
import pelvotix.freeflow.ui.Level;

public class LevelCompleteDialog extends LinearLayout implements Reset {

	private static String LEVEL_COMPLETED = "Level Complete"; 
	private static String NEW_BEST_SCORE = "New Best Score"; 
	private static String PERFECT_SCORE = "PERFECT SCORE"; 
	
	private CustomButton dialog_next, dialog_view_sol;

	private TextView dialog_title, dialog_best_score;
	
	/**
	 * Static, so every instance of this dialog shares the one table passed to setGameTable.
	 */
	private static GameTable table;
	
	public static void setGameTable(GameTable t) {
		table = t;
	}

	public LevelCompleteDialog(Context context, AttributeSet attrs) {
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


	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.new_level_dialog,
				this);

		dialog_title = (TextView) findViewById(R.id.new_level_dialog_title);
		dialog_best_score = (TextView) findViewById(R.id.best_score_view);
		dialog_next = (CustomButton) findViewById(R.id.dialog_next);
		dialog_view_sol = (CustomButton) findViewById(R.id.dialog_view_solution);
		dialog_next.setOnClickListener(next_clicked);
		dialog_view_sol.setOnClickListener(sol_clicked);
	}

	private void resizeView() {
		LinearLayout view = (LinearLayout) findViewById(R.id.LinearLayout2);
		// Integer arithmetic gives 90% of screen width and 70% of height; for example, 1080x1920
		// yields 972x1344.
		LayoutParams params = new LayoutParams(
				GamePreferences.screenWidth * 9 / 10,
				GamePreferences.screenHeight * 7 / 10);
		view.setLayoutParams(params);
	}

	private View.OnClickListener next_clicked = new OnClickListener() {

		@Override
		public void onClick(View v) {
			table.nextLevel();
			MainActivity.popStack(false);
			MainActivity.playSound(R.raw.level_enter);
		}
	};

	private OnClickListener sol_clicked = new OnClickListener() {

		@Override
		public void onClick(View v) {
			table.refreshLevel();
			table.loadSolution();
			MainActivity.popStack(true);
		}
	};

	/**
	 * isLoad is ignored. All text comes from the current level and the scores saved for
	 * GamePreferences.packId and level.
	 */
	public void reset(boolean isLoad) {
		MainActivity.playSound(R.raw.level_completed);
		Level lvl = GamePreferences.getCurrentLevel();
		int best_score = GameSettings.loadBestScore(GamePreferences.packId,
				GamePreferences.level);
		int current_score = lvl.nrTries;
		// A stored best of 0 counts as no record, so the first completion takes this branch;
		// otherwise only a strictly lower count does, for example a best of 7 with a current score
		// of 6.
		if (best_score == 0 || best_score > current_score) {
			// Matching the level's point count exactly gives the perfect title, for example
			// nrPoints 5 with nrTries 5.
			if (current_score == lvl.nrPoints) {
				dialog_title.setText(PERFECT_SCORE);
			}
			else {	
				dialog_title.setText(NEW_BEST_SCORE);
			}
			dialog_best_score.setText(String.valueOf(current_score) + " moves");
		}
		else {
			dialog_title.setText(LEVEL_COMPLETED);
			dialog_best_score.setText("");
		}
		GameSettings.saveCompletness(GamePreferences.packId,
				GamePreferences.level, lvl.completness);
		GameSettings.saveBestScore(GamePreferences.packId,
				GamePreferences.level, current_score);
		GameSettings.saveSolution(GamePreferences.packId,
				GamePreferences.level, lvl.solution);
		// Unlocks the next level index within the same pack.
		GameSettings.setUnlocked(GamePreferences.packId,
				GamePreferences.level + 1);

		// Scales x from 0 to 1 while y stays at 1, pivoting on each button's centre, so both
		// buttons widen outward over 400 ms. With fillAfter false, no transform is kept once the
		// animation ends.
		ScaleAnimation a = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		a.setDuration(400);
		a.setFillAfter(false);
		dialog_next.startAnimation(a);
		dialog_view_sol.startAnimation(a);
	}

}
