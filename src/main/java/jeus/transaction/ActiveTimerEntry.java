package jeus.transaction;

import jeus.util.ScheduleTask;

/**
 * Fires the active timeout of a coordinator: scheduled when the coordinator is made, cancelled when
 * completion begins (Coordinator.disableActiveTO) or on destroy.
 */
final class ActiveTimerEntry extends ScheduleTask {
    private final Coordinator coord;

    ActiveTimerEntry(Coordinator coord) {
        this.coord = coord;
    }

    public void run() {
        coord.activeTimeout();
    }
}
