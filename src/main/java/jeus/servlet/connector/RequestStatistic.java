package jeus.servlet.connector;

import jeus.servlet.engine.HttpServletRequestImpl;

/**
 * Where a task is with its request (the step, for thread monitoring) and how long requests took:
 * the last request, the requests since the last monitoring read, and all requests before it.
 */
public class RequestStatistic {

    private final HttpServletRequestImpl request;

    private volatile int step;

    private volatile String workerThreadId;

    private volatile long startTime;

    /** the time the last request took */
    private long processingTime;

    /** requests (and their time) since the last monitoring read */
    private int requestCount;
    private long monitoringProcessingTime;

    /** requests (and their time) before the last monitoring read */
    private int totalRequestCount;
    private long totalProcessingTime;

    public RequestStatistic(HttpServletRequestImpl request) {
        this.request = request;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }

    public void setStringWorkerThreadID(String id) {
        this.workerThreadId = id;
    }

    public String getStringWorkerThreadID() {
        return workerThreadId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setProcessingTime(long processingTime) {
        this.processingTime = processingTime;
    }

    public long getProcessingTime() {
        return processingTime;
    }

    /** how long the current request has been running */
    public long getProcessingTimeNow() {
        return startTime == 0 ? 0 : System.currentTimeMillis() - startTime;
    }

    public String getCurrentUri() {
        return request == null ? null : request.getRequestURI();
    }

    public String getCurrentQueryString() {
        return request == null ? null : request.getQueryString();
    }

    /** Ends the current request: its time is taken and counted. */
    public synchronized void updateCountersPerRequest() {
        processingTime = getProcessingTimeNow();
        requestCount++;
        monitoringProcessingTime += processingTime;
    }

    /** Moves the requests counted since the last monitoring read into the totals. */
    public synchronized void updateCountersPerMornitoring() {
        totalRequestCount += requestCount;
        totalProcessingTime += monitoringProcessingTime;
        requestCount = 0;
        monitoringProcessingTime = 0;
    }

    public synchronized int getRequestCount() {
        return requestCount;
    }

    public synchronized long getMornitoringProcessingTime() {
        return monitoringProcessingTime;
    }

    public synchronized int getTotalRequestCount() {
        return totalRequestCount;
    }

    public synchronized long getTotalProcessingTime() {
        return totalProcessingTime;
    }

    public synchronized void reset() {
        step = 0;
        workerThreadId = null;
        startTime = 0;
        processingTime = 0;
        requestCount = 0;
        monitoringProcessingTime = 0;
        totalRequestCount = 0;
        totalProcessingTime = 0;
    }
}
