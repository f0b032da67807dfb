/*
 * Parses a destination string of the form name[@broker][?key=value&...]. Any '?' makes it a
 * creation command, even when no options follow. Only export-name and, for queues,
 * multiple-receiver are accepted, each at most once. Any other key, a repeated key or a malformed
 * pair fails with JMSException.
 */
package jeus.jms.common.util;

import javax.jms.JMSException;

public class DestinationCreationParam {

	public static final char OPTIONS_MARKER = '?';
	public static final char BROKER_MARKER = '@';
	
	private final boolean isQueue;
	private final String brokerName;
	private final String destinationName;
	private boolean creationCommand;
	private String exportName;
	private Boolean multipleReceiver;
	
	public DestinationCreationParam(boolean isQueue, String paramString) throws JMSException
	{
		this.isQueue = isQueue;
		
		if (paramString == null) {
			throw new JMSException("invalid command " + paramString);
		}
		
		// Options are split at the first '?', and the broker at the first '@' before it. Example:
		// "orders@b1?export-name=o" gives name orders, broker b1 and export name o.
		int optionsMarkerIndex = paramString.indexOf(OPTIONS_MARKER);

		String locationString;

		if (optionsMarkerIndex != -1) {
			creationCommand = true;
			
			try {
				String optionString = paramString.substring(optionsMarkerIndex + 1);
				
				if (optionString.length() > 0) {
					parseOptions(optionString);
				}
			}
			catch (Throwable t) {
				t.printStackTrace();
				throw new JMSException("invalid command " + paramString);
			}
			
			locationString = paramString.substring(0, optionsMarkerIndex);
		} 
		else {
			locationString = paramString;
		}

		int brokerMarkerIndex = locationString.indexOf(BROKER_MARKER);
		
		if (brokerMarkerIndex != -1) {
			destinationName = locationString.substring(0, brokerMarkerIndex);
			brokerName = locationString.substring(brokerMarkerIndex + 1); 
		}
		else {
			destinationName = locationString;
			brokerName = null;
		}
		
		// Rejects an empty name such as "@b1", and an empty broker after a trailing '@'.
		if (destinationName == null || destinationName.length() == 0) {
			throw new JMSException("invalid command " + paramString);
		}
		else if (brokerName != null && brokerName.length() == 0) {
			throw new JMSException("invalid command " + paramString);
		}
	}
	
	private void parseOptions(String optionString) {
		String[] options = optionString.split("&");
		
		for (int i = 0; i < options.length; i++) {
			// "key" or "key=" yields one element, so reading the value throws; for "a=b=c" the
			// value is "b".
			String[] keyAndValue = options[i].split("=");
			
			String key = keyAndValue[0];
			String value = keyAndValue[1];
			
			if (key.equals("export-name")) {
				if (exportName == null) {
					exportName = value;
					continue;
				}
			}
			else if (key.equals("multiple-receiver")) {
				if (multipleReceiver == null && isQueue) {
					multipleReceiver = Boolean.valueOf(value);
					continue;
				}
			}
			
			// Reached for an unknown key, a repeated key, or multiple-receiver on a topic.
			throw new IllegalArgumentException();
		}
	}
	
	public String getBrokerName() {
		return brokerName;
	}
	
	public String getDestinationName() {
		return destinationName;
	}
	
	public boolean isCreationCommand() {
		return creationCommand;
	}
	
	/**
	 * The export name defaults to the destination name.
	 */
	public String getExportName() {
		if (exportName == null)
			return destinationName;
		
		return exportName;
	}
	
	public boolean getMultipleReceiver() {
		if (multipleReceiver == null)
			return false;
				
		return multipleReceiver.booleanValue();
	}
}
