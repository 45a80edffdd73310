/*
 * Holds one puzzle: points[0][i] and points[1][i] are the ends of pipe i, so nrPoints counts
 * pipes; each pipe gets a GamePreferences color and the level an empty Solution.
 */
package pelvotix.freeflow.ui;

import android.graphics.Point;

import pelvotix.freeflow.GamePreferences;

public class Level {
	public Point[][] points; 
	public int nrTries;
	public int nrPoints;
	public int nrPipes;
	public int completness;
	public int best;
	public Solution solution;
	public int tableSize;
	public int[] colors;
	public String[] labels;
	public boolean unlocked = false;
	
	public Level(Point[][] points) {
		this.points = points;
		nrTries = 0;
		nrPipes = 0;
		nrPoints = points[0].length;
		colors = new int[nrPoints];
		for(int i=0;i<nrPoints;i++){
			colors[i] = GamePreferences.colors[i];
		}
		solution = new Solution(this, nrPoints);
	} 

}
