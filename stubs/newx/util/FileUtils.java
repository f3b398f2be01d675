// Stand-in replacement of the newx framework, written from the app's calls.
package newx.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

	/** Writes data to file; false when it can't be written. */
	public static boolean saveToFile(byte[] data, File file) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
