package com.lantalin.quizcharge.view;

public class NewAppLaunchPopup {
    String appName;
    String appLink;
}
