/*
 * Formats a duration in milliseconds as zero-padded hours, minutes and seconds, reusing one shared
 * StringBuilder and Formatter.
 */
package fakegps.fakelocation.gpsfaker.ui.discount;

import java.util.Formatter;
import java.util.Locale;

public abstract class TimeFormatter {

	private static StringBuilder formatBuilder = new StringBuilder();
	private static Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

	/**
	 * Converts milliseconds to a formatted string: hours:minutes:seconds
	 */
	public static String formatMilliseconds(long milliSeconds) {

		if (milliSeconds < 0) {

			return "00:00:00";
		}

		// currents second (not millisecond)
		int seconds = (int) (milliSeconds / 1000);
		int hours = seconds / 3600;
		seconds = seconds % 3600;
		int minutes = seconds / 60;
		seconds = seconds % 60;

		// The shared builder is cleared first so the previous result is not kept. Example:
		// 3,725,400 ms gives 3725 s, then 1 h, 2 min and 5 s, so "01:02:05". Leftover milliseconds
		// are truncated, and hours above 99 print with more digits.
		formatBuilder.setLength(0);
		return formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
	}

}
