/*
 * Plays timed mode. The menu's time button starts TimePicker, whose size and time clicks finish
 * it. MainActivity, once resumed, shows the timed board with a running clock. Tests step the
 * looper's clock with idle to watch the countdown, the solved count, the saved best and the dialog
 * shown when time runs out.
 */
package pelvotix.freeflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import pelvotix.freeflow.activity.MainActivity;
import pelvotix.freeflow.activity.TimePicker;
import pelvotix.freeflow.ui.GameScreen2;
import pelvotix.freeflow.ui.GameSettings;
import pelvotix.freeflow.ui.GameTable;

public class TimedModeTest extends AppTest {

	/** The time button, then a size and a time in the picker, as the user taps them. */
	private GameTable startTimed(int size, int time) {
		TimePicker picker = startFromMenu(R.id.time_flow_button, TimePicker.class);
		picker.findViewById(size).performClick();
		picker.findViewById(time).performClick();
		// Choosing a time closes the picker, and the board is read only after the menu activity
		// resumes.
		assertTrue(picker.isFinishing());
		controller.resume();
		idle(0);
		return (GameTable) activity.findViewById(R.id.game_table2);
	}

	@Test
	public void pickingASizeAndTimeStartsTheClockOnABoardOfThatSize() {
		// This seeds a best of 4 for size 7 at 60 seconds, shown as "best: 4".
		GameSettings.updateSolved(7, 60, 4);
		GameTable table = startTimed(R.id.size7, R.id.time1m);
		assertEquals(R.id.game_screen2, MainActivity.getFromBack(0));
		assertEquals(7, table.level.tableSize);
		idle(1500);
		// At 1.5 s into the minute, the clock reads 58 seconds.
		assertEquals("0 : 58", text(R.id.cronometer));
		assertEquals("solved: 0  best: 4", text(R.id.nr_solved));
		assertEquals(View.INVISIBLE, top().findViewById(R.id.prev_level2).getVisibility());
	}

	@Test
	public void eachSolvedBoardCountsAndTheNextLoads() {
		GameTable table = startTimed(R.id.size5, R.id.time4m);
		solve(table);
		idle(200);
		// A solved board counts once, and the next one loads at 0% with its index one up.
		assertEquals(1, GameScreen2.nrSolved);
		assertEquals(1, GamePreferences.level);
		assertEquals("0%", text(R.id.completeness2));
		assertEquals("solved: 1  best: 0", text(R.id.nr_solved));
		top().findViewById(R.id.next_level2).performClick();
		assertEquals(2, GamePreferences.level);
		drag(table, solution(table.level, 5).get(0));
		top().findViewById(R.id.refresh_level2).performClick();
		// Refresh clears a pipe drawn on the current board.
		assertTrue(table.level.solution.paths[0].isEmpty());
	}

	@Test
	public void whenTimeRunsOutTheBestIsSavedAndTheRunCanRestartOrClose() {
		GameTable table = startTimed(R.id.size5, R.id.time30s);
		solve(table);
		// Waiting 31 s passes the 30 s limit.
		idle(31000);
		assertEquals(R.id.restart_game_dialog, MainActivity.getFromBack(0));
		assertEquals("1 solved", text(R.id.dialog_r_solved));
		// The run's count is saved under its size and time.
		assertEquals(1, GameSettings.loadSolved(5, 30));

		top().findViewById(R.id.dialog_r_restart).performClick();
		assertEquals(R.id.game_screen2, MainActivity.getFromBack(0));
		assertEquals(0, GamePreferences.level);
		assertEquals(0, GameScreen2.nrSolved);
		idle(2500);
		// The restarted clock, 2.5 s into 30 s, reads 27.
		assertEquals("0 : 27", text(R.id.cronometer));

		// Another 29 s runs the clock out again, bringing back the dialog to close.
		idle(29000);
		top().findViewById(R.id.dialog__r_close).performClick();
		assertEquals(R.id.main_menu, MainActivity.getFromBack(0));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_menu).getVisibility());
	}

	@Test
	public void theClockPausesWithTheAppHoldsUnderADialogAndStopsOnBack() {
		startTimed(R.id.size5, R.id.time1m);
		idle(1000);
		controller.pause();
		float paused = GameScreen2.timeLeft;
		idle(5000);
		// While paused, the time left holds still through 5 s.
		assertEquals(paused, GameScreen2.timeLeft, 0.001);
		controller.resume();
		idle(1000);
		assertEquals(paused - 1, GameScreen2.timeLeft, 0.05);

		// With the restart dialog pushed on top, the clock holds but the game still counts as
		// running.
		MainActivity.pushStack(R.id.restart_game_dialog, false, false);
		idle(1000);
		assertEquals(paused - 1, GameScreen2.timeLeft, 0.05);
		assertTrue(GameScreen2.inGame);
		MainActivity.popStack(false);

		// Back leaves timed mode for the menu and ends the game.
		back();
		idle(200);
		assertEquals(R.id.main_menu, MainActivity.getFromBack(0));
		assertFalse(GameScreen2.inGame);
	}
}
