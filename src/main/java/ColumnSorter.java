import java.io.Serializable;
import java.util.Comparator;
import java.util.Vector;

/**
 * Column sorting class: compares table rows (Vectors) by the value in one
 * column, ascending or descending. Nulls sort last.
 */
@SuppressWarnings("serial")
public class ColumnSorter implements Comparator, Serializable {
  /**
   * The no-argument form sorts column 0 ascending.
   */
  protected int colIndex = 0;
  protected boolean ascending = true;

  /**
   * Constructor. Initializes class variables.
   */
  public ColumnSorter() {
  }

  /**
   * Constructor. Initializes class variables.
   *
   * @param colIndex column index to sort
   * @param ascending true = sort ascending
   */
  public ColumnSorter(int colIndex, boolean ascending) {
    this.colIndex = colIndex;
    this.ascending = ascending;
  }

  public int getColIndex() {
    return colIndex;
  }

  public boolean getOrder() {
    return ascending;
  }

  /**
   * Compare function: Strings without regard to case, other Comparables as they
   * compare; values that do not compare are equal.
   */
  public int compare(Object o1, Object o2) {
    Object v1 = ((Vector) o1).get(colIndex);
    Object v2 = ((Vector) o2).get(colIndex);

    if ((v1 == null) && (v2 == null)) {
      return 0;
    } else if (v1 == null) {
      // Null checks return before the order is applied, so nulls sort last both ascending and
      // descending.
      return 1;
    } else if (v2 == null) {
      return -1;
    }

    int result = 0;
    if ((v1 instanceof String) && (v2 instanceof String)) {
      result = ((String) v1).compareToIgnoreCase((String) v2);
    } else if ((v1 instanceof Comparable) && v1.getClass() == v2.getClass()) {
      result = ((Comparable) v1).compareTo(v2);
    }
    return ascending ? result : -result;
  }
}
