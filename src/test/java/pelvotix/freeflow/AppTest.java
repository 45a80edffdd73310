package pelvotix.freeflow;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import pelvotix.freeflow.activity.MainActivity;
import pelvotix.freeflow.ui.CustomButton;
import pelvotix.freeflow.ui.GameTable;
import pelvotix.freeflow.ui.Level;

/**
 * Starts MainActivity as the host would: the media is known, the splash task ends and
 * onCreateDone shows the main menu. Helpers play a board with touch events, as a finger would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void startApp() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
		LevelPicker.lastPackId = null;
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		awaitMenu();
	}

	/** Idles until the splash task has ended and onCreateDone has shown the menu. */
	protected void awaitMenu() throws InterruptedException {
		activity = controller.get();
		for (int i = 0; i < 500 && activity.findViewById(R.id.root_layout) == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	protected static Object staticField(Class<?> owner, String name) throws Exception {
		Field f = owner.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	/** Whether the game's short-sound player has played the raw resource. */
	protected static boolean soundPlayed(int raw) throws Exception {
		Object player = staticField(MainActivity.class, "soundPlayer");
		Field pool = player.getClass().getDeclaredField("mShortPlayer");
		pool.setAccessible(true);
		return shadowOf((android.media.SoundPool) pool.get(player)).wasResourcePlayed(raw);
	}

	protected void click(int id) {
		activity.findViewById(id).performClick();
		idle(0);
	}

	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The text of a view on the top screen. */
	protected String text(int id) {
		return ((android.widget.TextView) top().findViewById(id)).getText().toString();
	}

	/** The back key, as the user presses it. */
	protected void back() {
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
				new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		idle(0);
	}

	protected View top() {
		return activity.findViewById(MainActivity.getFromBack(0));
	}

	/** Level mode from the menu: the pack list, then the first pack's button, which is clicked. */
	protected CustomButton openFirstPack() {
		click(R.id.feel_flow_button);
		CustomButton pack = ((android.view.ViewGroup) activity.findViewById(R.id.levels_container))
				.getChildAt(0).findViewById(R.id.level_description);
		pack.performClick();
		idle(0);
		return pack;
	}

	/** The first pack's level index 0, opened from the menu. */
	protected GameTable openFirstLevel() {
		openFirstPack();
		openLevel(0);
		return (GameTable) activity.findViewById(R.id.game_table);
	}

	/** Clicks a menu button that starts another activity, and starts that one as the host would. */
	protected <T extends android.app.Activity> T startFromMenu(int button, Class<T> type) {
		click(button);
		android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
		org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
		controller.pause();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Clicks the square of a level in the picker's pager. */
	protected void openLevel(int level) {
		android.view.ViewGroup pager = activity.findViewById(R.id.horizontal_pager);
		((android.view.ViewGroup) pager.getChildAt(level / 6)).getChildAt(level % 6).performClick();
		idle(200);
	}

	/** A finger drag through the given cells: down on the first, up on the last. */
	protected static void drag(GameTable table, List<Point> cells) {
		int size = (GamePreferences.screenWidth - 4) / GamePreferences.gameTableSize;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.size(); i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			touch(table, t, action, cells.get(i), size);
		}
		touch(table, t, MotionEvent.ACTION_UP, cells.get(cells.size() - 1), size);
	}

	private static void touch(GameTable table, long t, int action, Point cell, int size) {
		MotionEvent e = MotionEvent.obtain(t, t, action, cell.y * size + size / 2f,
				cell.x * size + size / 2f, 0);
		table.dispatchTouchEvent(e);
		e.recycle();
	}

	protected static List<Point> cells(int... rowColumn) {
		List<Point> cells = new ArrayList<>();
		for (int i = 0; i < rowColumn.length; i += 2) {
			cells.add(new Point(rowColumn[i], rowColumn[i + 1]));
		}
		return cells;
	}

	/** Plays every pipe of the table's level along a solution that fills the board. */
	protected static void solve(GameTable table) {
		for (List<Point> path : solution(table.level, table.level.tableSize)) {
			drag(table, path);
		}
	}

	/** A solution found by backtracking: one path per pipe, together covering every cell. */
	protected static List<List<Point>> solution(Level level, int n) {
		int[][] grid = new int[n][n];
		for (int[] row : grid) {
			java.util.Arrays.fill(row, -1);
		}
		for (int i = 0; i < level.nrPoints; i++) {
			for (int j = 0; j < 2; j++) {
				grid[level.points[j][i].x][level.points[j][i].y] = i;
			}
		}
		List<List<Point>> paths = new ArrayList<>();
		return route(level, grid, 0, paths) ? paths : null;
	}

	private static boolean route(Level level, int[][] grid, int pipe, List<List<Point>> paths) {
		if (pipe == level.nrPoints) {
			for (int[] row : grid) {
				for (int c : row) {
					if (c == -1) {
						return false;
					}
				}
			}
			return true;
		}
		List<Point> path = new ArrayList<>();
		path.add(new Point(level.points[0][pipe]));
		paths.add(path);
		if (extend(level, grid, pipe, path, paths)) {
			return true;
		}
		paths.remove(paths.size() - 1);
		return false;
	}

	private static boolean extend(Level level, int[][] grid, int pipe, List<Point> path,
			List<List<Point>> paths) {
		Point last = path.get(path.size() - 1);
		int[][] steps = { { 0, 1 }, { 1, 0 }, { 0, -1 }, { -1, 0 } };
		for (int[] s : steps) {
			Point next = new Point(last.x + s[0], last.y + s[1]);
			if (next.x < 0 || next.y < 0 || next.x >= grid.length || next.y >= grid.length) {
				continue;
			}
			boolean end = next.equals(level.points[1][pipe]);
			if (!end && grid[next.x][next.y] != -1) {
				continue;
			}
			grid[next.x][next.y] = pipe;
			path.add(next);
			if (end ? route(level, grid, pipe + 1, paths) : extend(level, grid, pipe, path, paths)) {
				return true;
			}
			path.remove(path.size() - 1);
			if (!end) {
				grid[next.x][next.y] = -1;
			}
		}
		return false;
	}
}
