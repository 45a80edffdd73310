/*
 * Plays level mode through the app's own screens: the pack list, the level picker and its pager,
 * the game board and the completion dialog. Each test starts from the menu set up by AppTest.
 * Where needed, it seeds progress for the starter pack through GameSettings. It drives the board
 * with drag, so the assertions check what the views and saved scores show after real clicks and
 * touches.
 */
package pelvotix.freeflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pelvotix.freeflow.activity.MainActivity;
import pelvotix.freeflow.ui.CustomButton;
import pelvotix.freeflow.ui.GameSettings;
import pelvotix.freeflow.ui.GameTable;

public class LevelModeTest extends AppTest {

	/**
	 * The first pack's id, under which GameSettings keeps the scores, completion and unlocks read
	 * here.
	 */
	private static final String PACK = "0010_starter";

	@Test
	public void packListShowsEachPackInItsColourAndBackReturnsToTheMenu() {
		click(R.id.feel_flow_button);
		assertEquals(R.id.level_pack, MainActivity.getFromBack(0));
		ViewGroup rows = activity.findViewById(R.id.levels_container);
		assertEquals(LevelPack.packs.length, rows.getChildCount());
		CustomButton name = rows.getChildAt(1).findViewById(R.id.level_description);
		assertEquals("Beginner's Revenge", name.getText().toString());
		// initialize picks a random palette colour, so only membership in the palette is checked.
		assertTrue(java.util.Arrays.stream(GamePreferences.colors).anyMatch(c -> c == name.getCurrentTextColor()));
		assertEquals("5x5 to 9x9", ((TextView) rows.getChildAt(1).findViewById(R.id.level_details)).getText().toString());

		top().findViewById(R.id.go_back).performClick();
		assertEquals(R.id.main_menu, MainActivity.getFromBack(0));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_menu).getVisibility());
	}

	@Test
	public void pickerKeepsPagerAndRadioButtonsInStepAndShowsEachLevelsState() {
		// A best of 9 is not level 0's pipe count of 4, so the square shows complete rather than
		// perfect.
		GameSettings.saveCompletness(PACK, 0, 100);
		GameSettings.saveBestScore(PACK, 0, 9);
		CustomButton pack = openFirstPack();
		TextView title = top().findViewById(R.id.level_picker_title);
		assertEquals("Beginner Pack", title.getText().toString());
		assertEquals(pack.getCurrentTextColor(), title.getCurrentTextColor());

		assertEquals(R.drawable.complete, background(0));
		assertEquals(R.drawable.locked, background(1));
		GameSettings.saveBestScore(PACK, 0, GamePreferences.getLevel(0).nrPoints);
		GameSettings.setUnlocked(PACK, 1);
		// Leaving and reopening the pack resets the squares, so they show the newly saved state;
		// open level 1 has no background at all.
		top().findViewById(R.id.go_back).performClick();
		pack.performClick();
		assertEquals(R.drawable.perfect, background(0));
		assertNull(item(1).getBackground());

		RadioGroup radios = top().findViewById(R.id.screen_picker);
		View pager = top().findViewById(R.id.horizontal_pager);
		// The move takes the gesture from the squares, and the lift, 100 pixels left of the down,
		// steps one screen right.
		swipe(pager, -100);
		assertEquals(R.id.radio_s_1, radios.getCheckedRadioButtonId());
		// Checking a radio must move the pager too. Otherwise the pager would stay on the last of
		// its two screens, the next left swipe could not move it, and the radio would stay on 0.
		radios.check(R.id.radio_s_0);
		swipe(pager, -100);
		assertEquals(R.id.radio_s_1, radios.getCheckedRadioButtonId());
		swipe(pager, 100);
		assertEquals(R.id.radio_s_0, radios.getCheckedRadioButtonId());
	}

	private View item(int level) {
		ViewGroup pager = top().findViewById(R.id.horizontal_pager);
		// There are six squares per pager screen, so level 7 is the second square of screen 1.
		return ((ViewGroup) pager.getChildAt(level / 6)).getChildAt(level % 6);
	}

	private int background(int level) {
		return shadowOf(item(level).getBackground()).getCreatedFromResId();
	}

	private static void swipe(View pager, int dx) {
		long t = android.os.SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++) {
			// The y stays at 30 while x goes 160, 110, 60 for a dx of -100.
			MotionEvent e = MotionEvent.obtain(t, t, actions[i], 160 + dx * i / 2f, 30, 0);
			pager.dispatchTouchEvent(e);
			e.recycle();
		}
		idle(400);
	}

	@Test
	public void aLockedLevelSaysSoAndAnOpenOneStartsTheGame() {
		openFirstLevel();
		assertEquals(R.id.game_screen, MainActivity.getFromBack(0));
		assertEquals("Level 1", text(R.id.level_name));
		MainActivity.popStack(true);
		openLevel(3);
		// Index 3 is shown as level 4. A locked square only raises a toast, and the picker stays
		// on top.
		assertEquals("Level 4 is locked", ShadowToast.getTextOfLatestToast());
		assertEquals(R.id.level_picker, MainActivity.getFromBack(0));
	}

	@Test
	public void pipesAreDrawnCellByCellAndCannotCrossEndsOrOtherPipes() throws Exception {
		GameTable table = openFirstLevel();
		// the starter pack's first level: pipe 0 joins (2,3) and (0,4), pipe 3 (0,3) and (0,0)
		List<Point> pipe0 = table.level.solution.paths[0];
		// The test keeps these list references and expects each drag to change them in place.
		List<Point> pipe3 = table.level.solution.paths[3];
		// (0,4) is pipe 0's end, so pipe 3 stops before it.
		drag(table, cells(0, 3, 0, 4));
		assertEquals(cells(0, 3), pipe3);
		drag(table, cells(0, 3, 1, 3, 1, 4));
		assertEquals(cells(0, 3, 1, 3, 1, 4), pipe3);
		// (1,4) already belongs to pipe 3, so pipe 0 cannot enter it.
		drag(table, cells(0, 4, 1, 4));
		assertEquals(cells(0, 4), pipe0);
		// touching a pipe again cuts it back there
		drag(table, cells(1, 3));
		assertEquals(cells(0, 3, 1, 3), pipe3);
		// Reaching (2,3), pipe 0's other end, completes the pipe, as the count and the sound below
		// show.
		drag(table, cells(0, 4, 1, 4, 2, 4, 2, 3));
		assertEquals(cells(0, 4, 1, 4, 2, 4, 2, 3), pipe0);
		idle(200);
		assertEquals("pipes: 1/4", text(R.id.nr_pipes));
		assertEquals("moves: 4  best: 0", text(R.id.nr_tries));
		assertEquals("24%", text(R.id.completeness));
		assertTrue(soundPlayed(R.raw.pipe_completed));
	}

	@Test
	public void autoPathFollowsTheShortestFreeRoute() {
		GameSettings.writeBoolean(GameSettings.AUTOPATH_KEY, true);
		GameTable table = openFirstLevel();
		List<Point> pipe3 = table.level.solution.paths[3];
		// This pipe takes (1,0) and (1,1), leaving the path along row 0 as the only four-step
		// route from (0,0) to (2,2).
		drag(table, cells(3, 1, 2, 1, 1, 1, 1, 0));
		drag(table, cells(0, 0, 2, 2));
		assertEquals(cells(0, 0, 0, 1, 0, 2, 1, 2, 2, 2), pipe3);
		// no free route: the pipe stays as it was
		drag(table, cells(2, 2, 3, 0));
		assertEquals(cells(0, 0, 0, 1, 0, 2, 1, 2, 2, 2), pipe3);
		// a route onto its other end completes the pipe there
		drag(table, cells(0, 0, 0, 3));
		assertEquals(cells(0, 0, 0, 1, 0, 2, 0, 3), pipe3);
	}

	@Test
	public void aSolvedLevelIsScoredSavedAndUnlocksTheNext() throws Exception {
		GameTable table = openFirstLevel();
		// The stray touch makes the run one move over the four pipes, so the first best is 5, not
		// perfect.
		drag(table, cells(4, 2));
		solve(table);
		idle(200);
		assertEquals(R.id.level_complete_dialog, MainActivity.getFromBack(0));
		assertEquals("New Best Score", text(R.id.new_level_dialog_title));
		assertEquals("5 moves", text(R.id.best_score_view));
		assertEquals(100, GameSettings.loadCompletness(PACK, 0));
		assertEquals(5, GameSettings.loadBestScore(PACK, 0));
		assertTrue(GameSettings.isUnlocked(PACK, 1));
		assertTrue(soundPlayed(R.raw.level_completed));

		top().findViewById(R.id.dialog_view_solution).performClick();
		idle(200);
		assertEquals(R.id.game_screen, MainActivity.getFromBack(0));
		assertEquals(4, table.level.nrPipes);
		assertEquals("100%", text(R.id.completeness));

		// Refreshed and solved with one drag per pipe, the run scores 4, equal to the pipe count,
		// hence the perfect title.
		top().findViewById(R.id.refresh_level).performClick();
		idle(200);
		solve(table);
		idle(200);
		assertEquals("PERFECT SCORE", text(R.id.new_level_dialog_title));
		assertEquals(4, GameSettings.loadBestScore(PACK, 0));
		top().findViewById(R.id.dialog_next).performClick();
		idle(200);
		assertEquals(1, GamePreferences.level);
		assertEquals(R.id.game_screen, MainActivity.getFromBack(0));
		assertEquals("Level 2", text(R.id.level_name));

		// Back on level 0, five moves do not beat the saved 4, so only completion is reported and
		// the best stays.
		top().findViewById(R.id.prev_level).performClick();
		drag(table, cells(4, 2));
		solve(table);
		idle(200);
		assertEquals("Level Complete", text(R.id.new_level_dialog_title));
		assertEquals(4, GameSettings.loadBestScore(PACK, 0));
	}

	@Test
	public void gameScreenButtonsMoveBetweenLevelsAndShowTheSavedSolution() {
		GameTable table = openFirstLevel();
		View solution = top().findViewById(R.id.show_solution);
		idle(200);
		// The saved-solution button stays hidden until the level has been solved once.
		assertEquals(View.INVISIBLE, solution.getVisibility());
		top().findViewById(R.id.next_level).performClick();
		assertEquals("The next level is currently locked", ShadowToast.getTextOfLatestToast());
		assertEquals(0, GamePreferences.level);

		solve(table);
		idle(200);
		// Closing the completion dialog returns to the game screen, now with the solution button
		// shown.
		MainActivity.popStack(true);
		idle(200);
		assertEquals(View.VISIBLE, solution.getVisibility());
		top().findViewById(R.id.refresh_level).performClick();
		idle(200);
		assertEquals("0%", text(R.id.completeness));
		solution.performClick();
		idle(200);
		assertEquals("100%", text(R.id.completeness));
		assertEquals(R.id.game_screen, MainActivity.getFromBack(0));

		top().findViewById(R.id.next_level).performClick();
		assertEquals(1, GamePreferences.level);
		top().findViewById(R.id.prev_level).performClick();
		assertEquals(0, GamePreferences.level);
		top().findViewById(R.id.go_back).performClick();
		assertEquals(R.id.level_picker, MainActivity.getFromBack(0));
		// Solving level 0 unlocked level 1, so its square is open when the picker returns.
		assertNull(item(1).getBackground());
	}

	@Test
	public void nextAfterThePacksLastLevelOpensItsFirst() {
		// This unlocks all 12 levels, so index 11, the pack's last, can be played; next after it
		// wraps to index 0.
		for (int i = 0; i < 12; i++) {
			GameSettings.setUnlocked(PACK, i);
		}
		openFirstLevel();
		MainActivity.popStack(false);
		openLevel(11);
		GameTable table = (GameTable) activity.findViewById(R.id.game_table);
		solve(table);
		idle(200);
		top().findViewById(R.id.dialog_next).performClick();
		idle(200);
		assertEquals(0, GamePreferences.level);
		assertEquals("Level 1", text(R.id.level_name));
	}
}
