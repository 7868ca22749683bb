/*
 * Stores and loads one byte array, either as a file at path or, after initSQL, as row 1 of the
 * SQLDB seed table. One shared instance comes from getSaveLoad. File mode needs setPath first,
 * since path starts out null. The class also deletes save files and writes bitmaps as PNG.
 */
package myFun;

import android.graphics.Bitmap;
import android.os.Environment;

import com.zenvetix.andengine.WSWAndEngineActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveLoad
{

	private static SaveLoad instance;
	public String path;
	private SQLDB sqldb;
	/**
	 * Only initSQL sets this flag, and nothing in this class clears it.
	 */
	private boolean ISUseSQL = false;

	// Construction
	public static SaveLoad getSaveLoad()
	{
		if (instance == null)
		{
			instance = new SaveLoad();
			System.out.println("\u4fdd\u5b58\u6570\u636e\u6ca1\u6709\u6307\u5b9a\u8def\u5f84\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014Check");
		}
		return instance;
	}

	// 设定路径
	public void setPath(String name, boolean ISSDFlag) // 文件位置/
	{
		// name is appended with no separator, so it should start with a slash; the files dir plus
		// /save.dat gives a file inside that dir.
		if (ISSDFlag)
			path = getSDPath() + name;
		else
			path = getPath() + name;
	}

	// 获得私有区路径
	public String getPath()
	{
		if(WSWAndEngineActivity.getInstance() != null && WSWAndEngineActivity.getInstance().getFilesDir() != null)
			return WSWAndEngineActivity.getInstance().getFilesDir()
					.getAbsolutePath();
		else
			return this.getSDPath();
	}

	// 获得共有区路径
	public String getSDPath()
	{
		File sdDir = null; // 首先判断sd卡存在不
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist)// 如果SD卡存在
		{
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		else if (WSWAndEngineActivity.getInstance() != null && WSWAndEngineActivity.getInstance().getFilesDir() != null)
		{
			sdDir = WSWAndEngineActivity.getInstance().getFilesDir();// 没有SD卡时用私有区
		}
		// The choice runs in order: the external storage root when mounted, else the app files
		// dir, else an empty string. With an empty string, setPath leaves name alone as a relative
		// path.
		return sdDir == null ? "" : sdDir.toString();
	}
	
	//存盘
	public boolean save(byte[] data)
	{
		// SQL mode keeps one row, ID 1, and it opens and closes the database around each call.
		// Returns false when the data could not be stored.
		if(ISUseSQL)
		{
			sqldb.open();
			sqldb.CleanSeedTable();
			boolean saved = sqldb.insertSeedItem(1, data); 
			sqldb.close();	
			return saved;
		}
		else
		{
			try
			{
				File file = new File(path);//创建文件对象
				// Deleting and recreating the file means the append-mode stream below starts from
				// empty, so the file holds only this data.
				if(file.exists())
					file.delete();
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file, true);
				DataOutputStream dos = new DataOutputStream(fos);
				dos.write(data);
				dos.close();

				fos.close();
				return true;
			} catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}
		}
	}
	
	public void initSQL()
	{
		// The one-argument SQLDB constructor keeps the default file name and version 1.
		sqldb = new SQLDB(WSWAndEngineActivity.getInstance());
		ISUseSQL = true;
	}

	//存盘的读取
	public byte[] load()
	{
		byte[] data = null;
		if(ISUseSQL)
		{
			sqldb.open();
			data = sqldb.GetSeedItem(1); 
			sqldb.close();
		}
		else
		{
			try
			{
				FileInputStream fis = new FileInputStream(path);
				DataInputStream dis = new DataInputStream(fis);
				// The buffer is sized by available() and filled by a single read. If opening the
				// file fails, data stays null.
				data = new byte[dis.available()];
				dis.read(data, 0, data.length);

				dis.close();
				fis.close();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return data;
	}
	
	//删除数据
	public void removeData()
	{
		File file = new File(path);
		file.delete();
	}
	
	public void removeData(String path)
	{
		System.out.println("删除进度" + getPath() + path);
		// path here is relative to getPath, and no separator is added between them.
		File file = new File(getPath() + path);
		file.delete();
	}
	
	//保存PNG截屏
	public void SavePNG(int x, int y, int w, int h, String path, String fileName, Bitmap bmp)
	{
		try
		{
			FileOutputStream fos = new FileOutputStream(path + "/" + fileName);
			// The whole bitmap is written. PNG is lossless, so the quality of 100 has no effect.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			try
			{
				fos.flush();
			} 
			catch (IOException e)
			{
				e.printStackTrace();
			}
			try
			{
				fos.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		} 
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
	}
}
