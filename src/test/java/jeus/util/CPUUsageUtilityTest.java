/*
 * Turns CPU monitoring on and keeps this thread busy until a positive process usage is reported or
 * 10 seconds pass. The last value must lie above 0 and at most 100.5.
 */
package jeus.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CPUUsageUtilityTest {
    @Test
    void reportsUsageOfThisProcess() throws Exception {
        assertTrue(CPUUsageUtility.isCpuUsageSupport());
        CPUUsageUtility.export("cpu-monitor", 200);
        try {
            double usage = 0;
            long end = System.currentTimeMillis() + 10000;
            long sink = 0;
            while (usage <= 0 && System.currentTimeMillis() < end) {
                for (int i = 0; i < 5000000; i++)
                    sink += i % 7;
                usage = CPUUsageUtility.getProcessCPUUsage();
            }
            // Putting sink into the failure message keeps the busy loop's result in use.
            assertTrue(usage > 0 && usage <= 100.5, "usage " + usage + " " + sink);
        } finally {
            CPUUsageUtility.unexport();
        }
    }
}
