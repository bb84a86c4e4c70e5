import java.util.Date;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * This class is used to create the output to my log file.
 */
class MyFormatter extends java.util.logging.Formatter {
  public MyFormatter() {
    super();
  }

  /**
   * Only the raw message is emitted: no level, no timestamp, no added newline, and parameters are
   * not substituted.
   */
  public String format(LogRecord record) {
    return record.getMessage();
  }

  public String formatMessage(LogRecord record) {
    return record.getMessage();
  }

  /**
   * The current date is written once, at the start of each handler's output.
   */
  public String getHead(Handler handler) {
    return new Date().toString();
  }

  public String getTail(Handler handler) {
    return "";
  }

}
