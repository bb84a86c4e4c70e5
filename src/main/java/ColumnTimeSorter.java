import java.util.Vector;

/**
 * Column sorting class for integer values containing colons (i.e. mm:ss)
 */
@SuppressWarnings("serial")
public class ColumnTimeSorter extends ColumnSorter {
  /**
   * Constructor. Initializes class variables.
   */
  public ColumnTimeSorter() {
    // do nothing
  }

  /**
   * Constructor. Initializes class variables.
   *
   * @param colIndex column index to sort
   * @param ascending true = sort ascending
   */
  public ColumnTimeSorter(int colIndex, boolean ascending) {
    this.colIndex = colIndex;
    this.ascending = ascending;
  }

  /**
   * Compare function for time values (Integer or "mm:ss" String).
   */
  public int compare(Object o1, Object o2) {
    // Each call logs the column index, so sorting a large table with debugging on adds many log
    // lines.
    DebugTools.debugOut("sorting column: " + this.colIndex);

    Vector v1 = (Vector) o1;
    Vector v2 = (Vector) o2;
    Object value1 = v1.get(this.colIndex);
    Object value2 = v2.get(this.colIndex);
    int time1 = 0;
    int time2 = 0;

    try {
      // Integer cells are used as stored. Anything else is cast to String, and a failed cast or
      // parse lands in the catch.
      if (value1 instanceof Integer) {
        time1 = (Integer) value1;
      } else {
        String s1 = (String) value1;
        // Dropping the colons turns "3:05" into 305 and "2:59" into 259, so minutes outrank
        // seconds as long as seconds have two digits.
        String ns1 = s1.replaceAll(":", "");
        System.out.println("o1: " + ns1);
        time1 = Integer.parseInt(ns1);
      }
    } catch (Exception e) {
      // if object is not an integer, force it to null
      value1 = null;
    }


    try {
      if (value2 instanceof Integer) {
        time2 = (Integer) value2;
      } else {
        String s2 = (String) value2;
        String ns2 = s2.replaceAll(":", "");
        time2 = Integer.parseInt(ns2);
      }
    } catch (Exception e) {
      // if object is not an integer, force it to null
      value2 = null;
    }


    DebugTools.debugOut("-i1: " + time1 + " vs. " + time2);

    /**
     * check for nulls
     */
    if ((value1 == null) && (value2 == null)) {
      return 0;
    } else if (value1 == null) {
      return 1;
    } else if (value2 == null) {
      return -1;
    }


    int dir = 0;

    DebugTools.debugOut("ascending? " + this.ascending);

    if (this.ascending) {
      if (time1 <= time2) {
        dir = -1;
      } else {
        dir = 1;
      }
    } else {
      if (time1 <= time2) {
        dir = 1;

      } else {
        dir = -1;
      }
    }

    DebugTools.debugOut("direction: " + dir);


    // Equal times give 0, so equal rows compare consistently in both directions.
    if (time1 == time2) {
      return 0;
    } else if (this.ascending) {
      return time1 <= time2 ? -1 : 1;
    } else {
      return time1 <= time2 ? 1 : -1;
    }
  }
}
