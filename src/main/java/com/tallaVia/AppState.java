package com.tallaVia;

/**
 * State shared by the screens for the life of the process.
 */
public class AppState {

    /** Name of the SharedPreferences file that holds the tracked contact's "Name" and "Number". */
    public static String preferencesName = "MainActivity";

    /** The tracked contact's name as typed in SecondActivity. */
    public static String contactName = "";

    /** The premium unlock: set only by UnlockActivity's unlock paths. */
    public static boolean debugMode = false;
}
