/*
 * Keeps each pipe's drawn path as an ordered list of grid points, decides which points may be
 * appended, and derives pipe and fill counts into its Level.
 */
package pelvotix.freeflow.ui;

import android.graphics.Point;

import java.util.ArrayList;

import pelvotix.freeflow.GamePreferences;

public class Solution {

	public ArrayList<Point>[] paths;
	public Level level;
	public int nrPoints;
	public int isComplete;

	public Solution(Level level, int nrPoints) {
		this.level = level;
		this.nrPoints = nrPoints;
		paths = new ArrayList[nrPoints];
		for (int i = 0; i < nrPoints; i++) {
			paths[i] = new ArrayList<Point>();
		}
	}

	public void addPoint(int index, Point newPoint, boolean mouse_down) {

		boolean isEndPoint = isEdgePoint(index, newPoint);

		// Pressing an end point restarts the path at it. Otherwise an end point is appended only
		// after the path has begun elsewhere, so returning to the starting end adds nothing, and
		// an inner point is appended unless it repeats the tail.
		if (mouse_down && isEndPoint) {
			paths[index].clear();
			paths[index].add(newPoint);
		} else if (isEndPoint && paths[index].size() > 0
				&& !paths[index].get(0).equals(newPoint)) {
			paths[index].add(newPoint);
		} else if (!isEndPoint
				&& !paths[index].get(paths[index].size() - 1).equals(newPoint)) {
			paths[index].add(newPoint);
		}

	}

	public Point getLastPoint(int index) {
		return paths[index].get(paths[index].size() - 1);
	}

	public void removeLastPoint(int index) {
		paths[index].remove(paths[index].size() - 1);
	}

	public boolean isEdgePoint(int index, Point point) {
		for (int i = 0; i < 2; i++) {
			if (point.equals(level.points[i][index])) {
				return true;
			}
		}
		return false;
	}

	public boolean foundPipe(int pointsetIndex) {
		// A pipe counts as found once a path of two or more points ends on one of its end points.
		if (paths[pointsetIndex].size() >= 2
				&& isEdgePoint(pointsetIndex,
						getLastPoint(pointsetIndex))) {
			return true;
		}
		return false;
	}

	public void updateNrPipes() {
		level.nrPipes = 0;
		for (int i = 0; i < nrPoints; i++) {
			if (foundPipe(i)) {
				level.nrPipes++;
			}
		}
	}

	public void updateCompletness() {
		int count = 0;
		for (int i = 0; i < nrPoints; i++) {
			count += paths[i].size();
		}
		// Integer percent of cells covered, e.g. 20 path points on a 5-by-5 table give 2000 / 25 =
		// 80.
		level.completness = count * 100
				/ (GamePreferences.gameTableSize * GamePreferences.gameTableSize);
	}

	public void clearSolution() {
		for (int i = 0; i < nrPoints; i++) {
			paths[i].clear();
		}
		level.nrTries = 0;
		level.nrPipes = 0;
	}
}
