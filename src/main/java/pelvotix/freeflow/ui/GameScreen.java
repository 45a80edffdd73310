/*
 * Game screen for pack levels. It inflates its layout, loads an ad banner, wires the navigation
 * buttons to the handlers in GameScreenBase and then polls the shared game table every 200 ms.
 * Each poll rereads pipes, moves and completeness from the current level, and pushes the
 * level-complete dialog once when completeness first reaches 100. The poll keeps rescheduling
 * itself until GamePreferences.stopTimersPending is set.
 */
package pelvotix.freeflow.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import pelvotix.freeflow.GamePreferences;
import pelvotix.freeflow.R;
import pelvotix.freeflow.activity.MainActivity;
import pelvotix.freeflow.ui.layout.LevelCompleteDialog;

public class GameScreen extends GameScreenBase {
	private CustomButton showSolution;
	private CustomButton back;
	private CustomButton nextLevel;
	private CustomButton prevLevel;
	private CustomButton refresh;
	private TextView pipesNumber;
	private TextView retries;
	private TextView tableDescription;
	private TextView levelName;
	private TextView completeStatus;

	private Runnable runnable;
	private Handler mHandler;
	private AdView adView;

	/**
	 * Shared by every instance and compared with each new reading to detect the step up to 100; it
	 * starts at -1 so the first poll never counts as a repeat.
	 */
	public static int lastCompletness = -1;

	public GameScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.gamescreen_layout, this);
		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest());
		adView.bringToFront();
		mGameTable = (GameTable) findViewById(R.id.game_table);
		LevelCompleteDialog.setGameTable(mGameTable);

		back = (CustomButton) findViewById(R.id.go_back);
		back.setOnClickListener(goBackClickListener);

		tableDescription = (TextView) findViewById(R.id.table_descr1);
		levelName = (TextView) findViewById(R.id.level_name);
		pipesNumber = (TextView) findViewById(R.id.nr_pipes);
		retries = (TextView) findViewById(R.id.nr_tries);
		completeStatus = (TextView) findViewById(R.id.completeness);
		showSolution = (CustomButton) findViewById(R.id.show_solution);
		showSolution.setOnClickListener(solutionClickListener);

		nextLevel = (CustomButton) findViewById(R.id.next_level);
		nextLevel.setOnClickListener(next_clicked);

		prevLevel = (CustomButton) findViewById(R.id.prev_level);
		prevLevel.setOnClickListener(prev_clicked);

		refresh = (CustomButton) findViewById(R.id.refresh_level);
		refresh.setOnClickListener(refreshClickListener);
		adId = R.id.llAdHolder;
		hideTopBarIfNeeded(R.id.llTopBar);
		startTimer();
	}

	private OnClickListener solutionClickListener = new OnClickListener() {
		@Override
		public void onClick(View p1) {
			mGameTable.loadSolution();
		}
	};

	private void startTimer() {
		runnable = new Runnable() {
			@Override
			public void run() {

				// Scores are refreshed only while the table's game type matches the one selected
				// in GamePreferences.
				if (mGameTable.gameType == GamePreferences.gameType) {
					updateGameScores();
				}

				// Reschedules itself every 200 ms; once stopTimersPending is set the loop ends and
				// any queued copy is removed.
				if (!GamePreferences.stopTimersPending) {
					mHandler.postDelayed(this, 200);
				} else
					mHandler.removeCallbacks(runnable);
			}
		};
		// The Handler binds to the looper of the thread building the view, so the runnable can
		// touch the views it updates.
		mHandler = new Handler();
		mHandler.postDelayed(runnable, 200);
	}

	private void updateGameScores() {
		if (mGameTable.level != null) {
			// Counts are recomputed before they are read, so the labels show this poll's state.
			mGameTable.level.solution.updateNrPipes();
			pipesNumber.setText("pipes: " + mGameTable.level.nrPipes + "/" + mGameTable.level.nrPoints);
			retries.setText("moves: " + mGameTable.level.nrTries + "  best: " + mGameTable.level.best);
			mGameTable.level.solution.updateCompletness();
			completeStatus.setText(mGameTable.level.completness + "%");

			// Example: readings of 95 then 100 push the dialog once; later polls at 100 see
			// lastCompletness 100 and push nothing until completeness drops below 100.
			if (mGameTable.level.completness == 100 && lastCompletness != 100) {
				MainActivity.pushStack(R.id.level_complete_dialog, false, false);
			}
			lastCompletness = mGameTable.level.completness;

			// INVISIBLE rather than GONE keeps the button's space, so the bar does not shift
			// between levels.
			if (GameSettings.loadHasSolution(GamePreferences.packId, GamePreferences.level))
				showSolution.setVisibility(View.VISIBLE);
			else
				showSolution.setVisibility(View.INVISIBLE);

			tableDescription.setText(GamePreferences.gameTableSize + "x" + GamePreferences.gameTableSize);
			// The level index is zero-based, so level 0 shows as Level 1.
			levelName.setText("Level " + (GamePreferences.level + 1));
			levelName.setTextColor(GamePreferences.packColor);
		}
	}

	@Override
	protected void saveCompletnessIfNeeded() {
		// GameSettings keeps the larger of this and the stored value, so leaving a level never
		// lowers its record.
		GameSettings.saveCompletness(GamePreferences.packId,GamePreferences.level, GamePreferences.getCurrentLevel().completness);
	}
}
