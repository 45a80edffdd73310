/*
 * Shows the list of level packs and records the pack the player picks. The three static arrays run
 * in parallel: entry i of packs, packNames and levelSizes describe one pack, so they must keep the
 * same order and at least as many names and sizes as ids. initView reads all three by the same
 * index. The constructor builds one row per pack. A tap on a row copies that pack's id, shown name
 * and text color into GamePreferences and pushes the level picker onto MainActivity's stack.
 */
package pelvotix.freeflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pelvotix.freeflow.activity.MainActivity;
import pelvotix.freeflow.ui.CustomButton;

public class LevelPack extends LinearLayout implements Reset {

	/**
	 * Each id is also the stem of the pack's XML asset name. In LevelPicker, the part before the
	 * underscore selects the layout zpack_<prefix>.
	 */
	public static String[] packs = {
		"0010_starter",
		"0020_regular",
		"0030_feeltheflow",
		"0040_largeflowpart1",
		"0041_largeflowpart2",
		"0050_extra1",
		"0060_tablet1",
		"0061_tablet2",
		"0070_mixed1",
		"0071_mixed2"
	}; // Pack ids
	
	public static String[] packNames = { 
		"Beginner Pack",
		"Beginner's Revenge",
		"The Flow ",
		"The great encounter",
		"The great encounter 2",
		"Flows Battle",
		"Table Challenge",
		"Tablet Challenge 2",
		"Big Flows",
		"Mixing The Flow"
	}; // Pack formatted text names
	
	public static String[] levelSizes = {
		"5x5",
		"5x5 to 9x9",
		"5x5 up to 9x9",
		"9x9",
		"9x9",
		"5x5 up to 9x9",
		"10x10 up to 14x14",
		"10x10 up to 14x14",
		"7x7 up to 9x9",
		"7x7 up to 9x9"
	}; // Board sizes for each pack
	
	private CustomButton mGoBack;
	
	public LevelPack(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView() {
		Context context = getContext();
		LayoutInflater mInflater = LayoutInflater.from(context);
		mInflater.inflate(R.layout.level_pack_layout, this);

		mGoBack = (CustomButton) findViewById(R.id.go_back);
		mGoBack.setOnClickListener(goBackClickListener);
		
		LinearLayout levels_container = (LinearLayout) findViewById(R.id.levels_container);
		for (int i = 0; i < packs.length; i ++) {
			LinearLayout level_row = (LinearLayout) mInflater
					.inflate(R.layout.level_row, null);
			
			String pack_id = packs[i];
			// Only the text before the first hyphen is kept. A name without a hyphen, such as
			// "Beginner Pack", is kept whole.
			String pack_name = packNames[i].split("-")[0];
			String pack_descr = levelSizes[i];
			
			CustomButton level_description = (CustomButton) level_row.findViewById(R.id.level_description);
			level_description.setText(pack_name);
			level_description.initialize();
			level_description.setPack(pack_name);
			level_description.setPack(pack_id);
			level_description.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The handler reads everything from the tapped button rather than from the
					// arrays, so the stored pack, text and color must be set on the button in this
					// loop.
					GamePreferences.packId = ((CustomButton)v).getPack();
					GamePreferences.packName = (String) ((CustomButton)v).getText();
					GamePreferences.packColor = ((CustomButton)v).getCurrentTextColor();
					
					// LevelPicker's reset reads packId and packColor, so both are assigned before
					// the picker is pushed.
					MainActivity.pushStack(R.id.level_picker, true, true);
				}
			});
			

			TextView level_details = (TextView) level_row
					.findViewById(R.id.level_details);
			level_details.setText(pack_descr);
			
			levels_container.addView(level_row);
		}
	}

	/**
	 * The list depends only on the static arrays and is built once in the constructor, so
	 * re-entering needs no work.
	 */
	@Override
	public void reset(boolean forward) {
		
	}
	
	/**
	 * Back pops this screen off MainActivity's stack.
	 */
	private OnClickListener goBackClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			MainActivity.popStack(true);
		}
	};
}
