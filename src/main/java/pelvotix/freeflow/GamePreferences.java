/*
 * Holds game state in static fields and loads level data from assets. setUp must run before any
 * level lookup. It records the screen's pixel size and turns the colors string array into packed
 * color ints. It then parses the asset "<id>.xml" for each id in LevelPack.packs into levels, and
 * five time-pack files into levels2. Lookups turn the selected packId into an index in
 * LevelPack.packs and read levels at that index, so packId and level must already be set.
 */
package pelvotix.freeflow;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import pelvotix.freeflow.ui.GameSettings;
import pelvotix.freeflow.ui.Level;
import pelvotix.freeflow.util.XMLLevelParser;

public class GamePreferences {
	
	public static int gameTableSize;	
	public static int tableIndex = 0;
	public static int level = 0;
	public static int packColor = 0;
	public static String packId; // Name of the pack to be executed
	public static String packName; // The name of the pack in text format
	public static ArrayList<Level>[] levels; // All the levels(Together with the packs -- Sets)
	public static ArrayList<Level>[] levels2; // Levels of the time packs
	public static int screenWidth; // pixel width of the screen
	public static int screenHeight; // pixel height of the screen
	public static boolean stopTimersPending = false;
	public static int timeToPlay = 0;
	public static int[] colorImages;
	public static int[] colors; // pipe colors
	public static int gameType = -1;
	
	/**
	 * Find out the pack index based on the pack id
	 * should be used in strict conditions
	 */
	public static int packIndexFromId() {
		// This is a linear scan that needs an exact string match. For example, packId
		// "0020_regular" returns 1, and an id not in the list returns -1.
		for (int i = 0; i < LevelPack.packs.length; i ++) {
			if (LevelPack.packs[i].compareTo(GamePreferences.packId) == 0) {
				return i;
			}
		}
		return -1;
	}
	
	public static Level getCurrentLevel() {
		// The result of packIndexFromId indexes levels directly, which works because setUp filled
		// levels in LevelPack.packs order. A result of -1 makes the array access throw.
		return levels[packIndexFromId()].get(level);	
	}
	
	public static Level getLevel(int index) {
		return levels[packIndexFromId()].get(index);
	}
	
	public static void setUp(Activity context) {
		
		DisplayMetrics dm = new DisplayMetrics();
	    context.getWindowManager().getDefaultDisplay().getMetrics(dm);

	    // Set screen size
	    screenWidth = dm.widthPixels;
	    screenHeight = dm.heightPixels;
	    
	    String[] colorsStr = context.getResources().getStringArray(R.array.colors);
	    colors = new int[colorsStr.length];
	    
	    for (int i = 0; i < colorsStr.length; i++) {
	    	colors[i] = Color.parseColor(colorsStr[i]);
	    }
		
		// There is one slot per pack id, so levels[i] always holds the levels of
		// LevelPack.packs[i].
		levels = new ArrayList[LevelPack.packs.length];
	    for (int file = 0; file < levels.length; file++) {
	    	levels[file] = new ArrayList<Level>();
	    	XMLLevelParser parser = null;
	    	try {
				// The asset name is the pack id plus ".xml", for example "0010_starter.xml".
				InputStream in = context.getAssets().open(LevelPack.packs[file]+".xml");
				parser = new XMLLevelParser(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
	    	levels[file] = parser.getLevels();
	    	
	    	// Levels flagged unlocked in the XML are registered with GameSettings by pack id and
	    	// position.
	    	for(int i = 0; i < levels[file].size(); i++) {
	    		if (levels[file].get(i).unlocked) {
	    			GameSettings.setUnlocked(LevelPack.packs[file], i);
	    		}
	    	}
	    }
	    
	    levels2 = new ArrayList[5];
	    for (int file = 0; file < levels2.length; file++) {
	    	levels2[file] = new ArrayList<Level>();
	    	XMLLevelParser parser = null;
	    	try {
				// As file runs from 0 to 4, the names run from timepack5.xml to timepack9.xml.
				InputStream in = context.getAssets().open("timepack"+(file + 5)+".xml");
				parser = new XMLLevelParser(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
	    	levels2[file] = parser.getLevels();
	    }
	    
	}

	public static int getRandomColor() {
		// Math.random is in [0,1), so the truncated product lies in 0..length-1. For example, with
		// 8 colors, 0.99 * 8 = 7.92 truncates to index 7.
		return colors[(int) (Math.random() * colors.length)];
	}
}
