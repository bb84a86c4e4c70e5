/*
 * Checks that ColumnSorter and ColumnTimeSorter, used as comparators over table rows, order one
 * column ascending or descending. Text compares without case and puts nulls last, and times
 * compare as durations with values that are no time last.
 */
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Vector;

import org.junit.Test;

public class ColumnSorterTest {

  /**
   * Puts each value in column 1 of a two-cell row, sorts the rows with the sorter and reads column
   * 1 back, so only the sorter's view of that column decides the order.
   */
  private static List<Object> sorted(ColumnSorter sorter, Object... values) {
    List<Vector> rows = new ArrayList<Vector>();
    for (Object value : values)
      rows.add(new Vector(Arrays.asList("x", value)));
    Collections.sort(rows, sorter);
    List<Object> result = new ArrayList<Object>();
    for (Vector row : rows)
      result.add(row.get(1));
    return result;
  }

  @Test
  public void textSortsWithoutCaseEitherWayWithNullsLast() {
    assertEquals(Arrays.asList("apple", "Banana", "cherry", null),
        sorted(new ColumnSorter(1, true), "cherry", null, "Banana", "apple"));
    assertEquals(Arrays.asList("cherry", "Banana", "apple", null),
        sorted(new ColumnSorter(1, false), "cherry", null, "Banana", "apple"));
  }

  @Test
  public void aLibraryWithRepeatedTimesSizesAndYearsSortsEitherWay() {
    // The fixed seed makes the run repeatable. Twenty libraries of 300 years between 1990 and 2001
    // repeat values many times; ascending must equal natural String order, and descending its
    // exact reverse.
    Random random = new Random(7);
    for (int library = 0; library < 20; library++) {
      Object[] years = new Object[300];
      for (int i = 0; i < years.length; i++)
        years[i] = String.valueOf(1990 + random.nextInt(12));
      List<Object> ascending = sorted(new ColumnTimeSorter(1, true), years);
      List<Object> expected = new ArrayList<Object>(Arrays.asList(years));
      Collections.sort(expected, null);
      assertEquals(expected, ascending);
      Collections.reverse(expected);
      assertEquals(expected, sorted(new ColumnTimeSorter(1, false), years));
    }
  }

  @Test
  public void timesSortAsNumbersWithWhatIsNoTimeLast() {
    // The Integer 300 must fall between 2:05 and 10:01, as 300 seconds would, and "n/a" stays last
    // in both directions.
    assertEquals(Arrays.asList("0:59", "2:05", 300, "10:01", "n/a"),
        sorted(new ColumnTimeSorter(1, true), "10:01", "n/a", "2:05", 300, "0:59"));
    assertEquals(Arrays.asList("10:01", 300, "2:05", "0:59", "n/a"),
        sorted(new ColumnTimeSorter(1, false), "10:01", "n/a", "2:05", 300, "0:59"));
  }
}
