/*
 * Keeps one shared table of named values, each tagged with a one-byte type code, and converts it
 * to and from a binary record stream. loadData reads records of name, type byte and payload
 * through getData until the end-marker name, storing value and type in two tables keyed by the
 * same name. putData adds entries the same way, and packToByteArray writes the entries back in
 * that layout followed by the marker. Because getIO hands out a single instance, loaded and put
 * entries accumulate until ReSet replaces both tables. getByteArray and getWordsString read
 * classpath resources into bytes or text.
 */
package myFun;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class StreamManager
{
	/**
	 * Type codes are written as the single byte after each name, and getData and packToByteArray
	 * both switch on them, so a code must keep its value for existing streams to load; the codes
	 * are not contiguous.
	 */
	public static final byte DATA_TYPE_INTEGER = 1;
	public static final byte DATA_TYPE_STRING = 2;
	public static final byte DATA_TYPE_ARRAY = 3;
	public static final byte DATA_TYPE_DARRAY = 4;
	public static final byte DATA_TYPE_DATE = 6;
	public static final byte DATA_TYPE_THREAD_ARRAY = 13;
	public static final byte DATA_TYPE_SHORT_ARRAY = 14;
	public static final byte DATA_TYPE_SHORT_D_ARRAY = 15;
	public static final byte DATA_TYPE_SHORT_T_ARRAY = 16;
	public static final byte DATA_TYPE_BOOLEAN = 7;
	public static final byte DATA_TYPE_BYTE = 17;
	public static final byte DATA_TYPE_LONG = 10;
	
	public static final byte DATA_TYPE_BOOLEAN_ARRAY = 11;
	public static final byte DATA_TYPE_BYTEARRAY = 5;
	public static final byte DATA_TYPE_IMAGE = 8;
	public static final byte DATA_TYPE_SHORT = 9;

	/**
	 * packToByteArray writes this name last, and loadData stops when it reads it, so an entry
	 * stored under this name would end loading early.
	 */
	private static final String END_TAG = "*_E_O_F_*";

	/**
	 * Data and Able share keys; packToByteArray casts Able's value to Byte for each key of Data,
	 * so every name in Data needs a type in Able.
	 */
	private Hashtable<String, Object> Data;			//储存 数据
	private Hashtable<String, Object> Able;			//储存 数据类型
	/**
	 * Only CreateAbleArray touches this, creating it lazily on its first call.
	 */
	private Vector<Byte> AbleArray;
	
	private static StreamManager instance = null;

	private StreamManager()
	{
		System.out.println("进入构造");
		ReSet();
	}

	/**
	 * Creates the instance on first call; the constructor runs ReSet, so both tables exist before
	 * any load or put.
	 */
	public static StreamManager getIO()
	{
		if (instance == null)
		{
			instance = new StreamManager();
		}
		return instance;
	}

	/**
	 * Drops all entries by replacing both tables with empty ones; AbleArray is left unchanged.
	 */
	public void ReSet()
	{
		Data = new Hashtable<String, Object>();				//初始化 数据
		Able = new Hashtable<String, Object>();				//初始化 类别
		System.out.println("构造完毕！！！！！！");
	}

	/**
	 * Parses an in-memory record stream, such as the output of packToByteArray.
	 */
	public void loadData(byte[] data)
	{
		ByteArrayInputStream bis = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bis);
		loadData(dis);
	}

	/**
	 * getResourceAsStream resolves a path without a leading slash against the package of String,
	 * and gives null for a missing resource, so the returned stream then fails only when read;
	 * nothing is parsed here.
	 */
	public DataInputStream loadData(String srcPath)
	{
		InputStream is = "a".getClass().getResourceAsStream(srcPath);
		return new DataInputStream(is);
		
	}
	
	/**
	 * A later record with an already-loaded name replaces the earlier value and type; the stream
	 * is closed only after the marker is reached.
	 */
	public void loadData(DataInputStream dis)
	{
		String name=null;
		try
		{
			name = dis.readUTF();			//读取数据
			while (!name.equals(END_TAG))	//如果不为“*_E_O_F_*”
			{
				byte type = dis.readByte();	//读数据的类型

				Able.put(name, new Byte(type));
				// getData consumes exactly one payload, so the next readUTF lands on the next
				// name; for an unknown type it reads nothing and returns null, which Hashtable.put
				// rejects with a NullPointerException.
				Data.put(name, getData(dis, type));

				name = dis.readUTF();
			}
			dis.close();
		} catch (Exception e)
		{
			// Any failure, including end of stream before the marker, is rethrown with the last
			// name read, which is null if the first name could not be read.
			System.out.println("parseData err " + name+e.toString());
			throw new IllegalStateException("parseData err " + name, e);
		}
	}

	/**
	 * The object's class must match the type code, because packToByteArray casts by code; a
	 * mismatch there throws ClassCastException and packing returns null.
	 */
	public void putData(String name, Object data, byte type)
	{
		Able.put(name, new Byte(type));
		Data.put(name, data);
	}

	/**
	 * 把文件数据转为一个字节数组，也就是。转为想要的数据的包
	 * @return 字节数组
	 * 
	 */
	public byte[] packToByteArray()
	{
		byte[] data = null;
		try
		{
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			
			// Records come out in Hashtable key order, not insertion order; loadData does not
			// depend on order.
			Enumeration<String> names = Data.keys();
			while (names.hasMoreElements())
			{
				String name = names.nextElement();
				dos.writeUTF(name);
				Object obj = Data.get(name);
				// 存了 数据类型
				switch (((Byte)Able.get(name)).byteValue())
				{
					case DATA_TYPE_INTEGER:
						dos.writeByte(DATA_TYPE_INTEGER);
						dos.writeInt(((Integer) obj).intValue());
						break;
					case DATA_TYPE_STRING:
						dos.writeByte(DATA_TYPE_STRING);
						dos.writeUTF((String) obj);
						break;
					case DATA_TYPE_BOOLEAN:
						dos.writeByte(DATA_TYPE_BOOLEAN);
						dos.writeBoolean(((Boolean) obj).booleanValue());
						break;
					case DATA_TYPE_SHORT:
						dos.writeByte(DATA_TYPE_SHORT);
						dos.writeShort(((Short) obj).shortValue());
						break;
					case DATA_TYPE_BYTE:
						dos.writeByte(DATA_TYPE_BYTE);
						dos.writeByte(((Byte) obj).byteValue());
						break;
					case DATA_TYPE_ARRAY:
						{
							dos.writeByte(DATA_TYPE_ARRAY);

							int[] array = (int[]) obj;
							// Each array is written as an int length followed by its elements, so
							// an empty array costs only the length.
							dos.writeInt(array.length);
							for (int i = 0; i < array.length; i++)
							{
								dos.writeInt(array[i]);
							}
						}
						break;
					case DATA_TYPE_SHORT_ARRAY:
						{
							dos.writeByte(DATA_TYPE_SHORT_ARRAY);
							short[] array = (short[]) obj;
							dos.writeInt(array.length);
							for (int i = 0; i < array.length; i++)
							{
								dos.writeShort(array[i]);
							}
						}
						break;

					// Each row carries its own length, so rows may differ in size: {{1,2},{3}} is
					// written as 2, then 2,1,2, then 1,3, with the elements as shorts.
					case DATA_TYPE_SHORT_D_ARRAY:
						{
							dos.writeByte(DATA_TYPE_SHORT_D_ARRAY);
							short[][] array = (short[][]) obj;
							dos.writeInt(array.length);
							for (int i = 0; i < array.length; i++)
							{
								dos.writeInt(array[i].length);
								for (int j = 0; j < array[i].length; j++)
								{
									dos.writeShort(array[i][j]);
								}
							}
						}
						break;

					// Same scheme one level deeper: the outer length, then for each row its
					// length, then each inner array as length and shorts.
					case DATA_TYPE_SHORT_T_ARRAY:
						{
							dos.writeByte(DATA_TYPE_SHORT_T_ARRAY);
							short[][][] array = (short[][][]) obj;
							dos.writeInt(array.length);
							for (int i = 0; i < array.length; i++)
							{
								dos.writeInt(array[i].length);
								for (int j = 0; j < array[i].length; j++)
								{
									dos.writeInt(array[i][j].length);
									for (int k = 0; k < array[i][j].length; k++)
									{
										dos.writeShort(array[i][j][k]);
									}
								}
							}
						}
						break;

					case DATA_TYPE_THREAD_ARRAY:
						{
							dos.writeByte(DATA_TYPE_THREAD_ARRAY);

							int[][][] array = (int[][][]) obj;
							dos.writeInt(array.length);
							for (int i = 0; i < array.length; i++)
							{
								dos.writeInt(array[i].length);
								for (int j = 0; j < array[i].length; j++)
								{
									dos.writeInt(array[i][j].length);
									for (int k = 0; k < array[i][j].length; k++)
									{
										dos.writeInt(array[i][j][k]);
									}
								}
							}
						}
						break;
					case DATA_TYPE_BYTEARRAY:
						{

							dos.writeByte(DATA_TYPE_BYTEARRAY);
							byte[] byteArray = (byte[]) obj;
							dos.writeInt(byteArray.length);

							for (int i = 0; i < byteArray.length; i++)
							{
								dos.writeByte(byteArray[i]);
							}
						}
						break;
					case DATA_TYPE_DARRAY:
						{
							dos.writeByte(DATA_TYPE_DARRAY);
							int[][] array = (int[][]) obj;
							dos.writeInt(array.length);
							for (int i = 0; i < array.length; i++)
							{
								dos.writeInt(array[i].length);
								for (int j = 0; j < array[i].length; j++)
								{
									dos.writeInt(array[i][j]);
								}
							}
						}
						break;

					case DATA_TYPE_DATE:
						dos.writeByte(DATA_TYPE_DATE);
						dos.writeLong(((Date) obj).getTime());
						break;
					case DATA_TYPE_LONG:
						dos.writeByte(DATA_TYPE_LONG);
						dos.writeLong(((Long) obj).longValue());
						break;
					case DATA_TYPE_BOOLEAN_ARRAY:
						{
							dos.writeByte(DATA_TYPE_BOOLEAN_ARRAY);
							boolean[] boolean_array = (boolean[]) obj;
							dos.writeInt(boolean_array.length);
							for (int i = 0; i < boolean_array.length; i++)
							{
								dos.writeBoolean(boolean_array[i]);
							}
						}
						break;
					case DATA_TYPE_IMAGE:
						{
							dos.writeByte(DATA_TYPE_IMAGE);
							byte[] imageArray = (byte[]) obj;
							dos.writeInt(imageArray.length);
							// Writing the bytes in one call gives the same layout as the
							// byte-by-byte loop above, so getData reads codes 5 and 8 the same
							// way.
							dos.write(imageArray);
						}
						break;

					default:
						// An unknown code abandons the whole pack and returns null rather than a
						// partial stream.
						System.out.println("Unknown data type !!!" + name);
						dos.close();
						bos.close();
						return null;
				}
			}

			// The marker is written after all entries, so loadData can stop without a count.
			dos.writeUTF(END_TAG);
			dos.close();

			data = bos.toByteArray(); // 将数据封装成包

			bos.close();
		} catch (Exception e)
		{
			// Exceptions such as a ClassCastException from a mismatched putData are printed, and
			// null is returned because data was never assigned.
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * Reads in chunks of up to 100 bytes and regrows the result by copying; a 250-byte stream
	 * reads 100, 100 and 50, giving lengths 100, 200 and 250. It returns null for a null stream or
	 * one with no bytes, and it does not close the stream.
	 */
	public byte[] getByteArray(InputStream is) throws Exception
	{

		byte[] res = null;
		if (is != null)
		{
			int len = 100;

			byte[] tmp = new byte[len];
			while (true)
			{
				int cur_read_num = is.read(tmp, 0, len);
				if (cur_read_num == -1)
					break;
				if (res == null)
				{
					res = new byte[cur_read_num];
					System.arraycopy(tmp, 0, res, 0, cur_read_num);
				} else
				{
					byte[] newres = new byte[res.length + cur_read_num];
					System.arraycopy(res, 0, newres, 0, res.length);
					System.arraycopy(tmp, 0, newres, res.length, cur_read_num);
					res = newres;
				}
			}

		}
		return res;
	}

	public Object getData(String key)
	{
		// Returns null for a name that was never loaded or put.
		return Data.get(key);
	}
	
	/**
	 * Reads one byte and treats any nonzero value as true; the boolean argument does not affect
	 * the result.
	 */
	public static boolean readBoolean(boolean data, DataInputStream dIn) throws Exception
	{

		return dIn.readByte() != 0;

	}

	public static boolean readBoolean(DataInputStream dIn) throws Exception
	{
		if (dIn == null)
			System.out.println("I am not clear?");
		return dIn.readByte() != 0;
	}

	/**
	 * Appends type codes in call order; nothing else in this class reads the list.
	 */
	public void CreateAbleArray(byte type)
	{
		if (AbleArray == null)
		{
			AbleArray = new Vector<Byte>();
		}
		AbleArray.addElement(new Byte(type));
	}

	/**
	 * Reads one payload in the layout packToByteArray writes; array lengths come straight from the
	 * stream, so a negative length throws NegativeArraySizeException.
	 */
	public static Object getData(DataInputStream dis, byte type) throws Exception
	{
		Object o = null;
		switch (type)
		{

			case DATA_TYPE_INTEGER:
				o = new Integer(dis.readInt());
				break;

			case DATA_TYPE_STRING:
				o = dis.readUTF();
				break;
			case DATA_TYPE_BYTE:
				o = new Byte(dis.readByte());

				break;
			case DATA_TYPE_SHORT:
				o = new Short(dis.readShort());
				break;

			case DATA_TYPE_SHORT_ARRAY:
				{
					int tempInt1 = dis.readInt();

					short[] S_A_Data = new short[tempInt1];
					o = S_A_Data;
					for (int i = 0; i < tempInt1; i++)
					{
						S_A_Data[i] = dis.readShort();
					}
				}
				break;

			case DATA_TYPE_SHORT_D_ARRAY:
				{
					int tempInt1 = dis.readInt();
					int j, tempInt2;

					short[][] S_D_ArrayData = new short[tempInt1][];
					o = S_D_ArrayData;
					for (int i = 0; i < tempInt1; i++)
					{
						tempInt2 = dis.readInt();

						S_D_ArrayData[i] = new short[tempInt2];
						for (j = 0; j < tempInt2; j++)
						{
							S_D_ArrayData[i][j] = dis.readShort();
						}
					}
				}
				break;

			case DATA_TYPE_SHORT_T_ARRAY:
				{
					int tempInt1 = dis.readInt();
					int j,k, tempInt2, tempInt3;

					short[][][] S_T_ArrayData = new short[tempInt1][][];
					o = S_T_ArrayData;
					for (int i = 0; i < tempInt1; i++)
					{
						tempInt2 = dis.readInt();

						S_T_ArrayData[i] = new short[tempInt2][];
						for (j = 0; j < tempInt2; j++)
						{
							tempInt3 = dis.readInt();

							S_T_ArrayData[i][j] = new short[tempInt3];
							for (k = 0; k < tempInt3; k++)
							{
								S_T_ArrayData[i][j][k] = dis.readShort();
							}
						}
					}
				}
				break;

			case DATA_TYPE_LONG:
				o = new Long(dis.readLong());
				break;
			// Image and byte-array codes share this branch, so both load as byte[].
			case DATA_TYPE_IMAGE:
			case DATA_TYPE_BYTEARRAY:
				int tempInt1 = dis.readInt();

				byte[] tempbyteArray = new byte[tempInt1];
				o = tempbyteArray;
				for (int i = 0; i < tempInt1; i++)
				{
					tempbyteArray[i] = dis.readByte();
				}
				break;
			case DATA_TYPE_BOOLEAN_ARRAY:
				tempInt1 = dis.readInt();

				boolean[] barray = new boolean[tempInt1];
				o = barray;
				for (int i = 0; i < tempInt1; i++)
				{
					barray[i] = dis.readBoolean();
				}
				break;
			case DATA_TYPE_THREAD_ARRAY:
				{
					tempInt1 = dis.readInt();
					int j,k, tempInt2, tempInt3;

					int[][][] tArrayData = new int[tempInt1][][];
					o = tArrayData;
					for (int i = 0; i < tempInt1; i++)
					{
						tempInt2 = dis.readInt();

						tArrayData[i] = new int[tempInt2][];
						for (j = 0; j < tempInt2; j++)
						{
							tempInt3 = dis.readInt();

							tArrayData[i][j] = new int[tempInt3];
							for (k = 0; k < tempInt3; k++)
							{
								tArrayData[i][j][k] = dis.readInt();
							}
						}
					}
				}
				break;

			case DATA_TYPE_DATE:
				o = new Date(dis.readLong());

				break;
			case DATA_TYPE_BOOLEAN:
				o = new Boolean(dis.readBoolean());
				break;

			case DATA_TYPE_ARRAY:
				{
					int tempInt = dis.readInt();
					int[] is = new int[tempInt];
					o = is;
					for (int i = 0; i < tempInt; i++)
					{
						is[i] = dis.readInt();
					}
				}
				break;

			case DATA_TYPE_DARRAY:
				{
					tempInt1 = dis.readInt();

					int j, tempInt2;
					int[][] tempIntDArray = new int[tempInt1][];
					o = tempIntDArray;
					for (int i = 0; i < tempInt1; i++)
					{
						tempInt2 = dis.readInt();

						tempIntDArray[i] = new int[tempInt2];
						for (j = 0; j < tempInt2; j++)
						{
							tempIntDArray[i][j] = dis.readInt();
						}
					}

				}
				break;

			default:
				// An unknown code consumes no bytes, so the caller's next read starts where this
				// payload would have begun.
				System.out.println("Unknown data type !!!");
				o = null;
		}

		return o;
	}

	/**
	 * Decodes a whole classpath resource with the charset named by code and returns null on any
	 * failure: a missing resource leaves is null, so is.close throws, and an empty resource makes
	 * getByteArray return null, so the String constructor throws.
	 */
	public String getWordsString(String path,String code)
	{

		String allString = null;
		byte[] data=null;
		try
		{
			InputStream is = "a".getClass().getResourceAsStream(path);
			data = getByteArray(is);
			is.close();
			allString =  new String(data, code);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		finally
		{
			data = null;
		}

		return allString;

	}



}
