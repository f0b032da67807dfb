package jeus.jms.server.manager;

import jeus.jms.server.comm.JMSBroker;
import jeus.util.LinkedHashMap;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.LogUtils;
import jeus.util.message.JeusMessage_JMS5;

/**
 * Acknowledge Queue가 감당할 수 있는 메세지 갯수를 평가하고
 * 이 갯수를 넘길 경우 DispatchQueue로부터 consume을 중지시킨다. 
 * 또한 acknowledge가 완료되지 않은 메세지의 수가 resume dispatch 갯수
 * 이하가 될 경우 DispatchQueue로부터 다시 consume을 받게 한다. 
 * 
 */
public class AcknowledgeQueue extends LinkedHashMap {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.jms");
	
	private DispatchMessageQueue queue;
	
	private int maxPendingLimit;
	private float resumeDispatchFactor;

	/**
	 * 주어진 maxPendingLimit, resumeDispatchFactor 값을
	 * 가지고서 AcknowledgeQueue를 생성한다.
	 * @param queue
	 * @param maxPendingLimit
	 * @param resumeDispatchFactor
	 */
	public AcknowledgeQueue(DispatchMessageQueue queue, 
							int maxPendingLimit, float resumeDispatchFactor) {
		this.queue = queue;
		this.maxPendingLimit = maxPendingLimit;
		this.resumeDispatchFactor = resumeDispatchFactor;
		
		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6481_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._6481_LEVEL, JeusMessage_JMS5._6481
					, new Object[] {new Integer(this.maxPendingLimit), new Float(this.resumeDispatchFactor)});
		}
	}
	
	/**
	 * Mapping 되어 있는 메세지의 수가 최대 허용 갯수 이상일 경우
	 * DispatchQueue를 suspend시킨다.
	 *
	 */
	private void checkSuspend() {
		//queue가 synchronizing 상태일 경우 변경할 수 없다.
		if (queue.syncRequested() || 
				queue.isSuspended() || maxPendingLimit > size())
			return;
		
		// Reached only when size() is at or above maxPendingLimit and no sync is requested.
		queue.setSuspend(true);
		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6482_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._6482_LEVEL, JeusMessage_JMS5._6482
					, new Object[] {new Integer(size()), new Integer(queue.getQueueSize())});
		}
	}
	
	/**
	 * Mapping 되어 있는 메세지의 수가 resume dispatch 갯수 이하일 경우
	 * DispatchQueue를 resume 시킨다.
	 *
	 */
	private void checkResume() {
		//queue가 synchronizing 상태일 경우 변경할 수 없다.
		if (queue.syncRequested() || !queue.isSuspended())
			return;
		
		// Resumes only once size() is at or below maxPendingLimit * resumeDispatchFactor. With
		// limit 100 and factor 0.5, dispatch restarts at 50 pending. The gap keeps the queue from
		// toggling on every ack.
		if (maxPendingLimit * resumeDispatchFactor < size())
			return;

		queue.setSuspend(false);
		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6483_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._6483_LEVEL, JeusMessage_JMS5._6483
					, new Object[] {new Integer(size()), new Integer(queue.getQueueSize())});
		}
		
		// Messages that waited during suspension need a new run of the queue on the broker's
		// serial executor.
		if (queue.getQueueSize() > 0) {
			if (LogUtils.isLoggable(logger, JeusMessage_JMS5._6484_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS5._6484_LEVEL, JeusMessage_JMS5._6484);
			}
			JMSBroker.getLocalBroker().getSerialExecutor().execute(queue);
		}
	}
	
	/**
	 * @see java.util.Map#put(java.lang.Object, java.lang.Object)
	 */
	public Object put(Object key, Object value) {	
		// Checked after insertion so size() counts the new entry.
		Object o = super.put(key, value);
		checkSuspend();
		return o;
	}

	/**
	 * @see java.util.Map#remove(java.lang.Object)
	 */
	public Object remove(Object key) {
		// Checked after removal so size() no longer counts the acknowledged entry.
		Object o = super.remove(key);
		checkResume();
		return o;
	}
	
	public Object recover(Object key, Object value) {
		// Recovery only adds entries, so it can suspend the queue but never resumes it.
		Object o = super.recover(key, value);
		checkSuspend();
		return o;
	}

	public void recover(LinkedHashMap t) {
		super.recover(t);
		checkSuspend();
	}
}
