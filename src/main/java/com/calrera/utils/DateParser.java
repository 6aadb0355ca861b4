/*
 * Converts dates between the server's timestamp text and short display text, either "month day,
 * year" or "month day". It uses three formatters that are built once in the static block and
 * shared by every call.
 */
package com.calrera.utils;

import com.calrera.helpers.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateParser {
    static SimpleDateFormat CalreraDayDateFormat;
    static SimpleDateFormat CalreraDateFormat;    
    static SimpleDateFormat serverDateFormat;
    
    static{
        CalreraDayDateFormat = new SimpleDateFormat("MMM d, yyyy");
        CalreraDateFormat = new SimpleDateFormat("MMM d");
        serverDateFormat = new SimpleDateFormat(Constants.DATE_FORMAT);        
        serverDateFormat.setTimeZone(TimeZone.getTimeZone(Constants.ETC_UTC));
    }
    
    public static String formatToCalreraDayDate(Date date){
    	return CalreraDayDateFormat.format(date);    	
    }
    
    /**
     * The String overloads parse with the server pattern first, so "2014-05-01T10:00:00.000Z"
     * comes out as "May 1, 2014" in an English locale; text that does not match throws
     * ParseException to the caller.
     */
    public static String formatToCalreraDayDate(String date) throws ParseException{    	
    	return formatToCalreraDayDate(serverDateFormat.parse(date));
    }
    
    public static String formatToCalreraDate(Date date){
        return CalreraDateFormat.format(date);      
    }
    
    public static String formatToCalreraDate(String date) throws ParseException{
        return formatToCalreraDate(serverDateFormat.parse(date));
    }
    
    public static String formatToServerDate(Date date){
        return serverDateFormat.format(date);      
    }    
}
