/*
 * Finds a route between two cells of the square game grid. With autoPath off it accepts only a
 * single step to an orthogonal neighbour. With autoPath on it runs a breadth-first search over
 * free cells and rebuilds the route from back-pointers. The result always runs from target to
 * source, and it is the same _road list, cleared and refilled on every call.
 */
package pelvotix.freeflow.ui;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

import pelvotix.freeflow.GamePreferences;

class TreeWorker {

	private Queue<Point> Q = new LinkedList<Point>();
	private ArrayList<Point> _road = new ArrayList<Point>();
	private GameTable gTable;
	private Point[][] _back;
	private int[][] _cost;
	/**
	 * Paired by index, _X and _Y give the four orthogonal moves (0,1), (0,-1), (1,0) and (-1,0).
	 */
	private int[] _X = { 0, 0, 1, -1 };
	private int[] _Y = { 1, -1, 0, 0 };
	private boolean autoPath = false;

	public TreeWorker(GameTable gameTable, boolean autoPath) {
		this._back = new Point[GamePreferences.gameTableSize][GamePreferences.gameTableSize];
		this._cost = new int[GamePreferences.gameTableSize][GamePreferences.gameTableSize];
		this.gTable = gameTable;
		this.autoPath = autoPath;
	}

	/**
	 * Returns t..s inclusive. It is empty when autoPath is off and t is not adjacent, and it holds
	 * only t when autoPath is on and t is unreachable.
	 */
	public ArrayList<Point> shortestPath(Point s, Point t,
			TableItem[][] table, int indexInSolution) {

		_road.clear();

		if (!autoPath) {
			// Without auto path only a direct step to a neighbouring cell is allowed
			boolean isNeighbour = false;

			for (int i = 0; i < 4; i++) {
				if (t.equals(s.x + _X[i], s.y + _Y[i])) {
					isNeighbour = true;
					break;
				}
			}

			if (isNeighbour) {
				_road.add(new Point(t));
				_road.add(new Point(s));
			}
			return _road;
		}

		for (int x = 0; x < GamePreferences.gameTableSize; x++)
			for (int y = 0; y < GamePreferences.gameTableSize; y++)
				_back[x][y] = null;

		// 1 << 30 marks a cell as unvisited and leaves room to add 1 without int overflow.
		for (int x = 0; x < GamePreferences.gameTableSize; x++)
			for (int y = 0; y < GamePreferences.gameTableSize; y++)
				_cost[x][y] = 1 << 30;

		// Breadth-first search from s towards t
		Q.clear();
		Q.add(new Point(s));
		_cost[s.x][s.y] = 0;
		boolean isShortGenerated = false;
		while (!Q.isEmpty() && !isShortGenerated) {
			Point father = Q.poll();
			for (int i = 0; i < 4; i++) {
				Point son = new Point(father.x + _X[i], father.y + _Y[i]);

				if (son.x < 0 || son.x >= GamePreferences.gameTableSize
						|| son.y < 0 || son.y >= GamePreferences.gameTableSize) {
					continue;
				}

				// Skips marked cells and endpoints of any other point set; t itself must pass this
				// test to be reached.
				if (table[son.x][son.y].isMarkedPoint()
						|| (table[son.x][son.y].isEdgePoint() && table[son.x][son.y]
								.getPointsetIndex() != indexInSolution)) {
					continue;
				}

				if (_cost[son.x][son.y] > _cost[father.x][father.y] + 1) {
					boolean isInPath = false;
					// Also skips cells already on this set's current solution path, so the new
					// route cannot cross it.
					for (int k = 0; k < gTable.level.solution.paths[indexInSolution]
							.size(); k++) {
						if (son.equals(gTable.level.solution.paths[indexInSolution]
								.get(k))) {
							isInPath = true;
							break;
						}
					}

					if (!isInPath) {
						Q.add(son);
						_cost[son.x][son.y] = _cost[father.x][father.y] + 1;
						_back[son.x][son.y] = father;
						// Stopping when t is first enqueued is enough, because BFS reaches it with
						// its minimal step count.
						if (son.equals(t)) {
							isShortGenerated = true;
							break;
						}
					}
				}
			}
		}

		// Walk back from t to s
		Point f = new Point(t);
		// _back[s] stays null, so the walk ends after adding s; for example, s=(0,0) and t=(0,2)
		// on free cells give [(0,2),(0,1),(0,0)].
		while (f != null) {
			_road.add(f);
			f = _back[f.x][f.y];
		}

		return _road;
	}
}
