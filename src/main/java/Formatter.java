import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.util.Locale;

public class Formatter {

	private static boolean debug = false;

	private static DecimalFormat decimalFormatter = new DecimalFormat("###0.00", DecimalFormatSymbols.getInstance(Locale.US));


	public Formatter() {
	}

	public static int formatAsInteger(String valueParameter) {
		int result = 0;

		try {
			result = Integer.parseInt(valueParameter);
		} catch (Exception ex) {
		}

		return result;
	}

	public static double formatAsDouble(String valueParameter) {
		return formatAsDouble(valueParameter, 2, 2);
	}

	public static double formatAsDouble(String valueParameter, int decimals) {
		return formatAsDouble(valueParameter, decimals, 2);
	}

	public static double formatAsDouble(String valueParameter, int decimals, int maxDecimals) {
		double result = -1l;

		try {
			result = formatDouble(Double.parseDouble(valueParameter), decimals);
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
			DecimalFormat formatter = (DecimalFormat) decimalFormatter.clone();
			formatter.setMinimumFractionDigits(decimals);
			formatter.setMaximumFractionDigits(decimals);
			formatter.format(value, sb, fieldPosition);

			DebugTools.debugOut("result: " + sb.toString());

			result = Double.parseDouble(sb.toString());
		} catch (Exception ex) {
		}

		return result;
	}

}
