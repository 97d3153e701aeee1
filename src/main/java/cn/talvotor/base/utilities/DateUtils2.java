/*
 * Date and time helpers built on SimpleDateFormat, Calendar and android.text.format.Time. The
 * parse helpers throw or return null on bad text. The comparison helpers accept "HH:mm" or
 * "HH:mm:ss" strings, or full date-time strings. formatRelativeDate turns a "yyyy-MM-dd HH:mm"
 * stamp into a short label for display. Patterns are built per call rather than shared.
 */
package cn.talvotor.base.utilities;

import android.annotation.SuppressLint;
import android.text.format.Time;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class DateUtils2 {

	private static String dateFormat = "yyyy-MM-dd";
	private static String shortDateFormat = "MM-dd";
	private static String dateTimeFormat = "yyyy-MM-dd HH:mm";
	
	/**
	 * 解析指定格式的时间字符串
	 *
	 * @param timeString
	 *            时间字符串
	 * @param timeFormat
	 *            时间格式
	 * @return 毫秒数
	 * @throws ParseException
	 *             解析异常
	 */
	public static long parseDateToMillis(String timeString, String timeFormat)
			throws ParseException {
		Date date = null;
		long result = 0;
		// Returns 0 when the parsed date is null; a string that does not match the pattern throws
		// ParseException instead.
		date = parseDateWithPattern(timeString, timeFormat);
		if (date == null) {
			result = 0;
		} else {
			result = DateUtils2.toMillis(date);
		}
		return result;
	}

	public static String getCurrentDate() {
		// Uses the "PRC" zone instead of the device zone; Time months count from 0, so one is
		// added before formatting.
		Time today = new Time("PRC");
		today.setToNow();
		return String.format(Locale.US, "%04d-%02d-%02d", today.year, today.month + 1,
				today.monthDay);
	}
	
	
	public static String formatDate(Date date){
		SimpleDateFormat formate = new SimpleDateFormat(dateFormat);
        
        return formate.format(date);
		
	}
	
	public static Date parseDate(String dateString) throws ParseException{
		
		return DateUtils2.parseDateWithPattern(dateString, DateUtils2.dateFormat);
		
	}
	
	/**
	 * Returns a raw list of Date objects that starts with startTime and steps one day at a time
	 * while endTime is still after the current step. For a start at 10:00 on day 1 and an end at
	 * 09:00 on day 3, the list holds 10:00 on days 1, 2 and 3, so the last entry may pass endTime.
	 */
	public static List getDatesBetween(Date startTime,Date endTime){
		List dates = new ArrayList();
		dates.add(startTime);
		Calendar nowC = Calendar.getInstance();
		nowC.setTime(startTime);
		Calendar endC = Calendar.getInstance();
		endC.setTime(endTime);
		while(endTime.after(nowC.getTime())){
			 //前进一天
			nowC.add(Calendar.DAY_OF_MONTH, 1);
			dates.add(nowC.getTime());
		}
		
		return dates;
		
	}
	
	/**
	 * Compares year, month and day of month in the default time zone, so two instants a minute
	 * apart across local midnight are different days.
	 */
	public static boolean isSameDay(long time1,long time2){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time1);
		int year1 = calendar.get(Calendar.YEAR);
		int month1 = calendar.get(Calendar.MONTH)+1;
		int day1 = calendar.get(Calendar.DATE);
		
		calendar.setTimeInMillis(time2);
		int year2 = calendar.get(Calendar.YEAR);
		int month2 = calendar.get(Calendar.MONTH)+1;
		int day2 = calendar.get(Calendar.DATE);
		
		return year1 == year2 && month1 == month2 && day1 == day2;
		
	}
	
	public static int getWeekDay(String dateString) throws ParseException{		
		final String MON = "yyyy-MM-dd";   //输入日期的格式
		int weekDay;       //星期x
		SimpleDateFormat formatter = new SimpleDateFormat(MON);
		Calendar c = Calendar.getInstance();
		c.setTime(formatter.parse(dateString));
		
		// Calendar numbers Sunday as 1 through Saturday as 7; this maps Monday to 1 through
		// Saturday to 6, and Sunday to 7.
		if(c.get(Calendar.DAY_OF_WEEK)!=1){        //判断是否是周日
			weekDay = c.get(Calendar.DAY_OF_WEEK) - 1;
		}else{
			weekDay = 7;
		}	
	
		return weekDay;
	}
	
	public static long toMillis(Date data){		
		return data.getTime();		
	}
	
	/**
	 * Adds five minutes in the "PRC" zone and wraps the hour past midnight. For 23:57:10 it gives
	 * minute 2 and hour 0, so "00:02:10"; the seconds are kept.
	 */
	public static String getTimeInFiveMinutes(){
		 Time today = new Time("PRC");
	     today.setToNow();
	     int minute = today.minute;
	     int hour = today.hour;
	     if((today.minute + 5)>=60){
	    	 minute = today.minute + 5 - 60;
	    	 hour = (hour + 1) % 24;
	     }else{
	    	 minute = today.minute + 5;
	     }
		 return String.format(Locale.US, "%02d:%02d:%02d", hour, minute,today.second);
	}
	
    public static Date parseDateWithPattern(String timeString,
			String destPattern) throws ParseException {
		Date date = null;
		SimpleDateFormat sdf = new SimpleDateFormat(destPattern);
		// A string that does not match the pattern throws ParseException.
		date = sdf.parse(timeString);
		return date;

	}
	
	public static String getCurrentDateTime() {
		Time today = new Time("PRC");
		today.setToNow();
		return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", today.year, today.month + 1,
				today.monthDay, today.hour, today.minute, today.second);
	}
	
	/**
	 * Parses with the yyyy-MM-dd pattern and returns null instead of throwing when the text does
	 * not match.
	 */
	public static Date parseShortDate(String dateString){		
        SimpleDateFormat formate = new SimpleDateFormat(dateFormat);  
        Date date = null;
        try {
			date = formate.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}    
        return date;
		
	}

    /**
     * "08:30" becomes "08:30:00" before parsing. Returns true only when time1 is strictly earlier;
     * equal or later times give false, and unparsable input gives true.
     */
    public static boolean isTimeBefore(String time1,String time2){
        boolean before = true;
		String[] times1 = time1.split(":");
        String[] times2 = time2.split(":");
        if(times1.length < 3){
        	time1 = time1 + ":00";
        }
        if(times2.length < 3){
        	time2 = time2 + ":00";
        }
	    DateFormat df = new SimpleDateFormat("HH:mm:ss");
	    
	    try {
	    	Date date1 = df.parse(time1);
			Date date2 = df.parse(time2);
			long diff = date1.getTime() - date2.getTime();
			
			if(diff == 0 || diff > 0){
				before = false;
			}
		} catch (Exception e) {
			return true;
		} 
  
	    return before;
	    
    }
    
    public static String getFirstDayOfMonth(){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // Adding zero months leaves the calendar unchanged; only setting the day to 1 moves it.
        c.add(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH,1);
        String first = df.format(c.getTime());
        return first;
	}
    
	/**
	 * Expects "yyyy-MM-dd HH:mm..." with a space between date and time, or the split indexing
	 * throws. todayTime is local midnight, found by removing the part of the day already past
	 * after the zone offset. Day 0 shows "HH:mm", day 1 shows "yesterday", earlier days in the
	 * same week of the year and under 7 days back show a weekday name, and all other dates show
	 * "MM-dd" in the current year or the full date otherwise.
	 */
	public static String formatRelativeDate(String timeString) {
		if(timeString == null){
			return null;
		}
		long currentTime = System.currentTimeMillis();
		long todayTime = currentTime -((currentTime + TimeZone.getDefault().getOffset(currentTime)) % 86400000L);
		String date = timeString.split(" ")[0];
        String time = timeString.split(" ")[1];
		String dateShow;		
        
        Calendar now = Calendar.getInstance();
        // The week number is read before the calendar is moved to midnight, so it reflects the
        // current instant.
        int currentWeek = now.get(Calendar.WEEK_OF_YEAR);
		now.setTimeInMillis(todayTime);
        int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH)+1;
		int day = now.get(Calendar.DATE);
		// The calendar was just set to local midnight, so setting year, month and day keeps a time
		// of 00:00 and the subtraction below counts whole days.
		now.set(Integer.valueOf(date.split("-")[0]).intValue(), Integer.valueOf(date.split("-")[1]).intValue() - 1, Integer.valueOf(date.split("-")[2]).intValue());
		int week = now.get(Calendar.WEEK_OF_YEAR);
		int weekDay = now.get(Calendar.DAY_OF_WEEK);
		
		
		long subtractTime = todayTime - now.getTimeInMillis();
		int days = (subtractTime == 0) ? 0 : (int) (subtractTime / (3600 * 24 * 1000));
		if (days == 0) {
			dateShow = time.split(":")[0] + ":" + time.split(":")[1];
		} else if (days == 1) {
			dateShow = "昨天";
		} else {
			if(currentWeek == week && days < 7){
				// Index 0 is empty so DAY_OF_WEEK values 1 to 7 index Sunday to Saturday directly.
				String weekDays[] = { "", "星期日", "星期一", "星期二",
						"星期三", "星期四", "星期五", "星期六" };
				dateShow = weekDays[weekDay];	
			}else{
				now.setTimeInMillis(System.currentTimeMillis());
				if(now.get(Calendar.YEAR) == Integer.valueOf(date.split("-")[0])){
					dateShow = date.substring(date.indexOf("-") + 1, date.length());
				}else{
					dateShow = date;
				}				
			}			
		}		
		return dateShow;
	}   
    
	/**
	 * Both strings must match "yyyy-MM-dd HH:mm:ss". As in isTimeBefore, a strictly earlier first
	 * value gives true, equal or later gives false, and a parse failure gives true.
	 */
	public static boolean isDateTimeBefore(String dateTime1,String dateTime2){
        boolean before = true;
        
	    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    
	    try {
	    	Date date1 = df.parse(dateTime1);
			Date date2 = df.parse(dateTime2);
			long diff = date1.getTime() - date2.getTime();
			
			if(diff == 0 || diff > 0){
				before = false;
			}
		} catch (Exception e) {
			return true;
		} 
  
	    return before;
	}
	
	/**
	 * Returns time1 minus time2 in milliseconds after padding missing seconds, so "09:30" and
	 * "09:00" give 1800000; if either fails to parse, the result stays 1.
	 */
	public static long timeDifference(String time1,String time2){
	    long timeDiff = 1;
		String[] times1 = time1.split(":");
        String[] times2 = time2.split(":");
        if(times1.length < 3){
        	time1 = time1 + ":00";
        }
        if(times2.length < 3){
        	time2 = time2 + ":00";
        }
	    DateFormat df = new SimpleDateFormat("HH:mm:ss");	   
	    try {
	    	Date date1 = df.parse(time1);
			Date date2 = df.parse(time2);
			timeDiff = date1.getTime() - date2.getTime();			
		} catch (Exception e) {	     
		} 	  
	    return timeDiff;
		    
	}
    
    public static String getLastDayOfMonth(){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();   
        // getActualMaximum gives the length of the current month, so this lands on its last day.
        c.set(Calendar.DAY_OF_MONTH,c.getActualMaximum(Calendar.DATE));
        String last = df.format(c.getTime());
        return last;
	}
	
}
