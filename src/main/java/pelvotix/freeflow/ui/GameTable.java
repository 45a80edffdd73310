/*
 * Shows a square grid of TableItem cells on which the player drags pipes between paired end
 * points. reset() loads the level, rebuilds the grid when its size changes, makes one PathView per
 * pipe, tags the end points and installs the touch listener. A drag edits one level.solution path
 * and the cells' marked and pointsetIndex flags together, and each PathView redraws from that
 * path. Marked cells block other pipes and let a pipe be grabbed again.
 */
package pelvotix.freeflow.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

import pelvotix.freeflow.GamePreferences;
import pelvotix.freeflow.R;
import pelvotix.freeflow.Reset;
import pelvotix.freeflow.activity.MainActivity;

public class GameTable extends FrameLayout implements Reset{

	private int lastGameTableSize = -1;
	private TableItem[][] table;
	private int pointsetIndex = -1;
	public int gameType;
	public Level level;
	private PathView[] pathViews;
	private int itemSize;
	private int borderColor;
	private int width;
	private int height;
	private TreeWorker treeWorker;
	private FingerCursor cursor;

	/**
	 * Points are (row, column): x comes from the touch's vertical position and y from its
	 * horizontal one, matching table[row][column]. start is the tail of the current path, and
	 * stopMove stays set from a pipe's completion until the next press.
	 */
	private OnTouchListener onTouch = new OnTouchListener() {
		Point start = new Point();
		Point stop = new Point();
		boolean stopMove = false;

		public boolean onTouch(View v, MotionEvent event) {
			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				stopMove = false;
				start.x = (int) (event.getY() / itemSize);
				start.y = (int) (event.getX() / itemSize);
				// Only end points and cells already on a pipe can start a drag; any other press
				// hides the cursor and is declined.
				if (!table[start.x][start.y].isEdgePoint()
						&& !table[start.x][start.y].isMarkedPoint()) {
					cursor.setVisibility(View.INVISIBLE);
					return false;
				}
				// if we choose a new pipe then increase nrTries
				if (table[start.x][start.y].getPointsetIndex() != pointsetIndex) {
					level.nrTries++;
				}
				pointsetIndex = table[start.x][start.y].getPointsetIndex();
				// Unmarks the whole current path so that trimmed cells stop blocking other pipes;
				// showPipe marks the remaining cells again when the finger lifts.
				for (int i = 0; i < level.solution.paths[pointsetIndex].size(); i++) {
					Point p = level.solution.paths[pointsetIndex].get(i);
					table[p.x][p.y].setAsMarkedPoint(false);
					table[p.x][p.y].setPointsetIndex(-1);
				}
				// Trims the path back to the pressed cell, or empties it if that cell is not on
				// it; addPoint then restarts the path at a pressed end point, or skips a point
				// equal to the tail.
				removeTopOfStack(pointsetIndex, start);
				level.solution.addPoint(pointsetIndex, new Point(start), true);
				// update UI
				pathViews[pointsetIndex].invalidate();
				cursor.setColor(table[start.x][start.y].getItemColor());
				cursor.setPoz(new Point((int) event.getX(), (int) event.getY()));
				cursor.setVisibility(View.VISIBLE);
				break;
			case MotionEvent.ACTION_UP:
				// finger lifted: mark the current pipe on the table
				showPipe(pointsetIndex);
				break;
			case MotionEvent.ACTION_MOVE:
				//update cursor positions
				stop.x = (int) (event.getY() / itemSize);
				stop.y = (int) (event.getX() / itemSize);
				if (stop.x < 0 || stop.x >= GamePreferences.gameTableSize
						|| stop.y < 0 || stop.y >= GamePreferences.gameTableSize) {
					break;
				}
				if (stopMove) {
					break;
				}
				cursor.setPoz(new Point((int) event.getX(), (int) event.getY()));
				// A cell is taken unless it is another pipe's end point or lies on another pipe's
				// marked path.
				if (!stop.equals(start)
						&& (!table[stop.x][stop.y].isEdgePoint() || table[stop.x][stop.y]
								.getPointsetIndex() == pointsetIndex)
						&& (!table[stop.x][stop.y].isMarkedPoint() || table[stop.x][stop.y]
								.getPointsetIndex() == pointsetIndex)) {
					// Moving back onto the pipe's own path cuts it back to that cell, so the
					// search then starts from stop itself.
					if (containsPoint(
							level.solution.paths[pointsetIndex], stop)) {
						removeTopOfStack(pointsetIndex, stop);
						start = new Point(level.solution
								.getLastPoint(pointsetIndex));
					}
					ArrayList<Point> pathPoints = treeWorker.shortestPath(start,
							stop, table, pointsetIndex);
					if (pathPoints.size() <= 1) {
						pathViews[pointsetIndex].invalidate();
						break;
					}
					// Adds entries from the second-to-last back to the first, leaving out the
					// final one. Reaching the pipe's other end stops the loop, and any later steps
					// are dropped.
					for (int i = pathPoints.size() - 2; i >= 0; i--) {
						level.solution.addPoint(pointsetIndex,
								pathPoints.get(i), false);
						if (level.solution.foundPipe(pointsetIndex)) {
							stopMove = true;
							showPipe(pointsetIndex);
							MainActivity.playSound(R.raw.pipe_completed);
							break;
						}
					}
					pathViews[pointsetIndex].invalidate();
					start = new Point(stop);
				}
				break;
			default:
				break;
			}
			return true;
		}

	};

	public GameTable(Context context, AttributeSet attrs) {
		super(context, attrs);
		pickAttrs(attrs);
		cursor = new FingerCursor(getContext());
	}

	private void pickAttrs(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.GameTable);
		// The default border is gray and the default game type is 1.
		borderColor = a.getColor(R.styleable.GameTable_margincolor, Color.GRAY);
		gameType = a.getInt(R.styleable.GameTable_gameType, 1);
		a.recycle();
	}

	public void loadLevel() {

		// Game type 1 takes a level from the current pack; for other types levels2 holds the
		// levels for table size n at index n - 5, e.g. size 7 at index 2, and best takes
		// loadSolved's value.
		if (GamePreferences.gameType == 1) {
			level = GamePreferences.getCurrentLevel();
			level.solution.clearSolution();
			level.best = GameSettings.loadBestScore(GamePreferences.packId,
					GamePreferences.level);
		} else {
			level = GamePreferences.levels2[GamePreferences.gameTableSize - 5]
					.get(GamePreferences.level);
			level.solution.clearSolution();
			level.best = GameSettings.loadSolved(
					GamePreferences.gameTableSize, GamePreferences.timeToPlay);
		}
		// The level's own size overrides the preference before initView compares it with
		// lastGameTableSize.
		GamePreferences.gameTableSize = level.tableSize;
	}

	private void createPathViews() {
		if (pathViews != null) {
			for (int i = 0; i < pathViews.length; i++) {
				removeView(pathViews[i]);
			}
		}
		// Set before any PathView is built, since each one reads it for its stroke width in the
		// constructor.
		PathView.itemSize = itemSize;
		pathViews = new PathView[level.nrPoints];
		for (int i = 0; i < pathViews.length; i++) {
			pathViews[i] = new PathView(getContext(), i, level);
			addView(pathViews[i], 0); // so pathViews will appear under items
		}
	}

	private void loadAlgorithm() {
		treeWorker = new TreeWorker(this, GameSettings.getBoolean(GameSettings.AUTOPATH_KEY));
	}

	private void initView() {
		loadLevel();
		// populateTable removes every child, so the cursor is added back after it; with an
		// unchanged size the cells are kept and only the PathViews are replaced.
		if (lastGameTableSize != GamePreferences.gameTableSize) {
			populateTable();
			addView(cursor);
		}
		lastGameTableSize = GamePreferences.gameTableSize;
		createPathViews();
		loadAlgorithm();

		// scale animation
		ScaleAnimation anim = new ScaleAnimation(0f, 1f, 1f, 1f,
				ScaleAnimation.RELATIVE_TO_SELF, .5f,
				ScaleAnimation.RELATIVE_TO_SELF, .5f);
		anim.setDuration(200);
		anim.setFillAfter(true);
		startAnimation(anim);
	}

	private void populateTable() {
		removeAllViews();
		table = new TableItem[GamePreferences.gameTableSize][GamePreferences.gameTableSize];
		// Cells are sized by integer division, e.g. screenWidth 724 gives width 720 and, for 7
		// cells, itemSize 102; the view is later sized to the 714-pixel grid, not to width.
		width = GamePreferences.screenWidth - 4;
		itemSize = width / GamePreferences.gameTableSize;
		height = width;
		int x = 0;
		for (int i = 0; i < GamePreferences.gameTableSize; i++) {
			int y = 0;
			for (int j = 0; j < GamePreferences.gameTableSize; j++) {
				TableItem item = new TableItem(this, getContext());
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.TOP;
				// The left margin is the column offset and the top margin the row offset.
				lp.setMargins(y, x, 0, 0);
				item.setLayoutParams(lp);
				item.setGravity(Gravity.CENTER);
				item.setPoz(new Point(i, j));
				item.setTableSize(GamePreferences.gameTableSize);
				item.setTextColor(Color.BLACK);
				item.setText("");
				item.setBorderColor(borderColor);
				item.setWidth(itemSize);
				item.setHeight(itemSize);
				addView(item);
				table[i][j] = item;
				y += itemSize;
			}
			x += itemSize;
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemSize
				* GamePreferences.gameTableSize, itemSize
				* GamePreferences.gameTableSize);
		setLayoutParams(lp);
	}

	/**
	 * Clears every cell, then tags both ends of each pipe i, level.points[0][i] and
	 * level.points[1][i], with i.
	 */
	private void markEdgeItems() {
		for (int i = 0; i < GamePreferences.gameTableSize; i++) {
			for (int j = 0; j < GamePreferences.gameTableSize; j++) {
				table[i][j].setAsEdgePoint(false);
				table[i][j].setAsMarkedPoint(false);
				table[i][j].setText("");
			}
		}
		for (int i = 0; i < level.nrPoints; i++) {
			for (int j = 0; j < 2; j++) {
				Point point = level.points[j][i];
				table[point.x][point.y].setAsEdgePoint(true);
				table[point.x][point.y].setPointsetIndex(i);
			}
		}
	}

	public void nextLevel() {
		if (GamePreferences.gameType == 1) {
			// Wraps after the pack's last level, so the next one is the pack's first.
			int newLevel = (GamePreferences.level + 1)
					% GamePreferences.levels[GamePreferences.packIndexFromId()].size();
			if (GameSettings.isUnlocked(GamePreferences.packId, newLevel)) {
				GamePreferences.level = newLevel;
				reset();
			} else {
				Toast.makeText(getContext(),
						"The next level is currently locked", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			GamePreferences.level = (GamePreferences.level + 1)
					% GamePreferences.levels2[GamePreferences.gameTableSize - 5]
							.size();
			reset();
		}
	}

	public void prevLevel() {
		// At level 0 nothing happens; there is no wrap.
		if (GamePreferences.level > 0) {
			int newLevel = GamePreferences.level - 1;
			// Levels grouped by table size have no locks, as in nextLevel.
			if (GamePreferences.gameType != 1
					|| GameSettings.isUnlocked(GamePreferences.packId, newLevel)) {
				GamePreferences.level = newLevel;
				reset();
			} else {
				Toast.makeText(getContext(), "This level is locked",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void refreshLevel() {
		reset();
	}

	/**
	 * PathViews read level.solution on every draw, so invalidating them shows the loaded paths,
	 * and showPipe marks each pipe's cells.
	 */
	public void loadSolution() {
		if (GameSettings.loadHasSolution(GamePreferences.packId,
				GamePreferences.level)) {
			GameScreen.lastCompletness = 100;
			level.solution.clearSolution();
			level.nrTries = level.best;
			level.solution = GameSettings.loadSolution(
					GamePreferences.packId, GamePreferences.level);
			level.solution.level = level; // restore the back reference to the level
			for (int i = 0; i < level.nrPoints; i++) {
				pathViews[i].invalidate();
				showPipe(i);
			}
		} else {
			Toast.makeText(getContext(),
					"You haven't saved a solution for this level yet",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void reset() {
		reset(false);
	}

	@Override
	public void reset(boolean isLoad) {
		// Makes the next grab count as a try. isLoad is not used; each cell is reset with false.
		pointsetIndex = -1;
		initView();
		markEdgeItems();
		for (int i = 0; i < GamePreferences.gameTableSize; i++) {
			for (int j = 0; j < GamePreferences.gameTableSize; j++) {
				table[i][j].reset(false);
			}
		}
		cursor.setVisibility(View.INVISIBLE);
		// Until the first reset no listener is set, so touches are ignored.
		setOnTouchListener(onTouch);
	}

	// draw pipe over table items
	private void showPipe(int pointsetIndex) {
		if (pointsetIndex == -1) {
			return;
		}
		for (int i = 0; i < level.solution.paths[pointsetIndex].size(); i++) {
			Point p = level.solution.paths[pointsetIndex].get(i);
			table[p.x][p.y].setAsMarkedPoint(true);
			table[p.x][p.y].setPointsetIndex(pointsetIndex);
		}
		cursor.setVisibility(View.INVISIBLE);
	}

	/**
	 * Pops until until is on top, unmarking each popped cell; e.g. path A,B,C,D with until B
	 * leaves A,B, and a point that is not on the path empties it.
	 */
	private void removeTopOfStack(int pointsetIndex, Point until) {
		while (!level.solution.paths[pointsetIndex].isEmpty()) {
			Point top = level.solution.getLastPoint(pointsetIndex);
			if (until.equals(top)) {
				break;
			}
			level.solution.removeLastPoint(pointsetIndex);
			table[top.x][top.y].setAsMarkedPoint(false);
			table[top.x][top.y].setPointsetIndex(-1);
		}
	}

	private boolean containsPoint(ArrayList<Point> points, Point point) {
		for (int i = 0; i < points.size(); i++) {
			if (points.get(i).equals(point)) {
				return true;
			}
		}
		return false;
	}
}
