/*
 * Timed-mode screen. It shares GameScreenBase's handlers but hides the previous button, and on
 * each 100 ms poll it both refreshes the level labels and runs a countdown held in static fields.
 * startCountDown must be called to arm the clock and reset the solved count; stop, pause and
 * resume only flip inGame or zero the time. Each time completeness reaches 100, nrSolved grows and
 * the table moves on. When time runs out, the best count is stored and the restart dialog is
 * pushed.
 */
package pelvotix.freeflow.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import pelvotix.freeflow.GamePreferences;
import pelvotix.freeflow.R;
import pelvotix.freeflow.activity.MainActivity;
import pelvotix.freeflow.ui.layout.RestartGameDialog;

public class GameScreen2 extends GameScreenBase {
	private CustomButton back;
	private CustomButton nextLevel;
	private CustomButton prevLevel;
	private CustomButton refresh;
	private TextView pipesNumber;
	private TextView solvedNumber;

	private TextView tableDescription;
	private TextView levelName;
	private TextView completeStatus;

	private Runnable runnable;
	private Handler mHandler;
	private AdView adView;

	/**
	 * Seconds remaining, reduced by 0.1 on each 100 ms poll, so it follows elapsed time only as
	 * closely as the polls run on schedule.
	 */
	public static float timeLeft = 0;
	public static boolean inGame = false;
	public static int nrSolved = 0;
	private TextView crono;

	public GameScreen2(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.gamescreen2_layout, this);
		mGameTable = (GameTable) findViewById(R.id.game_table2);
		RestartGameDialog.setGameTable(mGameTable);
		adView = (AdView) findViewById(R.id.adView2);
		adView.loadAd(new AdRequest());
		adView.bringToFront();

		back = (CustomButton) findViewById(R.id.go_back);
		back.setOnClickListener(goBackClickListener);

		tableDescription = (TextView) findViewById(R.id.table_descr2);
		crono = (TextView) findViewById(R.id.cronometer);
		levelName = (TextView) findViewById(R.id.level_name2);
		pipesNumber = (TextView) findViewById(R.id.nr_pipes2);

		solvedNumber = (TextView) findViewById(R.id.nr_solved);

		completeStatus = (TextView) findViewById(R.id.completeness2);

		nextLevel = (CustomButton) findViewById(R.id.next_level2);
		nextLevel.setOnClickListener(next_clicked);

		prevLevel = (CustomButton) findViewById(R.id.prev_level2);
		prevLevel.setVisibility(INVISIBLE);

		refresh = (CustomButton) findViewById(R.id.refresh_level2);
		refresh.setOnClickListener(refreshClickListener);
		hideTopBarIfNeeded(R.id.llTopBar2);
		startTimer();
	}
	
	public static void startCountDown(int seconds) {
		timeLeft = seconds;
		inGame = true;
		nrSolved=0;
	}
	
	public static void stopCountDown() {
		timeLeft = 0;
		inGame = false;
	}	
	public static void pauseCountDown() {
		inGame = false;
	}
	public static void resumeCountDown() {
		inGame = true;
	}		
	
	private void startTimer() {
		runnable = new Runnable() {
			@Override
			public void run() {

				if (mGameTable.gameType == GamePreferences.gameType) {
					updateScores();
				}				
				if (inGame) {
					// If neither of the two topmost entries from getFromBack is this screen, the
					// round is abandoned. If only the second one is, something sits on top and the
					// clock holds without ticking.
					if (MainActivity.getFromBack(0) != R.id.game_screen2) {
						if (MainActivity.getFromBack(1) != R.id.game_screen2) {
							stopCountDown();
						}
					} else {

						timeLeft -= 0.1f;
						// The cast comes before the division: 125.3 becomes 125 and shows as 2 :
						// 5, with the seconds not zero-padded.
						crono.setText((int) timeLeft / 60 + " : " + (int) timeLeft % 60);
						if (timeLeft <= 0) {
							// Stores nrSolved as the best for this table size and play time only
							// if it beats the saved count.
							GameSettings.updateSolved(GamePreferences.gameTableSize, GamePreferences.timeToPlay,
									nrSolved);
							stopCountDown();
							MainActivity.pushStack(R.id.restart_game_dialog, false, false);
						}
					}
				}
				if (!GamePreferences.stopTimersPending) {
					mHandler.postDelayed(this, 100);
				} else
					mHandler.removeCallbacks(runnable);
			}
		};

		mHandler = new Handler();
		mHandler.postDelayed(runnable, 100);
	}

	/**
	 * Kept apart from GameScreen.lastCompletness, so each mode tracks its own last reading.
	 */
	public static int lastCompletness = -1;

	private void updateScores() {
		if (mGameTable.level != null) {
			mGameTable.level.solution.updateNrPipes();
			pipesNumber.setText("pipes: " + mGameTable.level.nrPipes + "/" + mGameTable.level.nrPoints);
			solvedNumber.setText("solved: " + nrSolved + "  best: "
					+ GameSettings.loadSolved(GamePreferences.gameTableSize, GamePreferences.timeToPlay));
			mGameTable.level.solution.updateCompletness();
			completeStatus.setText(mGameTable.level.completness + "%");

			// On the step up to 100 the solved count grows and the next level loads at once; the
			// following poll reads that level's completeness.
			if (mGameTable.level.completness == 100 && lastCompletness != 100) {
				nrSolved++;
				mGameTable.nextLevel();
			}
			lastCompletness = mGameTable.level.completness;

			tableDescription.setText(GamePreferences.gameTableSize + "x" + GamePreferences.gameTableSize);
			levelName.setText("Level " + (GamePreferences.level + 1));
			levelName.setTextColor(Color.GRAY);
		}
	}

	@Override
	protected void saveCompletnessIfNeeded() {

	}
}
