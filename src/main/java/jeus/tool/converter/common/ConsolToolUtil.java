package jeus.tool.converter.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import jeus.util.JeusException;

/**
 * Console interaction of the command-line converters.
 */
public class ConsolToolUtil {

	/**
	 * Asks on the console whether to go on. "y" or "yes" (any case) goes on; any other answer, or
	 * the end of the input, stops the tool with a JeusException.
	 */
	public static void checkContinue() throws JeusException {
		System.out.print("Do you want to continue? (y/n) : ");
		System.out.flush();
		String answer;
		try {
			answer = new BufferedReader(new InputStreamReader(System.in)).readLine();
		} catch (IOException e) {
			throw new JeusException("Conversion is canceled.", e);
		}
		if (answer != null) {
			answer = answer.trim();
			if (answer.equalsIgnoreCase("y") || answer.equalsIgnoreCase("yes"))
				return;
		}
		throw new JeusException("Conversion is canceled.");
	}
}
