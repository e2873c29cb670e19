/*
 * Keeps the high-score string as one writeUTF string in record 1 of the record store "_Delmar",
 * with a static cached copy. On first use, openStore creates the store if needed and either seeds
 * default entries or reads record 1 into the cache. saveData writes record 1, opening and closing
 * the store itself when it isn't open. loadData opens the store once to fill the cache and then
 * returns the cache.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

final class ScoreStore {

    static RecordStore store;
    /**
     * Set after the first load, so later openStore calls skip reading and loadData returns the
     * cache directly.
     */
    static boolean opened = false;
    static String cachedData;

    private ScoreStore() {
    }

    private final static void writeDefaults() {
        byte[] buf;
        DataOutputStream dos;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        dos = new DataOutputStream(baos);
        String defaults;

        try {
            try {
 
		// Six placeholder names, each with a score of 0, in the separator pattern that
		// NameEntryForm writes.
		defaults = "A@0/B*0~C^0(D)0!E#0%F&0";
		cachedData = defaults;

		dos.writeUTF(defaults);

		buf = baos.toByteArray();
		dos.close();
            } catch (IOException e) {
                System.out.println(e);
                throw new RecordStoreException();
            }
            // In an empty store the first added record gets id 1, which is the id read and
            // overwritten later.
            store.addRecord(buf, 0, buf.length);
            return;
        } catch (RecordStoreException e) {
            // A failed write closes the store, so the static reference becomes null.
            closeStore();
            System.out.println(e);
            return;
        }
    }

    static final void openStore() {
        try {
            store = RecordStore.openRecordStore("_Delmar", true);

            if (!opened) {

                if (store.getNumRecords() == 0) {
                    writeDefaults();
                } else {

                    byte[] buf = null;

                    if ((buf = store.getRecord(1)) != null) {
                        try {
                            ByteArrayInputStream bais = new ByteArrayInputStream(buf);
                            DataInputStream dis;


                            dis = new DataInputStream(bais);
                            cachedData = dis.readUTF();
                            dis.close();
                            // An empty saved string is replaced by the defaults, and the defaults
                            // are written back.
                            if (cachedData.equals("")) {
                                cachedData = "A@0/B*0~C^0(D)0!E#0%F&0";
                                saveData(cachedData);
                            }

                        } catch (IOException e) {
                        }
                    }

                }

                // Not reached when opening or reading throws, so the next call tries the first-use
                // load again.
                opened = true;
                return;
            } // if(!opened)
        } catch (RecordStoreException e) {
            System.out.println(e);
            return;
        }
    }

    static final void closeStore() {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (RecordStoreException e) {
            }
            store = null;
        }
    }

    static final void saveData(String data) {
        byte[] buf;

        try {
            DataOutputStream dos;
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                dos = new DataOutputStream(baos);

                dos.writeUTF(data);

                buf = baos.toByteArray();
                dos.close();
            } catch (IOException e) {
                throw new RecordStoreException();
            }

            // With no store open, the write opens it, writes and closes it again.
            if (store == null) {
                openStore();
                store.setRecord(1, buf, 0, buf.length);
                closeStore();
            } else {
                store.setRecord(1, buf, 0, buf.length);
            }
        } catch (RecordStoreException e) {
        }

        // The cache is updated even when the write failed.
        cachedData = data;

    }

    static final String loadData() {
        if (!opened) {
            openStore();
            // The store is closed right after the first read; saveData reopens it for writes.
            closeStore();
        }
        return cachedData;
    }
}
