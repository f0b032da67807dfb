package jeus.descriptor.bind;

import java.util.Vector;

import jeus.xml.binding.jeusDD.JobListType;

/**
 * Reads the jobs of a node's scheduler (job-list of JEUSMain.xml).
 */
public class JobDescriptorJB {
    /**
     * The jobs (JobType) in the file's order; none for an absent list.
     */
    public static Vector getJobDescriptor(JobListType jobList, String nodeName) {
        Vector jobs = new Vector();
        if (jobList != null && jobList.isSetJob()) {
            jobs.addAll(jobList.getJob());
        }
        return jobs;
    }
}
