/*
 * Converts transaction Xids to and from text and gives readable text for XA error codes.
 * getXidString produces the form that XidHashTable uses as its key: a dash-separated layout for
 * 8-byte global ids and a parenthesized one for all others. getXidHexString writes a dot-separated
 * layout of format id, global id and branch qualifier, and getXidFromXidHexString parses that
 * layout back. Byte dumping and parsing are delegated to Utility, and parsed or converted Xids are
 * built as XidImpl objects.
 */
package jeus.transaction.util;

import java.util.StringTokenizer;

import javax.transaction.xa.XAException;
import javax.transaction.xa.Xid;

import jeus.transaction.XidImpl;
import jeus.util.logging.Utility;

public class XidToString
{
    /**
     * Each half of an 8-byte global transaction id is this many bytes, so the Tmax form splits the
     * id at byte 4.
     */
    private static final int TMAX_SINGLE_GTID_LENGTH = 4;
    /**
     * Returned by removeFrontPaddingFromHex when the input is all zeros or empty, so a part never
     * vanishes from the joined string.
     */
    private static final String ZERO = "0";

    public static String getGtidStringFromXid(Xid xid)
    {
        // A null Xid gives an empty string; otherwise only the global id is dumped.
        return xid == null ? "" : Utility.getDump(xid.getGlobalTransactionId());
    }

    /**
     * A null Xid gives an empty string. An 8-byte global id takes the Tmax form; any other length
     * gives '(' + global id dump + ': ' + branch dump + ': ' + decimal format id + ')'. Equal ids
     * and format ids always give equal strings, and XidHashTable relies on this for its keys.
     */
    public static String getXidString(Xid xid)
    {
        if(xid == null)
            return "";

        if(xid.getGlobalTransactionId().length == 8)
            return getTmaxXidString(xid);

        String gtidString = Utility.getDump(xid.getGlobalTransactionId());
        String bqString = Utility.getDump(xid.getBranchQualifier());
        int formatId = xid.getFormatId();

        StringBuffer xidBuf = new StringBuffer();

        xidBuf.append('(');
        xidBuf.append(gtidString);
        xidBuf.append(": ");
        xidBuf.append(bqString);
        xidBuf.append(": ");
        xidBuf.append(formatId);
        xidBuf.append(')');

        return xidBuf.toString();
    }
    
    /**
     * Joins the format id, the global id and the branch qualifier with '.', writing the format id
     * in hexadecimal and dumping each byte array with empty separator arguments.
     */
    public static String getXidHexString(Xid xid)
    {
    	if (xid == null)
    		return "";
    	
    	String temp = null;
    	
    	// format id can be minus(-) or plus(+)
    	int formatId = xid.getFormatId();
    	// Integer.toHexString prints a negative id as its two's complement, so -1 gives ffffffff
    	// with no sign. The padding step then turns 0x123 into 0123, while ff stays as it is.
    	String formatIdString = Integer.toHexString(formatId);
    	// hex string should has even number of character.
    	if (formatIdString.length() % 2 != 0)
    		formatIdString = '0' + formatIdString;
    	
    	
    	byte[] gtid = xid.getGlobalTransactionId();
    	// A null or empty array is written as 00, so all three parts are non-empty for the
    	// tokenizer in the parser to find.
    	String gtidString = "00";
    	if (gtid != null)
    	{
    		temp = Utility.getDump(gtid, 0, gtid.length, "", "");
    		if (temp.length() > 0)
    			gtidString = temp;
    	}

    	byte[] bq = xid.getBranchQualifier();
    	String bqString = "00";
    	if (bq != null)
    	{
    		temp = Utility.getDump(bq, 0, bq.length, "", "");
    		if (temp.length() > 0)
    			bqString = temp;
    	}

    	StringBuffer xidBuf = new StringBuffer(128);
    	
    	xidBuf.append(formatIdString);
    	xidBuf.append('.');
    	xidBuf.append(gtidString);
    	xidBuf.append('.');
    	xidBuf.append(bqString);
    	
    	return xidBuf.toString();
    }

    /**
     * Reverses getXidHexString: the first three '.'-separated tokens become the format id, global
     * id and branch qualifier. The method returns null for null input, fewer than three tokens, a
     * format id that is not hex, or a token that Utility.getBytes turns into null; tokens after
     * the third are ignored.
     */
    public static Xid getXidFromXidHexString(String xidHex)
    {
    	if (xidHex == null)
    		return null;
    	
    	// StringTokenizer skips empty tokens, so '1..ab' yields only two tokens and the method
    	// ends up returning null.
    	StringTokenizer tokenizer = new StringTokenizer(xidHex, ".");
    	if (tokenizer.hasMoreTokens())
    	{
    		int formatId;
 
			// Check FormatId
			try
			{
   	    		// Parsed as a long and then narrowed, so 'ffffffff' gives 4294967295 and then -1,
   	    		// matching what Integer.toHexString writes for negative ids. Wider values keep
   	    		// only their low 32 bits.
   	    		formatId = (int) Long.parseLong(tokenizer.nextToken(), 16);
			}
			catch(NumberFormatException nfe)
			{
				return null;
			}
			
    		if (tokenizer.hasMoreTokens())
    		{
				// Check Global Transaction ID
    			byte[] gtid = Utility.getBytes(tokenizer.nextToken());
    			if (gtid == null)
    				return null;

    			if (tokenizer.hasMoreTokens())
    			{
   					// Check Branch Qualifier
    				byte[] bq = Utility.getBytes(tokenizer.nextToken());
    				if (bq == null)
    					return null;
    				
    				return new XidImpl(gtid, bq, formatId);
    			}
    		}
    	}

    	return null;
    }
    
    /**
     * Tmax Xid: the 8-byte global transaction id is written as two
     * 4-byte hex parts, followed by the branch qualifier and format id,
     * with leading zeros removed from each hex part.
     */
    private static String getTmaxXidString(Xid xid)
    {
    	// Bytes 0 to 3 of the global id with leading '0' characters stripped; for example, bytes
    	// 00 00 00 12 give 12 if the dump is plain hex.
    	String gtidString = removeFrontPaddingFromHex(Utility.getDumpWoSpace(xid.getGlobalTransactionId(), 0, TMAX_SINGLE_GTID_LENGTH));
    	// Bytes 4 to 7. With the first half above, bytes 00 00 03 40, a branch of 00 05 and format
    	// id 7 give 12-340-5:7.
    	String gtid2String = removeFrontPaddingFromHex(Utility.getDumpWoSpace(xid.getGlobalTransactionId(), TMAX_SINGLE_GTID_LENGTH, TMAX_SINGLE_GTID_LENGTH));
    	String bqString = removeFrontPaddingFromHex(Utility.getDumpWoSpace(xid.getBranchQualifier()));
    	// Written in decimal, unlike the three hex parts.
    	int formatId = xid.getFormatId();
    	
    	StringBuffer xidBuf = new StringBuffer();
    	
    	xidBuf.append(gtidString);
    	xidBuf.append('-');
    	xidBuf.append(gtid2String);
    	xidBuf.append('-');
    	xidBuf.append(bqString);
    	xidBuf.append(':');
    	xidBuf.append(formatId);
    	
    	return xidBuf.toString();
    }
    
	/**
	 * Strips leading '0' characters: '00a0' gives 'a0' and '000' gives '0'. An empty string also
	 * gives '0', because the loop stops at once with the index equal to the length. A null
	 * argument throws NullPointerException at the first length call.
	 */
	public static String removeFrontPaddingFromHex(String string)
    {
    	/**
    	 * Only 'Hex' strings are expected as input,
    	 * so the validity of the input string is not checked.
    	 */
        int fIndex = 0;
        while(fIndex < string.length()
              && string.charAt(fIndex) == '0')
        {
            ++fIndex;
        }

        if(fIndex == string.length())
            return ZERO;
        else if(fIndex > 0)
            return string.substring(fIndex);
        else
            return string;
    }
	
	/**
	 * Returns a new array of the same length, in which each element is a new XidImpl built from
	 * the matching input Xid; a null array throws NullPointerException at xids.length.
	 */
	public static Xid[] convertXids(Xid[] xids)
	{
		// The array's runtime type is XidImpl[], even though it is declared and returned as Xid[].
		Xid[] xidImpls = new XidImpl[xids.length];

		for (int i = 0; i < xids.length; i++)
		{
			Xid xid = xids[i];
			xidImpls[i] = (Xid)new XidImpl(xid);
		}
		
		return xidImpls;
	}
	
	/**
	 * Returns 'error code : N, NAME, description' for each named XA code, and the default text for
	 * any other value, so the method never returns null.
	 */
	public static String getXAErrorCode(int error)
    {
        String errorStr;
        switch (error)
        {
            case XAException.XA_HEURCOM :
                errorStr = "error code : " + error + ", XA_HEURCOM, The transaction branch has been heuristically committed.";
                break;
            case XAException.XA_HEURHAZ  :
                errorStr = "error code : " + error + ", XA_HEURHAZ, The transaction branch may have been heuristically completed.";
                break;
            case XAException.XA_HEURMIX :
                errorStr = "error code : " + error + ", XA_HEURMIX, The transaction branch has been heuristically committed and rolled back.";
                break;
            case XAException.XA_HEURRB :
                errorStr = "error code : " + error + ", XA_HEURRB, The transaction branch has been heuristically rolled back.";
                break;
            case XAException.XA_NOMIGRATE  :
                errorStr = "error code : " + error + ", XA_NOMIGRATE, Resumption must occur where the suspension occurred.";
                break;
            case XAException.XA_RBCOMMFAIL :
                errorStr = "error code : " + error + ", XA_RBCOMMFAIL, Indicates that the rollback was caused by a communication failure.";
                break;
            case XAException.XA_RBDEADLOCK  :
                errorStr = "error code : " + error + ", XA_RBDEADLOCK, A deadlock was detected.";
                break;
            case XAException.XA_RBINTEGRITY :
                errorStr = "error code : " + error + ", XA_RBINTEGRITY, A condition that violates the integrity of the resource was detected.";
                break;
            case XAException.XA_RBOTHER  :
                errorStr = "error code : " + error + ", XA_RBOTHER, The resource manager rolled back the transaction branch for a reason not on this list.";
                break;
            case XAException.XA_RBPROTO  :
                errorStr = "error code : " + error + ", XA_RBPROTO, A protocol error occurred in the resource manager.";
                break;
            case XAException.XA_RBROLLBACK :
                errorStr = "error code : " + error + ", XA_RBROLLBACK, Indicates that the rollback was caused by an unspecified reason.";
                break;
            case XAException.XA_RBTIMEOUT :
                errorStr = "error code : " + error + ", XA_RBTIMEOUT, A transaction branch took too long.";
                break;
            // XAException defines XA_RBEND with the same value as XA_RBTRANSIENT, so this one case
            // carries both names.
            case XAException.XA_RBTRANSIENT  :
                errorStr = "error code : " + error + ", XA_RBTRANSIENT, May retry the transaction branch. or XA_RBEND, The inclusive upper bound of the rollback error code.";
                break;
            case XAException.XA_RDONLY :
                errorStr = "error code : " + error + ", XA_RDONLY, The transaction branch was read-only and has been committed.";
                break;
            case XAException.XA_RETRY  :
                errorStr = "error code : " + error + ", XA_RETRY, Routine returned with no effect and may be reissued.";
                break;

            case XAException.XAER_ASYNC     :
                errorStr = "error code : " + error + ", XAER_ASYNC, There is an asynchronous operation already outstanding.";
                break;
            case XAException.XAER_DUPID     :
                errorStr = "error code : " + error + ", XAER_DUPID, The XID already exists.";
                break;
            case XAException.XAER_INVAL     :
                errorStr = "error code : " + error + ", XAER_INVAL, Invalid arguments were given.";
                break;
            case XAException.XAER_NOTA      :
                errorStr = "error code : " + error + ", XAER_NOTA, The XID is not valid.";
                break;
            case XAException.XAER_OUTSIDE     :
                errorStr = "error code : " + error + ", XAER_OUTSIDE, The resource manager is doing work outside a global transaction.";
                break;
            case XAException.XAER_PROTO     :
                errorStr = "error code : " + error + ", XAER_PROTO, Routine was invoked in an improper context.";
                break;
            case XAException.XAER_RMERR     :
                errorStr = "error code : " + error + ", XAER_RMERR, A resource manager error has occurred in the transaction branch.";
                break;
            case XAException.XAER_RMFAIL     :
                errorStr = "error code : " + error + ", XAER_RMFAIL, Resource manager is unavailable.";
                break;

            // Covers any value not listed above, including codes added to XAException later, so
            // errorStr is always assigned.
            default :
                errorStr = "error code : " + error + ", Unknown XAException error code";
                break;
        }

        return errorStr;
    }

}
