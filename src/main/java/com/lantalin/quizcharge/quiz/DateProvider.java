/*
 * Formats the device's current date in its default time zone; Locale.US keeps the digits ASCII
 * whatever the phone's language.
 */
package com.lantalin.quizcharge.quiz;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date in the yyyy-MM-dd form the tables and the server compare with.
 */
public class DateProvider {

    public String todayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
