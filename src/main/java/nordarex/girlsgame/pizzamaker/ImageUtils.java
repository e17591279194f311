package nordarex.girlsgame.pizzamaker;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

	/**
	 * Writes the bitmap as a PNG into external storage, over the one saved before, and returns
	 * the file's path; null when it cannot be written.
	 */
	public static String SaveImage(Bitmap bitmap) {
		// Fixed name: every save goes to the same file.
		File file = new File(Environment.getExternalStorageDirectory(), "pizza.png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file.getPath();
	}
}
