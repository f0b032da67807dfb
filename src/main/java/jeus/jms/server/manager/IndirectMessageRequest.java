package jeus.jms.server.manager;

import jeus.jms.server.message.ServerMessage;

/**
 * A request made on behalf of another: it selects with the sink's selector and the inner
 * request's, and its execute decides how the message reaches the sink.
 */
public abstract class IndirectMessageRequest extends MessageRequest {
	protected final MessageSink sink;
	protected final MessageRequest request;

	public IndirectMessageRequest(MessageSink sink, MessageRequest request) {
		this.sink = sink;
		this.request = request;
	}

	public boolean isSelectedMessage(ServerMessage message) {
		if (sink instanceof AbstractSubscriptionManager && !((AbstractSubscriptionManager) sink).isSelectedMessage(message))
			return false;
		return request == null || request.isSelectedMessage(message);
	}
}
