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
    colIndex = getColIndex();
    ascending = getOrder();

    DebugTools.debugOut("sorting column: " + this.colIndex);

    Vector v1 = (Vector) o1;
    Vector v2 = (Vector) o2;
    Object i1 = v1.get(this.colIndex);
    Object i2 = v2.get(this.colIndex);
    int i_1 = 0;
    int i_2 = 0;

    try {
      if (i1 instanceof java.lang.Integer) {
        i_1 = (Integer) i1;
      } else {
        String s1 = (String) i1;
        String ns1 = s1.replaceAll(":", "");
        System.out.println("o1: " + ns1);
        i_1 = Integer.parseInt(ns1);
      }
    } catch (Exception e) {
      // if object is not an integer, force it to null
      i1 = null;
    }


    try {
      if (i2 instanceof java.lang.Integer) {
        i_2 = (Integer) i2;
      } else {
        String s2 = (String) i2;
        String ns2 = s2.replaceAll(":", "");
        i_2 = Integer.parseInt(ns2);
      }
    } catch (Exception e) {
      // if object is not an integer, force it to null
      i2 = null;
    }


    DebugTools.debugOut("-i1: " + i_1 + " vs. " + i_2);

    /**
     * check for nulls
     */
    if ((i1 == null) && (i2 == null)) {
      return 0;
    } else if (i1 == null) {
      return 1;
    } else if (i2 == null) {
      return -1;
    }


    int v = 0;
    int dir = 0;

    DebugTools.debugOut("ascending? " + this.ascending);

    if (this.ascending) {
      if (i_1 <= i_2) {
        dir = -1;
      } else {
        dir = 1;
      }
    } else {
      if (i_1 <= i_2) {
        dir = 1;

      } else {
        dir = -1;
      }
    }

    DebugTools.debugOut("direction: " + dir);


    if (i_1 == i_2) {
      return 0;
    } else if (this.ascending) {
      return i_1 <= i_2 ? -1 : 1;
    } else {
      return i_1 <= i_2 ? 1 : -1;
    }
  }
}
