/*
 * Reads the start of a text file at the root of external storage and returns it as a string. It
 * uses one static reader, which is opened, read once and closed on each call.
 */
package setting;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class SDCardSetting {
	static FileReader inFile = null;

	private static void initialize(String FILE){
		try {
			File root = Environment.getExternalStorageDirectory();
			if (root.canRead()){
				File gpxfile = new File(root, FILE);
				inFile = new FileReader(gpxfile);
			}
		} catch (IOException e) {
			Log.e("LogToSD", "Could not read from file: " + e.getMessage());
		}
	}
	
	public static String readStageInfo (String FILE){
		String res = null;
		if (inFile == null){
		initialize(FILE);
		}
		if (inFile == null){
			return null;
		}
		int bytesRead;
		char[] buf=new char[1024];
		try {
			// A single read returns at most 1024 characters; an empty file leaves res null.
			bytesRead = inFile.read(buf);
			if (bytesRead>0){
			char[] resbuf = new char[bytesRead];
			for (int i=0; i<bytesRead; i++){
				resbuf[i] = buf[i];
			}
			res = new String(resbuf);
			} 
		} catch (IOException e) {
			Log.d("WSW", "Could not open from file " + FILE);
		}
		// Closing and nulling the reader here makes the next call open its file again.
		shutdown();
		return res;
	}
	
	private static void shutdown(){
		if (inFile != null){
		try {
			inFile.close();
		} catch (IOException e) {
			Log.e("LogToSD", "Could not close file: " + e.getMessage());
		}
		inFile = null;
		}
	}
}
