/*
 * Checked exception with message-only, message-and-cause and cause-only constructors, each passing
 * its arguments directly to Exception.
 */
package com.lanvebex.parameter_interfaces;

public class PLMParamUnsupportedException extends Exception {
	   public PLMParamUnsupportedException(String message) {
	        super(message);
	    }
		
		
	   public PLMParamUnsupportedException(String message, Throwable cause) {
	        super(message, cause);
	    }
		
		
	   public PLMParamUnsupportedException(Throwable cause) {
	        super(cause);
	    }
		
}
