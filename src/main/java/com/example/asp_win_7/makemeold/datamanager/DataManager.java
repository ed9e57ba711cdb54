package com.example.asp_win_7.makemeold.datamanager;

/** Which working image is current: the path that its model is saved under. */
public class DataManager {
    private static String sWorkingImagePath;

    /** The current working image's path; after a null one, a new name. */
    public static String getWorkingImagePath() {
        if (sWorkingImagePath == null) {
            sWorkingImagePath = "image_" + System.currentTimeMillis();
        }
        return sWorkingImagePath;
    }

    /** Makes the working image saved under path current; null starts a new one. */
    public static void loadWorkingImage(String path) {
        sWorkingImagePath = path;
    }
}
