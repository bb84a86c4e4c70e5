import java.awt.Font;

/**
 * Looks up the CDDB entry for a disc on a remote CDDB server
 */
@SuppressWarnings("ALL")
public class DiscInfo {
	
	private final static String FONTNAME = "Helvetica";
	private final static int TEXTSIZE = 10;
	private final static Font TEXTFONT = new Font(FONTNAME, Font.BOLD, TEXTSIZE);
	
	/**
	 * The server and port can be overridden with the system properties cddb.server and cddb.port.
	 */
	private String cddbServer = System.getProperty("cddb.server", "sunsite.unc.edu");
	private int cddbServerPort = Integer.getInteger("cddb.port", 888).intValue();
	/**
	 * Both fields are volatile because the query thread writes them and other threads read them.
	 * The entry is written before done.
	 */
	private volatile CddbEntry cddbEntry = null;
	
	private boolean remoteLookup = true;
	private boolean autosave = true;
	private volatile boolean done = false;
		
	/**
	 * The lookup runs on a background thread. Poll isDone, then read getCDDBentry, which stays
	 * null when nothing was found.
	 */
	public DiscInfo (String id, int[] offsets) {
		RemoteQueryThread thread = new RemoteQueryThread(id, offsets);
		thread.start();
	}
	
	public boolean isDone() { return done; }
	
	public CddbEntry getCDDBentry() {	return cddbEntry; }
	
	/**
	 * Performs remote query of track and artist info. If a match is found,
	 * the entry is read from the "misc" category into "cddbEntry".
	 */
	class RemoteQueryThread extends Thread {
		private String cddbID;
		private int[] trackAddress;
		
		RemoteQueryThread(String cddbID, int[] trackAddress){
			this.cddbID = cddbID;
			this.trackAddress = trackAddress;
		}
		
		public void run() {
			CddbClient cddbClient = null;
			try {
				cddbClient = new CddbClient(cddbServer, cddbServerPort);
			    cddbClient.connect();
				java.util.Vector queryResults = cddbClient.query(cddbID, trackAddress);
				if (queryResults != null) {
					// Only the "misc" category is read for a match.
					cddbEntry = cddbClient.read("misc", cddbID);				
				}
				cddbClient.closeConnection();
			}
			catch (CddbException e) {
				e.printStackTrace();
				try {
					cddbClient.closeConnection();
				} catch (Exception closing) {
				}
			}
			// done is set after a CddbException as well, so pollers stop waiting.
			done = true;
		}
	}
}
