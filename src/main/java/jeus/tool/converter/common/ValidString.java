/*
 * Helpers that read and check values from an XMLTree during conversion. getProperTypeFromString
 * fetches a child value, applies an optional default, enforces presence and parses it into a boxed
 * number or Boolean. The restrictChoice overloads map a value case-insensitively onto one of a
 * fixed set of allowed spellings. Each failure is reported as an XMLConverterException carrying
 * the element name and the expected type or choices.
 */
package jeus.tool.converter.common;

import jeus.tool.common.xml.XMLConverterException;
import jeus.tool.common.xml.XMLTree;
import jeus.tool.common.xml.XMLUtil;
import jeus.util.message.JeusMessage_Converter;

public class ValidString
{
    /**
     * Type codes for getProperTypeFromString; convertString turns each into its name for error
     * messages.
     */
    public static final int INT = 0;
    public static final int FLOAT = 1;
    public static final int BOOLEAN = 2;
    public static final int LONG = 3;
    public static final int DOUBLE = 4;

    /**
     * Returns null for a missing or empty optional value, otherwise an Integer, Float, Boolean,
     * Long or Double matching type; a type code outside the five gives null too.
     */
    public static Object getProperTypeFromString(XMLTree t, String ch, int type, boolean isCompulsory, String dfl_value) throws XMLConverterException
    {
        String value = null;
        if(dfl_value == null)
            value = XMLUtil.getSubtreeValue(t, ch);
        else
            value = XMLUtil.getSubtreeValueDefault(t, ch, dfl_value);

        // The compulsory check trims, so whitespace-only text counts as empty; the null check
        // below does not, so an optional "  " reaches parsing and fails for the numeric types with
        // a _6002 error.
        if(isCompulsory && !notEmptyString(value)) throw new XMLConverterException(JeusMessage_Converter._6001, ch);
        if(value == null || value.equals("")) return null;

        try{
            switch(type){
                case INT:
                    return Integer.valueOf(value);
                case FLOAT:
                    return Float.valueOf(value);
                case LONG:
                    return Long.valueOf(value);
                case DOUBLE:
                    return Double.valueOf(value);
                case BOOLEAN:
                    // Boolean.valueOf never throws: "true" in any case gives true and every other
                    // text, such as "yes", gives false.
                    return Boolean.valueOf(value);
            }
        } catch(NumberFormatException ex){
            // Example: child "port" holding "8o" with INT reports the name "port" and the type
            // "int".
            throw new XMLConverterException(JeusMessage_Converter._6002, new String[] {ch, convertString(type)});
        }
        return null;
    }

    /**
     * Name of a type code for messages; an unknown code gives null.
     */
    private static String convertString(int type){
        switch(type){
            case INT:
                return "int";
            case FLOAT:
                return "float";
            case BOOLEAN:
                return "boolean";
            case LONG:
                return "long";
            case DOUBLE:
                return "double";
        }
        return null;
    }

    /**
     * False for null, empty or whitespace-only text.
     */
    public static boolean notEmptyString(String string) {
        if(string == null || string.trim().equals("")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns the matching choice's own spelling, not target's: "TRUE" against "true" and "false"
     * gives "true". The first matching choice wins, target must not be null, and a non-match
     * throws with the choices joined by "|", e.g. "true|false".
     */
    public static String restrictChoice(String tagName, String target, String choice1, String choice2) throws XMLConverterException
    {
        if(target.equalsIgnoreCase(choice1))
        {
            return choice1;
        } else if(target.equalsIgnoreCase(choice2))
        {
            return choice2;
        } else
        {
            throw new XMLConverterException(JeusMessage_Converter._6002, new String[] {tagName,
                                                       choice1+"|"+choice2});
        }
    }

    /**
     * Same rule as the two-choice form with three allowed values.
     */
    public static String restrictChoice(String tagName, String target, String choice1, String choice2, String choice3) throws XMLConverterException
    {
        if(target.equalsIgnoreCase(choice1))
        {
            return choice1;
        } else if(target.equalsIgnoreCase(choice2))
        {
            return choice2;
        } else if(target.equalsIgnoreCase(choice3))
        {
            return choice3;
        } else
        {
            throw new XMLConverterException(JeusMessage_Converter._6002, new String[] {tagName,
                                                       choice1+"|"+choice2+"|"+choice3});
        }
    }


    /**
     * Same rule with four allowed values, checked in order.
     */
    public static String restrictChoice(String tagName, String target, String choice1, String choice2, String choice3, String choice4) throws XMLConverterException
    {
        if(target.equalsIgnoreCase(choice1))
        {
            return choice1;
        } else if(target.equalsIgnoreCase(choice2))
        {
            return choice2;
        } else if(target.equalsIgnoreCase(choice3))
        {
            return choice3;
        } else if(target.equalsIgnoreCase(choice4))
        {
            return choice4;
        } else
        {
            throw new XMLConverterException(JeusMessage_Converter._6002, new String[] {tagName,
                                                       choice1+"|"+choice2+"|"+choice3+"|"+choice4});
        }
    }

    /**
     * Same rule with five allowed values.
     */
    public static String restrictChoice(String tagName, String target, String choice1, String choice2, String choice3, String choice4, String choice5) throws XMLConverterException
    {
        if(target.equalsIgnoreCase(choice1))
        {
            return choice1;
        } else if(target.equalsIgnoreCase(choice2))
        {
            return choice2;
        } else if(target.equalsIgnoreCase(choice3))
        {
            return choice3;
        } else if(target.equalsIgnoreCase(choice4))
        {
            return choice4;
        } else if(target.equalsIgnoreCase(choice5))
        {
            return choice5;
        } else
        {
            throw new XMLConverterException(JeusMessage_Converter._6002, new String[] {tagName,
                                                       choice1+"|"+choice2+"|"+choice3+"|"+choice4+"|"+choice5});
        }
    }

    /**
     * Same rule with seven allowed values; the error lists all seven joined by "|".
     */
    public static String restrictChoice(String tagName, String target, String choice1, String choice2, String choice3, String choice4, String choice5, String choice6, String choice7) throws XMLConverterException
    {
    	if(target.equalsIgnoreCase(choice1))
    	{
    	    return choice1;
    	} else if(target.equalsIgnoreCase(choice2))
    	{
    	    return choice2;
    	} else if(target.equalsIgnoreCase(choice3))
    	{
    	    return choice3;
    	} else if(target.equalsIgnoreCase(choice4))
    	{
    	    return choice4;
    	} else if(target.equalsIgnoreCase(choice5))
    	{
    	    return choice5;
    	} else if(target.equalsIgnoreCase(choice6))
        {
            return choice6;
        } else if(target.equalsIgnoreCase(choice7))
        {
            return choice7;
        } else
    	{
    	    throw new XMLConverterException(JeusMessage_Converter._6002, new String[] {tagName,
    	                                               choice1+"|"+choice2+"|"+choice3+"|"+choice4+"|"+choice5+"|"+choice6+"|"+choice7});
    	}
    }
}
