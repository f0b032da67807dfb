package jeus.security.util;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Driver;
import java.util.Properties;
import java.util.Vector;

import jeus.util.JeusBootstrapProperties;

/**
 * 임의의 데이터 베이스 드라이버를 이용해서 접속하는 DB 연결기
 *
 */
public class DBDriverConverter extends DBRealmSQLQueryConverter {

    /**
     * Read once per JVM. It joins the datasource directory and the file names into the URLs below.
     */
    private final static String fs = System.getProperty("file.separator");

    /**
     * Static: every constructor call replaces the loader that all instances use in connect.
     */
    private static URLClassLoader classLoader;

    private String driver;

    private String url;

    private String username;

    private String password;

    /**
     * @param domainName 도메인 명
     * @param vendor 벤더
     * @param driver 드라이버 명
     * @param url URL 주소
     * @param username 사용자 명
     * @param password 비밀번호
     * @throws java.lang.Exception 처리 오류
     */
    public DBDriverConverter(final String domainName, final String vendor,
            final String driver, final String url, final String username,
            final String password) throws Exception {
        this.domainName = domainName;
        this.vendor = vendor;
        this.driver = driver;
        this.url = url;
        this.username = username;
        this.password = password;
        try {
            Vector<URL> urls = new Vector<>();
            String dir = JeusBootstrapProperties.JEUS_HOME + fs + "lib"
                    + fs + "datasource";
            File f = new File(dir);
            // If the directory is missing or unreadable, list() returns null. No files are then
            // added, and the loader falls back to its parent loader.
            String[] files = f.list();
            if (files == null) {
                files = new String[0];
            }

            // datasource 디렉토리의 jar, zip 파일로 드라이버 클래스로더를 만든다.
            for (int i = 0; i < files.length; i++) {
                // Only names whose last extension is exactly "jar" or "zip" are added. The match
                // is case-sensitive, so "a.JAR" and "driver" are skipped.
                if (files[i].lastIndexOf('.') != -1) {
                    if (files[i].substring(files[i].lastIndexOf('.') + 1)
                            .equals("jar")
                            || files[i]
                                .substring(files[i].lastIndexOf('.') + 1)
                                .equals("zip")) {
                        URL _url = new URL("file://localhost/" + dir + fs
                                + files[i]);
                        urls.add(_url);
                    }
                }
            }

            URL[] srcURL = new URL[urls.size()];
            urls.toArray(srcURL);

            ClassLoader currentLoader = getClass().getClassLoader();

            // The parent is this class's loader, so classes it can already see are taken from
            // there before the datasource jars.
            classLoader = new URLClassLoader(srcURL, currentLoader);
        } catch (Throwable t) {
            if (LoggerUtil.logger.isLoggable(JeusMessage_Security._36_LEVEL)) {
                LoggerUtil.logger.log(JeusMessage_Security._36_LEVEL,
                        JeusMessage_Security._36, t);
            }
        }
    }

    @Override
    protected void connect() throws Exception {
        // Opens the connection only once and reuses it afterwards. Auto-commit is off, so changes
        // must be committed explicitly.
        if (conn == null) {
            Class clazz = classLoader.loadClass(driver);

            Properties props = new Properties();
            props.put("user", username);
            props.put("password", password);

            conn = ((Driver) clazz.newInstance()).connect(url, props);
            conn.setAutoCommit(false);
        }
    }
}
