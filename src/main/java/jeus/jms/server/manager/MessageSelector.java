/*
 * Package-private check that decides whether a user message is selected.
 */
package jeus.jms.server.manager;

import jeus.jms.common.message.UserMessage;

interface MessageSelector {
  boolean isSelectedMessage(UserMessage msg);
}
