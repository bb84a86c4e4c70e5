/*
 * Parses strings into numbers and rounds doubles to a fixed number of decimals. Rounding works by
 * formatting the value with a US-locale pattern and parsing the text back. Failures return a
 * sentinel instead of throwing: 0 for integers and -1 for doubles, so a real -1 cannot be told
 * apart from an error.
 */
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.util.Locale;

public class Formatter {

	private static boolean debug = false;

	/**
	 * US symbols keep the decimal separator a period, so Double.parseDouble can read the output
	 * whatever the default locale.
	 */
	private static DecimalFormat decimalFormatter = new DecimalFormat("###0.00", DecimalFormatSymbols.getInstance(Locale.US));


	public Formatter() {
	}

	public static int formatAsInteger(String value) {
		int result = 0;

		try {
			result = Integer.parseInt(value);
		} catch (Exception ex) {
		}

		return result;
	}

	public static double formatAsDouble(String value) {
		return formatAsDouble(value, 2, 2);
	}

	public static double formatAsDouble(String value, int decimals) {
		return formatAsDouble(value, decimals, 2);
	}

	public static double formatAsDouble(String value, int decimals, int maxDecimals) {
		double result = -1;

		try {
			result = formatDouble(Double.parseDouble(value), decimals);
		} catch (Exception ex) {
		}

		return result;
	}

	public static double formatDouble(double value) {
		return formatDouble(value, 2);
	}

	public static double formatDouble(double value, int decimals) {
		double result = -1;

		try {
			FieldPosition fieldPosition = new FieldPosition(0);
			StringBuffer sb = new StringBuffer();
			// Cloned so that setting the fraction digits never changes the shared static
			// formatter.
			DecimalFormat formatter = (DecimalFormat) decimalFormatter.clone();
			formatter.setMinimumFractionDigits(decimals);
			formatter.setMaximumFractionDigits(decimals);
			// Minimum and maximum fraction digits are equal, so 3.14159 with 2 decimals becomes
			// "3.14" and 2 becomes "2.00", which parses back to 2.0.
			formatter.format(value, sb, fieldPosition);

			DebugTools.debugOut("result: " + sb.toString());

			result = Double.parseDouble(sb.toString());
		} catch (Exception ex) {
		}

		return result;
	}

}
