/*
 * Declares the management operations of a JCA resource: pool control and tuning, each either for
 * every connection factory or for one selected by export name, plus the bean type and the key
 * chain of its parents.
 */
package jeus.management.j2ee;

import jeus.connector.CMInfo;

public interface JCAResourceMBean extends J2EEResourceMBean, StateManageable, StatisticsProvider {
	public static final String J2EE_TYPE = "JCAResource";

	/**
	 * Parent key types in order, from manager down to the adapter; createMBean passes this array
	 * when registering the bean.
	 */
	public static final String[] parentKeyMap = new String[]{
	        "JeusManager",
	        "J2EEServer",
	        "J2EEApplication",
	        "ResourceAdapterModule",
	        "ResourceAdapter"
	};

	/**
	 * Each no-argument form applies to every factory; the String form applies only to the named
	 * one.
	 */
	void resyncCM() throws Exception;

	void resyncCM(String exportName) throws Exception;

	void enableCM() throws Exception;

	void enableCM(String exportName) throws Exception;

	void disableCM() throws Exception;

	void disableCM(String exportName) throws Exception;

	boolean isWorking(String exportName) throws Exception;

	/**
	 * Declared without checked exceptions, unlike its per-name overload.
	 */
	void destroy();

	void destroy(String exportName) throws Exception;

	void shrinkCM() throws Exception;

	void shrinkCM(String exportName) throws Exception;

	void invalidateCM() throws Exception;

	void invalidateCM(String exportName) throws Exception;
	
	void dissociateCM() throws Exception;
	
	void dissociateCM(String exportName) throws Exception;
	
	CMInfo[] getCMInfo() throws Exception;

	/**
	 * Pool tuning values are read and written per export name; max has a getter but no setter.
	 */
	int getmin(String exportName) throws Exception;

	void setmin(String exportName, int min) throws Exception;

	int getmax(String exportName) throws Exception;

	int getmaxWaiter(String exportName) throws Exception;

	void setmaxWaiter(String exportName, int maxWaiter) throws Exception;

	int getmaxDisposableCount(String exportName) throws Exception;

	void setmaxDisposableCount(String exportName, int maxDisposableCount) throws Exception;

	int getwaitTrial(String exportName) throws Exception;

	void setwaitTrial(String exportName, int waitTrial) throws Exception;

	long getwaitingTime(String exportName) throws Exception;

	void setwaitingTime(String exportName, long waitingTime) throws Exception;

	long getpooledTimeout(String exportName) throws Exception;

	void setpooledTimeout(String exportName, long pooledTimeout) throws Exception;

	long getdissociationtimeout(String exportName) throws Exception;

	void setdissociationtimeout(String exportName, long dissociationtimeout) throws Exception;

	long getinvalidationtimeout(String exportName) throws Exception;

	void setinvalidationtimeout(String exportName, long invalidationtimeout) throws Exception;

	long getvalidationtimeout(String exportName) throws Exception;

	void setvalidationtimeout(String exportName, long validationtimeout) throws Exception;

	boolean getskipMatching(String exportName) throws Exception;

	void setskipMatching(String exportName, boolean skipMatching) throws Exception;

	boolean getuseWrapper(String exportName) throws Exception;

	void setuseWrapper(String exportName, boolean useWrapper) throws Exception;

	/**
	 * True when the adapter was deployed as a standalone module, as given at creation.
	 */
	boolean isStandalone();

	/** the JSR-77 statistics of the pool(s) */
	javax.management.j2ee.statistics.Stats getstats();
}
