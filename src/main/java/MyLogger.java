/*
 * Writes each message to the named file as one line, prefixed with the current date and two
 * spaces. The file is opened and closed on every call, so nothing stays open between calls.
 */
import java.io.FileOutputStream;
import java.util.Date;

public class MyLogger
{
    private String filename = null;
    
    public MyLogger(String filename)
    {
        this.filename = filename;
    }
    
    public String getFullFilename()
    {
        return Tools.getFullFilename(filename);
    }
    public void info(String str)
    {
        // Appends a time-stamped line to the log file; errors are ignored
        FileOutputStream os = null;
        try 
        {
            // An existing file is opened for appending; otherwise a new file is created.
            if (Tools.doesFileExist(filename))
            {
                os = new FileOutputStream(filename, true); // append
            } 
            else
            {
                os = new FileOutputStream(filename);
            }
            os.write(new Date().toString().getBytes());
            os.write("  ".getBytes());
            // getBytes uses the platform default charset.
            os.write(str.getBytes());
            os.write("\n".getBytes());
            os.flush();
            os.close();
            // Clearing os after the close keeps the finally block from closing it twice; if a
            // write throws, the finally block does the close.
            os = null;
        } 
        catch (Exception ex) 
        {
        }
        finally 
        {
            try 
            {
                if (os != null) 
                {
                    os.close();
                    os = null;
                }
            } 
            catch (Exception ex) {}
        }
    }
}
