/**
 * This interface is for methods to display information about status of the
 * http connection.
 */
public interface HTTPListener
{
  /**
   * Processes a status message from the connection.
   */
  public void statusMessage( String status );

  /**
   * Processes a processing step for this connection.
   */
  public void step();

  /**
   * Used to kill a connection if true is returned.
   */
  public boolean killConnection();
}
