// Stand-in for the vendor audio/video logger: keeps its debug, report and dump switches and the dump folder.
package com.calverex.smart.avlogger;

public final class ThingAvLoggerManager {
    private static ThingAvLoggerManager instance;
    boolean debug, logReport, fileDump;
    String fileDumpFolder;

    public static synchronized void init() {
        if (instance == null) instance = new ThingAvLoggerManager();
    }

    public static synchronized ThingAvLoggerManager getInstance() {
        return instance;
    }

    public void enableDebug(boolean enable) { debug = enable; }
    public void enableLogReport(boolean enable) { logReport = enable; }
    public void enableFileDump(boolean enable) { fileDump = enable; }
    public void setFileDumpFolder(String folder) { fileDumpFolder = folder; }
}
