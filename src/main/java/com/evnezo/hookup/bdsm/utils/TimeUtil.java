/*
 * Formats timestamps as day, hour-minute and full date-time strings, each with a new
 * SimpleDateFormat in the default time zone. popupWindowSetData writes a "last online" message and
 * colour into a TextView. It shifts the given time by an hour count read from Constant. It hides
 * the text when a Constant flag is not "0" and the user's member level is 0.
 */
package com.evnezo.hookup.bdsm.utils;

import android.content.Context;
import android.widget.TextView;

import com.evnezo.hookup.bdsm.R;
import com.evnezo.hookup.bdsm.base.Constant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天时间工具类
 */
public class TimeUtil {

    /**
     * 时间戳是不是今天
     * @param timeStamp
     * @return
     */
    public static boolean isToday(long timeStamp) {
        // Both timestamps are reduced to a day string in the default zone, so 23:59 yesterday and
        // 00:01 today do not match.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        String nowDate = simpleDateFormat.format(new Date(timeStamp));
        String today = simpleDateFormat.format(new Date());
        return nowDate.equals(today);
    }

    /**
     * 获取时间：小时：分钟
     *
     * @param time
     * @return
     */
    public static String getHourTime( long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm",
                Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * 获取日期：年-月-日
     * @return
     */
    public static String getDayTime(long time){
        SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault());
        return format.format(new Date(time));
    }

    //时间格式处理
    public static String  NowString(){
        Date date = new Date();
        // No locale is passed, so the default locale is used; the result is 14 digits from year to
        // seconds with no separators.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(date);
    }
    public static  String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
    //显示时间
    //1天=1440分钟

    public static void popupWindowSetData(Context mContext, long time, TextView popupWindowtextview) {
        // Subtracts APPCLIENT_SPARE15TH hours; parseInt throws NumberFormatException if that
        // constant is not an integer. With "1" and time 5,400,000 ms, offlineMillis is 1,800,000
        // and minutes is 30.
        long offlineMillis =( time -1000L*60*60* Integer.parseInt(Constant.APPCLIENT_SPARE15TH));
        // Integer division truncates: 119 seconds become 1 minute, and 30 seconds become 0, which
        // shows "0 minutes".
        long minutes = Math.abs( ( offlineMillis) / 1000 / 60);
      // Zero or a negative offset counts as currently online.
      if (offlineMillis<=0){
          popupWindowtextview.setTextColor(mContext.getResources().getColor(R.color.last_time_1));
          popupWindowtextview.setText("The other side Online");
      }else {
          // Text is hidden only when the flag is not "0" and the member level is 0. The early
          // return keeps the premium notice from being overwritten.
          if (!"0".equals(Constant.APPCLIENT_SPARE14TH)&&Constant.USERINFO_MEMBERLEVEL==0){
              //如果是非高级会员，不显示
              popupWindowtextview.setTextColor(mContext.getResources().getColor(R.color.last_time_3));
              popupWindowtextview.setText("Premium member can view the last online time.");
              return;
          }
          popupWindowtextview.setTextColor(mContext.getResources().getColor(R.color.last_time_2));
          // Each band truncates to its unit: 150 minutes gives "2 hours", and 4,000 minutes gives
          // "2 days". Any span of 7 to 29 days shows "1 week", and anything longer shows "1
          // month".
          if (minutes < 60) {
              if (minutes == 1)
                  popupWindowtextview.setText("Last online time: 1 minute age.");
              else
                  popupWindowtextview.setText("Last online time: " + minutes + " minutes age.");
          } else if (minutes >= 60 && minutes < 60*24) {
              if (minutes >= 60 && minutes < 60*2)
                  popupWindowtextview.setText("Last online time: 1 hour  age.");
              else
                  popupWindowtextview.setText("Last online time: " + (minutes / 60) + " hours age.");
          } else if (minutes >= 60*24 && minutes < 60*24*7) {
              if (minutes >= 60*24 && minutes < 60*24*2)
                  popupWindowtextview.setText("Last online time: 1 day age.");
              else
                  popupWindowtextview.setText("Last online time: " + (minutes / 60 / 24) + " days age.");
          } else if (minutes >= 60*24*7 && minutes < 60*24*30) {
              popupWindowtextview.setText("Last online time: 1 week ago.");
          } else
              popupWindowtextview.setText("Last online time: 1 month ago.");
      }
    }
}
