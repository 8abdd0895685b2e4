/*
 * Holds the game's state flags and saves settings and game progress in the record store "RYW" as
 * three records: a sound flag, a music flag and the serialized game state. writeDB writes the
 * fields of midlet.game in a fixed order, and restoreState reads them back in the same order, so
 * the two methods must be changed together. saveState opens or creates the store and then, through
 * writeRecord, either appends the records or overwrites records 1 to 3.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class Settings
{

    private Mainclass midlet;
    private boolean newStore;
    /**
     * Set by the splash screen to the opposite of its sound option. saveState stores it as record
     * 1.
     */
    public boolean soundOff;
    public boolean musicOff;
    /** Set while no game is being played, so pauseApp has nothing to pause. */
    public boolean gameStopped = true;
    /** Set while a game waits to be resumed; the main menu then offers Resume. */
    public boolean gameInProgress;
    /** Set by GameCanvas.pauseGame until the game loop has left the game. */
    public boolean paused;
    public boolean introShown;
    public boolean helpIntroShown;

    public Settings(Mainclass midlet)
    {
        this.midlet = midlet;
    }

    /**
     * Returns the serialized bytes, or null if writing failed.
     */
    private byte[] writeDB()
    {
        byte data[] = null;
        ByteArrayOutputStream ba = null;
        DataOutputStream dos = null;

        try
        {
            ba = new ByteArrayOutputStream();
            dos = new DataOutputStream(ba);
            dos.writeBoolean(helpIntroShown);
            dos.writeBoolean(introShown);
            // writeByte keeps only the low 8 bits, so level and remaining are stored as values
            // from -128 to 127.
            dos.writeByte(midlet.game.level);
            dos.writeInt(midlet.game.spacing);
            dos.writeInt(midlet.game.timeLeft);
            dos.writeInt(midlet.game.baseX);
            dos.writeInt(midlet.game.baseY);
            dos.writeInt(midlet.game.cpuChoice);
            dos.writeInt(midlet.game.playerChoice);
            dos.writeByte(midlet.game.remaining);
            dos.writeBoolean(midlet.game.gameOver);
            dos.writeBoolean(midlet.game.levelComplete);
            dos.writeBoolean(midlet.game.lastLevelEnded);
            data = ba.toByteArray();
        }
        catch(Exception ee)
        {
            System.out.println("compdb  "+ee);
        }
        finally
        {
          try
          {
             dos.close();
          }
          catch(Exception ee)
          {

          }
          try
          {
              ba.close();
          }
          catch(Exception ee)
          {
              System.out.println("compdb  "+ee);
          }
        }
        return data;
    }

    final void restoreState(byte data[])
    {
        DataInputStream dataInputStream = null;

        try
        {
            // A null or short array stops reading at the first missing field. Fields read before
            // that point keep their new values, and later ones keep their current values.
            dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
            helpIntroShown = dataInputStream.readBoolean();
            introShown = dataInputStream.readBoolean();
            midlet.game.level = dataInputStream.readByte();
            // configureLevel runs right after level is read and before the remaining fields, so
            // stored values overwrite any of those fields it sets.
            midlet.game.configureLevel();
            midlet.game.spacing = dataInputStream.readInt();
            midlet.game.timeLeft = dataInputStream.readInt();
            midlet.game.baseX = dataInputStream.readInt();
            midlet.game.baseY = dataInputStream.readInt();
            midlet.game.cpuChoice = dataInputStream.readInt();
            midlet.game.playerChoice = dataInputStream.readInt();
            midlet.game.remaining = dataInputStream.readByte();
            midlet.game.gameOver = dataInputStream.readBoolean();
            midlet.game.levelComplete = dataInputStream.readBoolean();
            midlet.game.lastLevelEnded = dataInputStream.readBoolean();
        }
        catch(Exception e)
        {

        }
        finally
        {
            try
            {
                // dataInputStream is still null if construction failed; the exception that causes
                // is caught here.
                dataInputStream.close();
            }
            catch (Exception ee){}
        }


    }

    /**
     * Called by the game loop each time it leaves the game for the menu: the game is stopped, and
     * the next pause may be taken.
     */
    final void onLeaveGame()
    {
        gameStopped = true;
        paused = false;
    }

    private void writeRecord(RecordStore rstore, byte data[], int id)
    {
        try
        {
            // A new store gets records by appending, so from an empty store the three calls in
            // saveState get ids 1, 2 and 3. Otherwise the record with the given id is overwritten.
            if(newStore)
                rstore.addRecord(data, 0, data.length);
            else
                rstore.setRecord(id, data, 0, data.length);
        }
        catch(RecordStoreNotFoundException e)
        {
            System.out.println("Ex1 in insertData for id=" + id);
            return;
        }

        catch(Exception r)
        {
            System.out.println("Ex2 in insertData for id=" + id);
            return;
        }
    }


    public final void saveState()
    {
        try{
        byte option[] = new byte[1];
        RecordStore rstore = RecordStore.openRecordStore("RYW", true);
        // With fewer than three records, the store counts as new. The level is reset to 1 and
        // reconfigured before writeDB captures the game state.
        if(rstore.getNumRecords() < 3)
        {
            newStore = true;
            midlet.game.level = 1;
            midlet.game.configureLevel();
        } else
        {
            newStore = false;
        }
            // A stored 1 means on and 0 means off, for sound and for music.
            if (!soundOff)
                option[0] = 1;
            else
                option[0] = 0;
            // Sound, music and game state must be written in this order to match ids 1, 2 and 3.
            writeRecord(rstore, option, 1);
            if (!musicOff)
                option[0] = 1;
            else
                option[0] = 0;
            writeRecord(rstore, option, 2);
            writeRecord(rstore, writeDB(), 3);
            rstore.closeRecordStore();
        }
        catch(Exception r)
        {
          

        }
    }

}
