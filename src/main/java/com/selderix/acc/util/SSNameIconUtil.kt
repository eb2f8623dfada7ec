/*
 * Shared helpers: MMKV stores opened in multi-process mode, an icon lookup by country key, parsing
 * and reformatting of ISO-8601 offset timestamps, an analytics URL builder, version and number
 * formatting, and a seconds-to-days/hours/minutes label. The stores are companion fields that stay
 * null until the first instance is built, and each new instance reopens them. Date parsing needs
 * API 24, where SimpleDateFormat gained the X offset letter; below that no date is produced.
 */
package com.selderix.acc.util

import android.content.Context
import android.os.Build
import com.selderix.acc.R
import com.selderix.acc.factory.Base64Utils
import com.selderix.acc.model.ApiService
import com.selderix.acc.model.LineRepository
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class SSNameIconUtil(TmpContext:Context) {
    val context = TmpContext
    init {
        // Multi-process mode lets other processes of the app open the same stores and see each
        // other's writes.
        mainStorage = MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE)
        serverStorage = MMKV.mmkvWithID("SERVER_CONFIG", MMKV.MULTI_PROCESS_MODE)
    }
    fun getPoker(keysString:String):Int{
        // Returns the icon of the first key, in the map's iteration order, whose text appears
        // anywhere in keysString, so a short key inside a longer one can match first. With no
        // match, the unknown-country icon is used.
        for (key in LineRepository.countryMap.keys){
            if(keysString.contains(key.toString()))
                return  LineRepository.countryMap.get(key)!!
        }
        return R.mipmap.ic_fs_country_unkonwn
    }
    companion object {
        var mainStorage: MMKV? = null
        var serverStorage: MMKV? = null

        fun setOffsetDateTime(dateTimeString:String):String{
            var thisDateTimeString = dateTimeString
            try {
                var date:Date? = null
                // Pads a missing fraction so the .SSS part of the pattern has digits to read: a
                // value ending T10:20:30+08:00 becomes T10:20:30.00+08:00. Values that already
                // hold a "." are left alone.
                if (!thisDateTimeString.contains(".")) {
                    thisDateTimeString = Regex("(?<=T\\d{2}:\\d{2}:\\d{2})[+-]").replace(thisDateTimeString) { ".00" + it.value };
                }
                val isoPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
                var df: DateFormat? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    df = SimpleDateFormat(isoPattern)
                }
                if (df != null) {
                    date = df.parse(thisDateTimeString)
                }
                // The output uses the device's default time zone and drops the offset. If parsing
                // throws or date stays null, formatting fails and the catch returns the padded
                // string.
                var dfOut = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val newDateStr = dfOut.format(date)
                return newDateStr
            } catch (e:Exception) {
                e.printStackTrace()
                return thisDateTimeString
            }
        }

        fun getDate(dateTimeString:String):Date? {
            var thisDateTimeString = dateTimeString
            try {
                var date:Date? = null
                // Unlike setOffsetDateTime, this pads only a "+" offset. Any exception returns the
                // current time, and below API 24 the result is null.
                if (!thisDateTimeString.contains(".")) {
                    thisDateTimeString = thisDateTimeString.replace("+", ".00+");
                }
                val isoPattern = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
                var dfIn: DateFormat? = null
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    dfIn = SimpleDateFormat(isoPattern)
                }
                if (dfIn != null) {
                    date = dfIn.parse(thisDateTimeString)
                }
                 return date
        
            } catch (e:Exception) {
                e.printStackTrace()
                return Date();
            }

        }
        
        fun getFloatDecimal(num:Float):String {
        // 使用String.format方法将浮点数保留两位小数
            val str = String.format("%.2f", num)
         return str
        }
        
        fun getBurialPointUrl(jsonObject: JSONObject): String {

            val jsonString = jsonObject.toString() // 将 JSONObject 转换为字符串
            // The JSON text goes through Base64Utils.encode and then URL encoding, so characters
            // that are special in a query string survive. The current millisecond time is added as
            // z.
            var data = Base64Utils.encode(jsonString)
            
            try {
                data = URLEncoder.encode(data, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException(e)
            }
        
            return ApiService.SERVER_URL+"/za/collect?tid=UA-SPEED-Y&t=event&d=" + data + "&z=" + System.currentTimeMillis();
        }
          
        
       
        fun getVersionName(context:Context):String {
            var versionName = ""
            try {
                // ---get the package info---
                val pm = context.getPackageManager()
                val pi = pm.getPackageInfo(context.getPackageName(), 0)
                versionName = pi.versionName.toString()
            } catch (e:Exception) {
                e.printStackTrace()
            }
            // On failure the result is just "V".
            return "V" + versionName
        }  
        
        // 秒数转换为 天/时/分
        fun liveDescCountTime(seconds:Long):String {
            var day = ""
            var hour = ""
            var minute = ""
            var second = ""
            var sb = StringBuilder()
            sb.setLength(0)
            var countTime = seconds
            val mi = 60
            val hoursPerDay = 24

            // 秒
            val second1 = (countTime % mi)
            // 分钟
            val minute1 = (countTime / mi % mi)
            // 小时
            val hour1 = (countTime / mi / mi % hoursPerDay)
            // 天
            val day1 = (countTime / mi / mi / hoursPerDay)
        
            // Each part is padded to two digits when below 10. Days of 10 or more are written as
            // they are.
            if (day1 > 0) {
                if (day1 > 9) {
                    day += day1
                }
                else if (day1 > 0) {
                    day += "0" + day1
                }
                else {
                    day += "00"
                }
            }
            else {
                day = "00"
            }
        
            if (hour1 > 0) {
                if (hour1 > 9) {
                    hour += hour1
                }
                else if (hour1 > 0) {
                    hour += "0" + hour1
                }
                else {
                    hour += "00"
                }
            }
            else {
                hour = "00"
            }
        
            if (minute1 > 0) {
                if (minute1 > 9) {
                    minute += minute1
                }
                else if (minute1 > 0) {
                    minute += "0" + minute1
                }
                else {
                    minute += "00"
                }
            }
            else {
                minute = "00"
            }
        
            if (minute1 > 0) {
                if (second1 > 9) {
                    second += second1
                }
                else if (second1 > 0) {
                    second += "0" + second1
                }
                else {
                    second += "00"
                }
            }
        
            // With days, the label is DD天HH时MM分; otherwise it is HH时MM分. Seconds are never shown.
            // For example, 90061 s is 1501 min, which is 25 h, giving "01天01时01分"; 3700 s gives
            // "01时01分".
            if (day == "0" || day == "00") {
            }
            else {
                sb.append(day)
                sb.append("天")
                sb.append(hour).append("时").append(minute).append("分")
            }
        
            if (day == "0" || day == "00") {
                sb.append(hour).append("时").append(minute).append("分")
            }
        
            // Under one minute every part is "00", so the label is cleared to an empty string.
            if (day == "0" || day == "00") {
                if (hour == "0" || hour == "00") {
                    if (minute == "0" || minute == "00") {
                        sb.setLength(0)
                        sb.append("")
                    }
                }
            }
        
            return sb.toString()
        }    

    }
}
