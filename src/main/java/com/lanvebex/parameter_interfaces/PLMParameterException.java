/*
 * Checked exception whose three constructors forward a message, a cause, or both directly to
 * Exception.
 */
package com.lanvebex.parameter_interfaces;

public class PLMParameterException extends Exception {
	   public PLMParameterException(String message, Throwable cause) {
	        super (message, cause);
	    }

	    public PLMParameterException(String message) {
	        super(message);
	    }

	    public PLMParameterException(Throwable cause) {
	        super(cause);
	    }
	
}
