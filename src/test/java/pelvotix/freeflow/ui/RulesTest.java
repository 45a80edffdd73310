/*
 * Robolectric tests check the game's rules through its own classes: level XML read by
 * XMLLevelParser, how a Solution grows and closes each pipe's path, and how GameSettings keeps
 * scores, completeness, solutions and solved counts in SharedPreferences. Each test starts from a
 * freshly parsed 3x3 level and from GameSettings bound to one preferences file.
 */
package pelvotix.freeflow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Point;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pelvotix.freeflow.GamePreferences;
import pelvotix.freeflow.util.XMLLevelParser;

/** The rules the jobs rest on: a pipe's path, the saved scores and solutions, the level files. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * The closing tag is left off so tests can append it for a whole file or cut the text short
	 * for a broken one.
	 */
	private static final String TWO_LEVELS = "<levels>\n"
			+ "<level size=\"3\" id=\"0\" pointsets=\"2\" unlocked=\"true\">\n"
			+ "<pointset>0 0 0 2</pointset>\n<pointset>1 0 2 2</pointset>\n</level>\n"
			+ "<level size=\"4\" id=\"1\" pointsets=\"1\">\n<pointset>3 3 0 1</pointset>\n</level>\n";

	private Level level;

	@Before
	public void setUp() {
		// The shared static colours and board size are set before setUp parses a level, and again
		// for every test.
		GamePreferences.colors = new int[] { 1, 2, 3 };
		GamePreferences.gameTableSize = 3;
		// Every save and load in these tests goes through this one preferences file, handed to
		// GameSettings as both reader and editor.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("t", 0);
		GameSettings.setUp(prefs, prefs.edit());
		// A fresh parse per test gives each test an empty solution on the 3x3 level.
		level = parse(TWO_LEVELS + "</levels>").get(0);
	}

	private static ArrayList<Level> parse(String xml) {
		// The XML is ASCII, so the default charset in getBytes does not change the bytes read.
		return new XMLLevelParser(new ByteArrayInputStream(xml.getBytes())).getLevels();
	}

	@Test
	public void parserReadsSizesEndsAndUnlockedFlags() {
		List<Level> levels = parse(TWO_LEVELS + "</levels>");
		assertEquals(2, levels.size());
		assertEquals(3, levels.get(0).tableSize);
		assertEquals(2, levels.get(0).nrPoints);
		// Points are indexed as end then pipe: pipe 1 is "1 0 2 2", so its first end,
		// points[0][1], is (1,0).
		assertEquals(new Point(1, 0), levels.get(0).points[0][1]);
		assertEquals(new Point(2, 2), levels.get(0).points[1][1]);
		assertTrue(levels.get(0).unlocked);
		assertFalse(levels.get(1).unlocked);
		assertEquals(new Point(0, 1), levels.get(1).points[1][0]);
		// a broken file keeps the levels read before the break
		assertEquals(1, parse(TWO_LEVELS.substring(0, TWO_LEVELS.indexOf("<level size=\"4\"")) + "<level").size());
	}

	@Test
	public void aPathRestartsFromAnEndAndIsCompleteOnlyAtTheOtherEnd() {
		Solution s = level.solution;
		s.addPoint(0, new Point(0, 0), true);
		s.addPoint(0, new Point(0, 1), false);
		// Adding the path's last point again leaves it at two points.
		s.addPoint(0, new Point(0, 1), false);
		assertEquals(2, s.paths[0].size());
		assertFalse(s.foundPipe(0));
		s.addPoint(0, new Point(0, 2), false);
		assertTrue(s.foundPipe(0));
		// touching an end restarts the path from it
		s.addPoint(0, new Point(0, 2), true);
		assertEquals(Arrays.asList(new Point(0, 2)), s.paths[0]);
		assertFalse(s.foundPipe(0));
		// a route back onto the end it started from does not close the pipe
		s.addPoint(0, new Point(0, 1), false);
		s.addPoint(0, new Point(0, 2), false);
		assertFalse(s.foundPipe(0));
	}

	@Test
	public void pipesAndCompletenessCountTheCoveredBoard() {
		Solution s = level.solution;
		for (Point p : new Point[] { new Point(0, 0), new Point(0, 1), new Point(0, 2) }) {
			s.addPoint(0, p, p.y == 0);
		}
		for (Point p : new Point[] { new Point(1, 0), new Point(1, 1), new Point(1, 2) }) {
			s.addPoint(1, p, p.y == 0);
		}
		s.updateNrPipes();
		s.updateCompletness();
		// Pipe 0 runs from end (0,0) to end (0,2), but pipe 1 stops at (1,2), short of its end
		// (2,2).
		assertEquals(1, level.nrPipes);
		// Six of nine cells are covered, and 600/9 rounds down to 66; after two more cells, 800/9
		// gives 88.
		assertEquals(66, level.completness);
		for (Point p : new Point[] { new Point(2, 1), new Point(2, 2) }) {
			s.addPoint(1, p, false);
		}
		s.updateNrPipes();
		s.updateCompletness();
		assertEquals(2, level.nrPipes);
		assertEquals(88, level.completness);
	}

	@Test
	public void bestScoreKeepsTheFewestMovesAndCompletenessTheMost() {
		// A score never saved loads as 0.
		assertEquals(0, GameSettings.loadBestScore("p", 1));
		GameSettings.saveBestScore("p", 1, 14);
		GameSettings.saveBestScore("p", 1, 12);
		GameSettings.saveBestScore("p", 1, 13);
		// 14, then 12, then 13 leaves 12, the fewest moves.
		assertEquals(12, GameSettings.loadBestScore("p", 1));
		GameSettings.saveCompletness("p", 1, 100);
		GameSettings.saveCompletness("p", 1, 40);
		assertEquals(100, GameSettings.loadCompletness("p", 1));
	}

	@Test
	public void aSavedSolutionLoadsBackPathByPath() {
		// A solution never saved loads as null.
		assertNull(GameSettings.loadSolution("p", 2));
		level.solution.addPoint(0, new Point(0, 0), true);
		level.solution.addPoint(0, new Point(0, 1), false);
		level.solution.addPoint(1, new Point(2, 2), true);
		GameSettings.saveSolution("p", 2, level.solution);
		Solution loaded = GameSettings.loadSolution("p", 2);
		// The count of pipes comes back as 2, even though pipe 1 holds only one point.
		assertEquals(2, loaded.nrPoints);
		assertEquals(level.solution.paths[0], loaded.paths[0]);
		assertEquals(level.solution.paths[1], loaded.paths[1]);
	}

	@Test
	public void solvedCountKeepsTheHigherPerSizeAndTime() {
		GameSettings.updateSolved(5, 60, 3);
		GameSettings.updateSolved(5, 60, 2);
		GameSettings.updateSolved(6, 60, 7);
		assertEquals(3, GameSettings.loadSolved(5, 60));
		// Size 6 and the never-saved size 5 at time 30 leave size 5 at time 60 untouched.
		assertEquals(0, GameSettings.loadSolved(5, 30));
	}
}
