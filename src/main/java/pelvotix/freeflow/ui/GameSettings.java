/*
 * Static wrapper over one SharedPreferences store that holds options, per-level records and saved
 * solutions. setUp must run before any other call, since both fields start null. Per-level keys
 * join a style string and an id and then add a suffix; for example, style "p" and id 2 give
 * "p2completness_key". Record writers keep the better value, and every public writer commits at
 * once.
 */
package pelvotix.freeflow.ui;

import android.content.SharedPreferences;
import android.graphics.Point;

import java.util.ArrayList;

public class GameSettings {
	public static final String PREFS_NAME = "options";
	private static SharedPreferences settings = null;
	private static SharedPreferences.Editor editor = null;

	public static final String SOUND_KEY = "sound_key";
	public static final String DBACKGROUND_KEY = "dbkgrnd_key";
	public static final String CURSOR_KEY = "cursor_key";
	public static final String AUTOPATH_KEY = "autopath_key";

	public static final String BESTSCORE_KEY = "bestscore_key";
	public static final String COMPLETNESS_KEY = "completness_key";
	public static final String POINTSETS_KEY = "pointsets_key";
	public static final String SOLUTIONSAVED_KEY = "solutionsaved_key";
	public static final String UNLOCKED_KEY = "unlocked_key";
	
	public static final String LISTSIZE_KEY = "listsize_key";
	public static final String THEMESOUND_KEY= "themes_key";
	
	public static final String LIST = "l";	
	public static final String X = "x";
	public static final String Y = "y";	
	public static final String SHAPE_TYPE = "shape_type";	
	public static final String SOLVED_KEY = "solved_key";	

	public static void setUp(SharedPreferences prefs, SharedPreferences.Editor ed) {
		settings = prefs;
		editor = ed;
	}

	public static void writeString(String key, String value) {
		editor.putString(getKey(key), value);
		editor.commit();
	}

	public static void writeBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}
	public static void writeInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}	

	public static String getString(String key) {
		return settings.getString(getKey(key), "");
	}

	public static String getStringOrDeffault(String key, String deffaultValue) {
		return settings.getString(getKey(key), deffaultValue);
	}

	public static boolean getBoolean(String key) {
		return settings.getBoolean(key, false);
	}

	public static boolean getBooleanOrDeffault(String key,
			boolean deffaultValue) {
		return settings.getBoolean(getKey(key), deffaultValue);
	}
	public static int getInt(String key) {
		return settings.getInt(key, 0);
	}
	public static int getIntOrDeffault(String key,
			int deffaultValue) {
		return settings.getInt(key, deffaultValue);
	}

	/**
	 * Returns the key unchanged; some accessors pass through it and others use the key directly,
	 * with the same result.
	 */
	private static String getKey(String key) {		
		return key;
	}	

	/**
	 * Here the style is the table size and the id is the play time passed in: size 7 and 60 read
	 * "760solved_key".
	 */
	public static int loadSolved(int id,int time) {
		return settings.getInt(getCK(id+"",time)+ SOLVED_KEY, 0);	
		
	}	
	
	public static void updateSolved(int id,int time, int newValue) {
		editor.putInt(getCK(id+"",time) + SOLVED_KEY, Math.max(loadSolved(id,time), newValue));
		editor.commit();
	}	
	public static boolean isUnlocked(String style, int id) {
		return settings.getBoolean(getCK(style, id) + UNLOCKED_KEY, false);		
	}
	public static void setUnlocked(String style, int id) {
		editor.putBoolean(getCK(style, id) + UNLOCKED_KEY, true);
		editor.commit();
	}
	
	
	public static int loadBestScore(String style, int id) {
		return settings.getInt(getCK(style, id) + BESTSCORE_KEY, 0);		
	}
	
	public static int loadCompletness(String style, int id) {
		return settings.getInt(getCK(style, id) + COMPLETNESS_KEY, 0);		
	}
	
	public static boolean loadHasSolution(String style,int id) {
		return settings
				.getBoolean(getCK(style, id) + SOLUTIONSAVED_KEY, false);		
	}
	
	public static void saveCompletness(String style,int id,int newValue) {
		// Keeps the maximum, so with 80 stored and 60 passed the record stays 80.
		editor.putInt(getCK(style, id) + COMPLETNESS_KEY, Math.max(newValue,loadCompletness(style, id)));
		editor.commit();
	}
	
	/**
	 * A stored 0 means no score yet, so the first value is taken as is. After that the lower value
	 * wins: with 14 stored, a new 12 saves 12, while a new 20 keeps 14.
	 */
	public static void saveBestScore(String style,int id,int newValue) {
		int old = loadBestScore(style, id);
		if(old == 0) old=newValue;
		editor.putInt(getCK(style, id) + BESTSCORE_KEY, Math.min(newValue,old));
		editor.commit();
	}			

	/**
	 * Writes the list length, then one x key and one y key per point, such as "p2l0listsize_key"
	 * and "p2l0x3" for point 3 of path 0. It does not commit and leaves that to saveSolution.
	 */
	private static void saveList(String style,int id, int index, ArrayList<Point> list) {
		editor.putInt(getCK(style, id) + LIST + index + LISTSIZE_KEY, list.size());

		for (int i = 0; i < list.size(); i++) {
			editor.putInt(getCK(style, id) + LIST + index + X + i, list.get(i).x);
			editor.putInt(getCK(style, id) + LIST + index + Y + i, list.get(i).y);
		}
	}	

	public static void saveSolution(String style,int id,Solution solution) {
		editor.putInt(getCK(style, id) + POINTSETS_KEY, solution.nrPoints);
		// Paths are written for each index below nrPoints and the saved flag is set last, all in
		// one commit.
		for (int i = 0; i < solution.nrPoints; i++) {
			saveList(style,id,i, solution.paths[i]);
		}
		editor.putBoolean(getCK(style, id) + SOLUTIONSAVED_KEY, true);
		editor.commit();
	}	

	private static ArrayList<Point> loadList(String style,int id, int index) {
		ArrayList<Point> list = new ArrayList<Point>();
		int listSize = settings.getInt(getCK(style, id) + LIST + index+ LISTSIZE_KEY, 0);
		// A missing length reads as 0 and yields an empty list; missing coordinates read as 0.
		for (int i = 0; i < listSize; i++) {
			int x = settings.getInt(getCK(style, id) + LIST + index+ X + i, 0);
			int y = settings.getInt(getCK(style, id) + LIST + index+ Y + i, 0);
			list.add(new Point(x, y));
		}
		return list;
	}	

	public static Solution loadSolution(String style,int id) {
		Solution sol;
		if(!loadHasSolution(style, id)) {
			// Without the saved flag the caller gets null rather than an empty solution.
			sol=null;
		} else {
		// Defaults to one path if the count key is missing.
		int ps = settings.getInt(getCK(style, id) + POINTSETS_KEY, 1);
		sol = new Solution(null,ps);
		for (int i = 0; i < ps; i++) {
			sol.paths[i] = loadList(style,id,i);
		}
		}
		return sol;
	}	
	
	private static String getCK(String style, int id) {
		return style+id;
	}

	public static void saveShapeType(int shapeType) {
		editor.putInt(SHAPE_TYPE,shapeType);
		editor.commit();			
	}
	public static int getShapeType() {
		return settings.getInt(SHAPE_TYPE,0);
	}
}
