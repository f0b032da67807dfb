package jeus.management.j2ee;

/**
 * MBean interface class of ResourceAdapter Module
 * 
 */
public interface ResourceAdapterModuleMBean extends J2EEModuleMBean, StateManageable, StatisticsProvider {
	/**
	 * Type name of this MBean. Every method below throws until the module's work manager is
	 * active. Setters need the pool control permission; getters need the stats permission.
	 */
	public final static String J2EE_TYPE = "ResourceAdapterModule";

	/**
	 * Sets minimum number of work manager threads
	 * 
	 * @param min
	 *            minimum number of work manager threads
	 */
	void setmin(int min) throws Exception;

	/**
	 * Sets maximum number of work manager threads
	 * 
	 * @param max
	 *            maximum number of work manager threads
	 */
	void setmax(int max) throws Exception;

	/**
	 * Sets stepping number of work manager threads
	 * 
	 * @param step
	 *            stepping number of work manager threads
	 */
	void setstep(int step) throws Exception;

	/**
	 * Sets work manager thread idle timeout
	 * 
	 * @param time
	 *            work manager thread idle timeout
	 */
	void setkeepAliveTime(long time) throws Exception;

	/**
	 * Sets release timeout of work
	 * 
	 * @param releaseTimeout
	 *            release timeout of work
	 */
	void setreleaseTimeout(long releaseTimeout) throws Exception;

	/**
	 * Sets reject timeout of work
	 * 
	 * @param rejectTimeout
	 *            reject timeout of work
	 */
	void setrejectTimeout(long rejectTimeout) throws Exception;

	/**
	 * Returns maximum number of work manager threads
	 */
	int getmax() throws Exception;

	/**
	 * Returns minimum number of work manager threads
	 */
	int getmin() throws Exception;

	/**
	 * Returns stepping number of work manager threads
	 */
	int getstep() throws Exception;

	/**
	 * Returns work manager thread idle timeout
	 */
	long getkeepAliveTime() throws Exception;

	/**
	 * Returns release timeout of work
	 */
	long getreleaseTimeout() throws Exception;

	/**
	 * Returns reject timeout of work
	 */
	long getrejectTimeout() throws Exception;
}
