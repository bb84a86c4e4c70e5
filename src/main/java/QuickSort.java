/*
 * Sorts a Vector of Strings in place, in ascending order and ignoring case, by recursive quicksort
 * that splits each range around its last element. compare casts every element to String.
 */
import java.util.Vector;

public class QuickSort
{
	public static void sort(Vector v)
	{
	    // An empty Vector gives high -1, so nothing is sorted.
	    sort(v, 0, v.size() - 1);
	}

	public static void sort(Vector v, int low, int high)
	{
	    if(high > low)
	    {
	    	int procElement = partition(v, low, high);
	    	sort(v, low, procElement - 1);
	    	sort(v, procElement + 1, high);
	    }
	}

	protected static int compare(Comparable p1, Comparable p2)
	{
	    // Make case INsensitive
	    String s1 = ((String)p1).toUpperCase();
	    String s2 = ((String)p2).toUpperCase();
	    return (s1.compareTo(s2));
	}

	protected static int partition(Vector v, int low, int high)
	{
	    int i = low-1;
	    int j = high;
	    // The pivot is the last element of the range; the returned index is the pivot's final
	    // slot.
	    Comparable x = (Comparable)v.elementAt(high);
	    
	    while (true)
	    {
	    	while(compare(x, (Comparable)v.elementAt(++i)) > 0 && !(i == high));
	    	while(compare(x, (Comparable)v.elementAt(--j)) < 0 && !(j == low));
	    	if(i >= j)
	    	{
	    		break;
	    	}
	    	swap(v, i, j);
	    }
	    // Moves the pivot into slot i, where the left scan stopped.
	    swap(v, i, high);
	    return i;
	}

	protected static void swap(Vector v, int i, int j)
	{
	    Object temp = v.elementAt(i);
	    v.setElementAt(v.elementAt(j), i);
	    v.setElementAt(temp, j);
	}
}
