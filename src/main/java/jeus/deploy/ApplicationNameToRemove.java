package jeus.deploy;

/**
 * One application found in an application entry of JEUSMain.xml: its name and the range of the
 * entry's name/path/deployment-type/component elements that belong to it (both ends included).
 */
public class ApplicationNameToRemove {
    private final String appName;
    private final int beginIndex;
    private final int lastIndex;

    public ApplicationNameToRemove(String appName, int beginIndex, int lastIndex) {
        this.appName = appName;
        this.beginIndex = beginIndex;
        this.lastIndex = lastIndex;
    }

    public String getAppName() {
        return appName;
    }

    public int getBeginIndex() {
        return beginIndex;
    }

    public int getLastIndex() {
        return lastIndex;
    }
}
