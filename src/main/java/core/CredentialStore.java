package core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Keeps the account user name, password and ticket in record stores.
 */
public final class CredentialStore {
	private static CredentialStore instance;

	public static CredentialStore getInstance() {
		if (instance == null) {
			instance = new CredentialStore();
		}
		return instance;
	}

	private CredentialStore() {
	}
	
	public final String getUser() {
		byte[] b = null;
		String accountName = null;

		try {
			b = readRecord("user", "");
			accountName = new String(b, "UTF-8");
		} catch (Exception e) {
			return null;
		}

		return accountName;
	}

	public final boolean saveUser(final String user) {
		try {
			return writeRecord("user", "", user.getBytes("UTF-8"), true);
		} catch (Exception e) {
			return false;
		}
	}

	public final String getPass() {

		byte[] b = null;
		String accountPassword = null;
		try {
			b = readRecord("pass", "");
			accountPassword = new String(b, "UTF-8");
		} catch (Exception e) {
			return null;
		}
		return accountPassword;
	}

	public final boolean savePass(final String pass) {
		try {
			return writeRecord("pass", "", pass.getBytes("UTF-8"), true);
		} catch (Exception e) {
			return false;
		}
	}

	public final String getTick() {

		byte[] b = null;
		String ticket = null;
		try {
			b = readRecord("tick", "");
			ticket = new String(b, "UTF-8");
		} catch (Exception e) {
			return null;
		}
		return ticket;
	}
	/**
	 * Read data from a record store
	 *
	 * @param name The name of the record store
	 * @param key The key of the record data
	 * @return The data read for the key, or null if nothing was read or the entry is empty.
	 *
	 */
	private static byte[] readRecord(String name, String key) {
		RecordStore recordStore = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		boolean readable = false;
		try {
			// open/create record store
			recordStore = RecordStore.openRecordStore(name, true);
			// read results
			RecordEnumeration en = recordStore.enumerateRecords(null, null, true);
			int number = en.numRecords();
			for (int i = 0; i < number; i++) {
				int pos = en.nextRecordId();
				byte[] data = recordStore.getRecord(pos);
				DataInputStream is = new DataInputStream(new ByteArrayInputStream(data));
				String k = is.readUTF();
				if (k.equals(key)) {
					int length = is.readInt();
					byte[] bb = new byte[length];
					is.read(bb);
					baos.write(bb);
					readable = true;
					is.close();

					// an empty entry counts as no data
					if (length == 0) {
						return null;
					}
					break;
				}
			}
		} catch (Exception e) {
			// keep whatever was read before the failure
		} finally {
			try {
				if (recordStore != null) {
					recordStore.closeRecordStore();
				}
			} catch (Exception ex) {}
		}
		return readable ? baos.toByteArray() : null;
	}

	/**
	 * Writes the key/data to a record store, replacing the whole store
	 *
	 * @param name    the name of the record store
	 * @param key     the key of the record data
	 * @param data    the data to be written
	 * @param resetAll not used; the store is always recreated
	 *
	 */
	private static boolean writeRecord(String name, String key, byte[] data, boolean resetAll) {
		RecordStore save = null;
		try {
			// remove existing
			try {
				RecordStore.deleteRecordStore(name);
			} catch (RecordStoreNotFoundException ignore) {
			} catch (Exception ex) {ex.printStackTrace();}
			save = RecordStore.openRecordStore(name, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream os = new DataOutputStream(baos);
			os.writeUTF(key);
			os.writeInt(data.length);
			os.write(data, 0, data.length);

			os.flush();
			os.close();

			byte[] bb = baos.toByteArray();
			save.addRecord(bb, 0, bb.length);
			return true;
		} catch (Exception error) {

		} finally {
			try {
				if (save != null) {
					save.closeRecordStore();
				}
			} catch (Exception ex) {}
		}
		return false;
	}

}
