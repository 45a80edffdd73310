/*
 * Reads an XML level list from a stream in the constructor and turns each level element into a
 * Level holding pairs of endpoints, its table size and unlocked flag. The constructor steps an
 * XmlPullParser event by event and calls parseTag, which stores the current tag name, attributes
 * and text in shared fields that the loop then reads. getLevels returns the collected list. A
 * parser or IO exception ends reading but keeps the levels already built.
 */
package pelvotix.freeflow.util;

import android.graphics.Point;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import pelvotix.freeflow.ui.Level;

public class XMLLevelParser {
	protected XmlPullParser xmlpullparser;
	ArrayList<Level> levels;

	private String startTag, endTag;
	private final String SIZE_ATTR = "size";
	private final String ID_ATTR = "id";
	private final String POINTSET_ATTR = "pointsets";
	private final String UNLOCKED_ATTR = "unlocked";
	private final String LEVEL_TAG = "level";
	private final String POINTSET_TAG = "pointset";
	private String tableSizeS, idS, pointsetsS, unlockedS;
	private int tableSize, id, pointsets;
	private boolean unlocked;
	private Point[][] points;
	private Point p1, p2;
	private String[] pointtSet;

	public XMLLevelParser(InputStream in) {
		levels = new ArrayList<Level>();
		XmlPullParserFactory factory = null;
		try {
			factory = XmlPullParserFactory.newInstance();
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		}
		factory.setNamespaceAware(true);
		try {
			xmlpullparser = factory.newPullParser();
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		}

		try {
			xmlpullparser.setInput(in, "UTF-8");
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		}
		int eventType = 0;
		try {
			eventType = xmlpullparser.getEventType();
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		}

		while (eventType != XmlPullParser.END_DOCUMENT) {
			try {
				parseTag(eventType);
				eventType = xmlpullparser.next();
				// parseTag sets startTag to empty for any non-start event, so this skips events
				// until a level element is seen. Its attributes stay in the string fields while
				// eventType already points past that element.
				while (!startTag.equals(LEVEL_TAG)) {
					parseTag(eventType);
					eventType = xmlpullparser.next();
					if (eventType == XmlPullParser.END_DOCUMENT)
						break;
				}
				if (eventType == XmlPullParser.END_DOCUMENT)
					break;
				tableSize = Integer.parseInt(tableSizeS);
				id = Integer.parseInt(idS);
				pointsets = Integer.parseInt(pointsetsS);
				// A missing unlocked attribute means the level is locked.
				if (unlockedS == null)
					unlocked = false;
				else
					unlocked = Boolean.parseBoolean(unlockedS);
				int cur = 0;
				// Row 0 holds each pointset's first endpoint and row 1 its second, so column cur
				// is one pair.
				points = new Point[2][pointsets];

				do {
					parseTag(eventType);
					eventType = xmlpullparser.next();
					if (startTag.equals(POINTSET_TAG)) {
						// The event after a pointset start tag is its text, which parseTag splits
						// on single spaces; "1 2 3 4" gives the points (1,2) and (3,4).
						parseTag(eventType);
						eventType = xmlpullparser.next();
						p1 = new Point(Integer.parseInt(pointtSet[0]), Integer.parseInt(pointtSet[1]));
						p2 = new Point(Integer.parseInt(pointtSet[2]), Integer.parseInt(pointtSet[3]));
						points[0][cur] = p1;
						points[1][cur] = p2;
						cur++;
					}
				} while(cur< points[0].length && eventType != XmlPullParser.END_DOCUMENT);
				Level level = new Level(points);
				level.tableSize = this.tableSize;
				level.unlocked = this.unlocked;
				levels.add(level);
				continue;
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// a parse error ends reading
			break;
		}
	}

	/**
	 * Resets both names first, so a tag name left from an earlier event never matches. Attribute
	 * fields are overwritten only on start tags, and get null for absent attributes.
	 */
	void parseTag(int eventType) {
		startTag = "";
		endTag = "";
		switch (eventType) {
		case XmlPullParser.START_TAG:
			startTag = xmlpullparser.getName();
			tableSizeS = xmlpullparser.getAttributeValue(null, SIZE_ATTR);
			idS = xmlpullparser.getAttributeValue(null, ID_ATTR);
			pointsetsS = xmlpullparser.getAttributeValue(null, POINTSET_ATTR);
			unlockedS = xmlpullparser.getAttributeValue(null, UNLOCKED_ATTR);
			break;
		case XmlPullParser.END_TAG:
			endTag = xmlpullparser.getName();
			break;
		case XmlPullParser.TEXT:
			pointtSet = xmlpullparser.getText().split(" ");
			break;
		}
	}

	public ArrayList<Level> getLevels() {
		return levels;
	}

}
