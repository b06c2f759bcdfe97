/*
 * Static constants for a problem-report email (recipient and copy lists, subject and body) and a
 * package-name string.
 */
package com.tallavel.cardvr.dashcam.pojo;

public class Contans {
    public static final String PACKEAGE_NAME = "com.tallavel.voicechanger";

    public static String[] strEmailReciver = new String[]{
            "support@feedback.example"};
    public static String[] strEmailCC = new String[]{"support@feedback.example"};
    public static String strEmailSubject = "问题反馈";
    public static String strEmailBody = "出现问题了";
}
