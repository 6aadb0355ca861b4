/*
 * Turns timestamp text into display strings: a localized "time ago" phrase from Android string and
 * plural resources, a "month day" title, and a Date parsed from text with an offset suffix.
 * getDayViewTitle parses its input and hands the Date to getDateString, and getDateOnly truncates
 * a Date to midnight. The formatters held in fields are shared across calls, while the other
 * methods build new formatters on each call.
 */
package com.calrera.utils;

import android.content.Context;
import android.util.Log;

import com.calrera.app.R;
import com.calrera.helpers.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date helpers, including conversion of a date string to a friendly string
 * with the time difference.
 */
public class CalreraDateUtils {

	private static String patternTwitterUser = "EEE, dd MMM yyyy HH:mm:ss ZZZZZ";
	
	private static SimpleDateFormat twitterDateFormatUser = new SimpleDateFormat(patternTwitterUser);

	private static SimpleDateFormat twitterDateFormatTimeLine = new SimpleDateFormat(
			Constants.DATE_FORMAT);

	static {
		twitterDateFormatTimeLine.setTimeZone(TimeZone.getTimeZone(Constants.ETC_UTC));
	}

	/**
	 * Returns a friendly string for the given date string
	 * 
	 * @param context
	 *            a valid {@link Context} instance
	 * @param dateStr
	 *            string version of a date
	 * @return a string with a friendly statement indicating how much time has
	 *         passed since the date, or an empty string if it can't be parsed
	 */
	public static String twitterHumanFriendlyDate(Context context,
			String dateStr) {
		String toReturn = "";
		Date date = null;
		try {
			// Any failure, including null or text that doesn't match the pattern, returns the
			// empty string before elapsed time is computed.
			date = twitterDateFormatTimeLine.parse(dateStr);
		} catch (Exception e) {
			return toReturn;
		}
		Calendar calendar = Calendar.getInstance();
		Date now = calendar.getTime();
		// Elapsed milliseconds from the timestamp to now; a future timestamp gives a negative
		// value, which lands in the "now" branch.
		Long time = now.getTime() - date.getTime();

		int second = 1000;
		int minute = second * 60;
		int hour = minute * 60;
		int day = hour * 24;
		long year = day * 365L;
		int value = 0;

		if (time < second * 7) {
			toReturn = context.getString(R.string.label_passed_now);
		} else if (time < minute) {
			// time / second is long integer division, so the count is already truncated; for
			// 45,500 ms the value is 45.
			value = (int) Math.floor(time / second);
			toReturn = context.getResources().getQuantityString(
					R.plurals.label_passed_seconds, value, value);
		} else if (time < hour) {
			value = (int) Math.floor(time / minute);
			toReturn = context.getResources().getQuantityString(
					R.plurals.label_passed_minutes, value, value);
		} else if (time < day) {
			value = (int) Math.floor(time / hour);
			toReturn = context.getResources().getQuantityString(
					R.plurals.label_passed_hours, value, value);
		} else if (time > day && time < day * 2) {
			toReturn = context.getString(R.string.label_passed_yesterday);
		} else if (time < year) {
			value = (int) Math.floor(time / day);
			toReturn = context.getResources().getQuantityString(
					R.plurals.label_passed_days, value, value);
		} else {
			value = (int) Math.floor(time / year);
			toReturn = context.getResources().getQuantityString(
					R.plurals.label_passed_years, value, value);
		}
		return toReturn;
	}
	
	public static Date parse(String input) throws ParseException  {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

		// a trailing "Z" means zero offset, so replace it with a GMT indicator;
		// otherwise insert "GMT" before the trailing offset
		if (input.endsWith("Z")) {
			// "2014-05-01T10:00:00.000Z" becomes "...000GMT-00:00", which the Z pattern letter
			// accepts when parsing.
			input = input.substring(0, input.length() - 1) + "GMT-00:00";
		} else {
			// The last six characters are taken as an offset, so "...000+02:00" becomes
			// "...000GMT+02:00"; input shorter than six characters makes substring throw
			// StringIndexOutOfBoundsException.
			int inset = 6;

			String withoutOffset = input.substring(0, input.length() - inset);
			String offset = input.substring(input.length() - inset, input.length());

			input = withoutOffset + "GMT" + offset;
		}
		
		return df.parse(input);

	}

	public static String getDayViewTitle(String pdate) {
		String resultStr = "";
		try {				
			SimpleDateFormat simpleFormat = new SimpleDateFormat(
					Constants.DATE_FORMAT);
			simpleFormat.setTimeZone(TimeZone.getTimeZone(Constants.ETC_UTC));
			Date date = simpleFormat.parse(pdate);
			
			resultStr = getDateString(date);
			
		} catch (ParseException e) {
			// A parse failure is logged and leaves resultStr empty, so callers get "" for bad
			// input.
			Log.e(Constants.LOG_TAG, e.getMessage());
		}		
		return resultStr;		
	}

	public static String getDateString(Date date) {
		String resultStr = "";

		Calendar cal = Calendar.getInstance();
		
		cal.setTime(date);
		SimpleDateFormat sdfDay = new SimpleDateFormat("d");
		SimpleDateFormat sdfMonth = new SimpleDateFormat("MMM");
		String day = sdfDay.format(cal.getTime());
		String month = sdfMonth.format(cal.getTime());

		// Puts the month before the day, so 1 May gives "May 1" in an English locale.
		resultStr = String.format("%s %s", month, day);

		return resultStr;
	}
	
	public static Date getDateOnly(Date dayIn){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dayIn);	 	  
		// Clears the time fields in the default time zone, so 15:42:10.123 becomes 00:00:00.000 of
		// the same day.
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}	
	
}
