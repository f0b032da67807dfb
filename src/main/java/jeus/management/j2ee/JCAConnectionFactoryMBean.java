/*
 * Management interface that JMX clients use on a connection factory MBean: pool state commands,
 * pool attribute getters and setters, and JSR-77 statistics. JCAConnectionFactory.createMBean
 * takes its J2EE type and parent key map from here; every method except getstats declares
 * Exception.
 */
package jeus.management.j2ee;

import jeus.connector.CMInfo;

public interface JCAConnectionFactoryMBean extends J2EEManagedObjectMBean, StateManageable, StatisticsProvider {
    public static final String J2EE_TYPE = "JCAConnectionFactory";

    /**
     * Parent object types passed to createMBean, from JeusManager down to the immediate
     * JCAResource.
     */
    public static final String[] parentKeyMap = {"JeusManager",
            "J2EEServer",
            "J2EEApplication",
            "ResourceAdapterModule",
            "ResourceAdapter",
            "JCAResource"};

    /**
     * enableCM and disableCM switch the pool on and off; the implementation skips both when it has
     * no pool.
     */
    public void enableCM() throws Exception;

    public void disableCM() throws Exception;

    /**
     * True only when a pool exists and its pool info reports it working.
     */
    public boolean isWorking() throws Exception;

    public void destroy() throws Exception;

    public void shrinkCM() throws Exception;

    public void invalidateCM() throws Exception;

    public void dissociateCM() throws Exception;

    /**
     * Null in the implementation when there is no pool.
     */
    public CMInfo getCMInfo() throws Exception;

    public int getmin() throws Exception;

    public void setmin(int min) throws Exception;

    /**
     * The only attribute here without a setter.
     */
    public int getmax() throws Exception;

    public int getmaxWaiter() throws Exception;

    public void setmaxWaiter(int maxWaiter) throws Exception;

    public int getmaxDisposableCount() throws Exception;

    public void setmaxDisposableCount(int maxDisposableCount) throws Exception;

    public int getwaitTrial() throws Exception;

    public void setwaitTrial(int waitTrial) throws Exception;

    public long getwaitingTime() throws Exception;

    public void setwaitingTime(long waitingTime) throws Exception;

    public long getpooledTimeout() throws Exception;

    public void setpooledTimeout(long pooledTimeout) throws Exception;

    public long getdissociationtimeout() throws Exception;

    public void setdissociationtimeout(long dissociationtimeout) throws Exception;

    public long getinvalidationtimeout() throws Exception;

    public void setinvalidationtimeout(long invalidationtimeout) throws Exception;

    public long getvalidationtimeout() throws Exception;

    public void setvalidationtimeout(long validationtimeout) throws Exception;

    public boolean getskipMatching() throws Exception;

    public void setskipMatching(boolean skipMatching) throws Exception;

    public boolean getuseWrapper() throws Exception;

    public void setuseWrapper(boolean useWrapper) throws Exception;

	/** the JSR-77 statistics of the pool(s) */
	javax.management.j2ee.statistics.Stats getstats();
}
