/**
 * Thrown when a server asked to auto-start is not running in time.
 */
public class WebServerNotStartedException extends Exception {
    public WebServerNotStartedException(String msg) {
        super(msg);
    }
}
