/*
 * Wraps MIDP RecordStore calls so that each one swallows its exceptions and reports failure
 * through its return value. openStore gives null, addRecord and nextRecordId give -1, and
 * readRecord gives an empty string, the same as for a record with no data. Strings go through
 * getBytes and new String in the platform default charset.
 */
import javax.microedition.rms.RecordStore;

//This class wraps MIDP record store access.
public final class RecordStoreUtil
{
	public static RecordStore openStore(String name)
	{
		try
		{
			// The true flag creates the store if it does not exist yet.
			return RecordStore.openRecordStore(name, true);
		}
		catch (Exception e) { }
		return null;
	}

	public static void closeStore(RecordStore store)
	{
		try
		{
			store.closeRecordStore();
		}
		catch (Exception e) { }
	}

	public static void deleteStore(String name)
	{
		try
		{
			RecordStore.deleteRecordStore(name);
		}
		catch (Exception e) { }
	}

	public static int addRecord(RecordStore store, String record)
	{
		try
		{
			byte[] bytes = record.getBytes();
			return store.addRecord(bytes, 0, bytes.length);
		}
		catch (Exception e) { }
		return -1;
	}

	//Always overwrites record 1; the id is not used.
	public static void replaceRecord(RecordStore store, String record, int id)
	{
		try
		{
			store.setRecord(1, record.getBytes(), 0, (record.getBytes()).length);
		}
		catch (Exception e) { }
	}

	public static int nextRecordId(RecordStore store)
	{
		try
		{
			return store.getNextRecordID();
		}
		catch (Exception e) { }
		return -1;
	}

	public static String readRecord(RecordStore store, int id)
	{
		try
		{
			byte[] data = store.getRecord(id);
			if (data == null)
				return "";
			return new String(data);
		}
		catch (Exception e) { }
		return "";
	}
}
