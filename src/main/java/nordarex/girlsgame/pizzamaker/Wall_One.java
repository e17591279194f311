/*
 * Shows one category of images in a grid and hands the tapped one back to the caller as an
 * activity result. The caller's "index" extra, 1 to 7, picks both the row of IMAGES to show and
 * the key in EXTRAS under which the chosen drawable id is returned, along with the index itself as
 * "index1". Backing out sets no result, so the caller receives RESULT_CANCELED.
 */
package nordarex.girlsgame.pizzamaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Picker for one category of Cake_One: shows the category's images and returns the one tapped.
 */
public class Wall_One extends Activity {

	// By "index" 1..7: the extra that Cake_One reads, and the images to pick from
	static final String[] EXTRAS = { "wall_id", "plate_id", "base_id", "candle_id",
			"kkcandle_id", "kkcandies_id", "kkfruit_id" };
	/**
	 * Rows must stay in the same order as EXTRAS, seven of each. Row lengths differ (13, 18, 15,
	 * 5, 27, 10 and 10), and the grid takes its count from the row, so adding an image to a row
	 * needs no other change.
	 */
	static final int[][] IMAGES = {
		{ R.drawable.table_1, R.drawable.table_2, R.drawable.table_3, R.drawable.table_4,
			R.drawable.table_5, R.drawable.table_6, R.drawable.table_7, R.drawable.table_8,
			R.drawable.table_9, R.drawable.table_10, R.drawable.table_11, R.drawable.table_12,
			R.drawable.table_13 },
		{ R.drawable.pan_1, R.drawable.pan_2, R.drawable.pan_3, R.drawable.pan_4,
			R.drawable.pan_5, R.drawable.pan_6, R.drawable.pan_7, R.drawable.pan_8,
			R.drawable.pan_9, R.drawable.pan_10, R.drawable.pan_11, R.drawable.pan_12,
			R.drawable.pan_13, R.drawable.pan_14, R.drawable.pan_15, R.drawable.pan_16,
			R.drawable.pan_17, R.drawable.pan_18 },
		{ R.drawable.base1, R.drawable.base2, R.drawable.base4, R.drawable.base5,
			R.drawable.base6, R.drawable.base_07, R.drawable.base_08, R.drawable.base_09,
			R.drawable.base_10, R.drawable.base_11, R.drawable.base_12, R.drawable.base_13,
			R.drawable.base_14, R.drawable.base_15, R.drawable.base_16 },
		{ R.drawable.cheese_1, R.drawable.cheese_2, R.drawable.cheese_3, R.drawable.cheese_4,
			R.drawable.cheese_5 },
		{ R.drawable.cut_1, R.drawable.cut_2, R.drawable.cut_3, R.drawable.cut_4,
			R.drawable.cut_5, R.drawable.cut_6, R.drawable.cut_7, R.drawable.cut_8,
			R.drawable.cut_9, R.drawable.cut_10, R.drawable.cut_11, R.drawable.cut_12,
			R.drawable.cut_13, R.drawable.cut_14, R.drawable.cut_15, R.drawable.cut_16,
			R.drawable.cut_17, R.drawable.cut_18, R.drawable.cut_19, R.drawable.cut_20,
			R.drawable.cut_21, R.drawable.cut_22, R.drawable.cut_23, R.drawable.cut_24,
			R.drawable.cut_25, R.drawable.cut_26, R.drawable.cut_27 },
		{ R.drawable.meat_1, R.drawable.meet_2, R.drawable.meat_3, R.drawable.meat_4,
			R.drawable.meat_5, R.drawable.meat_6, R.drawable.meat_7, R.drawable.meat_8,
			R.drawable.meat_9, R.drawable.meat_10 },
		{ R.drawable.fruit_1, R.drawable.fruit_2, R.drawable.fruit_3, R.drawable.fruit_4,
			R.drawable.fruit_5, R.drawable.fruit_6, R.drawable.fruit_7, R.drawable.fruit_8,
			R.drawable.fruit_9, R.drawable.fruit_10 } };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wall);

		// With no extra the first category is shown; an index outside 1 to 7 makes IMAGES[index -
		// 1] throw. Both values are final because the adapter and the click listener below capture
		// them.
		final int index = getIntent().getIntExtra("index", 1);
		final int[] images = IMAGES[index - 1];

		GridView grid = (GridView) findViewById(R.id.wall_gridview);
		grid.setAdapter(new BaseAdapter() {

			public int getCount() {
				return images.length;
			}

			public Object getItem(int position) {
				return images[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused as it is, so every property is set again below, not
				// only on a new ImageView.
				ImageView iv = convertView == null ? new ImageView(Wall_One.this) : (ImageView) convertView;
				// The height equals the grid's column width, which makes each cell square whatever
				// the picture's own shape.
				iv.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT,
						((GridView) parent).getColumnWidth()));
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				iv.setImageResource(images[position]);
				return iv;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent result = new Intent();
				result.putExtra("index1", index);
				// Example: index 1 and a tap on position 2 return "index1" = 1 and "wall_id" =
				// R.drawable.table_3.
				result.putExtra(EXTRAS[index - 1], images[position]);
				// The result must be set before finish() for the caller to receive it.
				setResult(RESULT_OK, result);
				finish();
			}
		});
	}
}
