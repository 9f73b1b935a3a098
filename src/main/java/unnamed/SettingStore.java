/*
 * Persists the slide-duration choice as an int record in a device record store. The constructor
 * opens or creates the store and writes the default 5 when it has no records. save overwrites the
 * existing record or adds the first one, and load copies record contents into the static
 * savedValue, which stays 1 if nothing is read. Each method opens the store itself, and save and
 * the constructor close it again.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SettingStore
{

    private RecordStore recordStore;
    private String storeName;
/**
 * After load, this holds the int from the highest record id read, since each record overwrites the
 * last.
 */
public static int savedValue = 1;

    public SettingStore(SettingCanvas settingCanvas)
    {
      
        storeName = "copkkp001";
   
        try
        {
            recordStore = RecordStore.openRecordStore(storeName, true);
        }
        catch(Exception _ex) { }

        
        if(!hasRecords())    
            save(5);
        try
        {
            recordStore.closeRecordStore();
        }
        catch(Exception _ex) { }
     
    }

    private boolean hasRecords()
    {
        try
        {
            // A store that failed to open counts as empty, so the constructor's save tries opening
            // it again.
            if(recordStore != null && recordStore.getNumRecords() > 0)
                return true;
        }
         catch(RecordStoreException ex)
        {
            System.out.println(ex);
            ex.printStackTrace();
        }
   
         return false;
    }

  public final void save(int selectedValue)
    {
        try
        {
            recordStore = RecordStore.openRecordStore(storeName, true);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos;
            (dos = new DataOutputStream(bos)).writeInt(selectedValue);
            dos.flush();
            byte data[] = bos.toByteArray();
            if(recordStore.getNumRecords() > 0)
            {
                RecordEnumeration re = recordStore.enumerateRecords(null, null, true);
                int recordId = 1;
                // The empty loop leaves recordId on the last id the enumeration returns; with the
                // single record this class writes, that is its id, which is 1 for the first record
                // added to a new store.
                for(; re.hasNextElement(); recordId = re.nextRecordId());
                recordStore.setRecord(recordId, data, 0, data.length);
            } else
            {
                recordStore.addRecord(data, 0, data.length);
            }
            bos.reset();
            bos.close();
            dos.close();
            recordStore.closeRecordStore();
        }
        catch(Exception e)
        {
            System.out.println((new StringBuffer("Problen in Write Setting DB=")).append(e).toString());
        }
    }

    public final void load()
    {
        try
        {
            recordStore = RecordStore.openRecordStore(storeName, true);
            byte data[] = new byte[100];
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bis);
            // Ids are assumed to run from 1 to the record count. reset rewinds the stream to
            // position 0 before each read, and a record over 100 bytes makes getRecord throw,
            // which the catch below only prints.
            for(int i = 1; i <= recordStore.getNumRecords(); i++)
            {
                recordStore.getRecord(i, data, 0);
                savedValue = dis.readInt();
                bis.reset();
            }

            bis.close();
            dis.close();
            recordStore.closeRecordStore();
        }
        catch(Exception e)
        {
            System.out.println((new StringBuffer("Problen in Read Setting DB=")).append(e).toString());
        }
    }
}
