/**
 * A CDDB exchange failed; the status is the server's, where it gave one.
 */
class CddbException extends Exception {

  /**
   * Stays 0 when the server gave no status.
   */
  int status = 0;

  public CddbException(CddbClient client, String message) {
    // The client must be non-null, since its details head the message.
    super(client.serverDetails() + ": " + message);
  }

  public CddbException(CddbClient client, int status, String message) {
    this(client, message + " (status " + status + ")");
    this.status = status;
  }
}
