/*
 * Orders objects by their natural compareTo, puts nulls after every non-null value and treats two
 * nulls as equal.
 */
package org.app.core.util;

import java.util.Comparator;

public class NullSafeComparator implements Comparator<Object> {

	public int compare(Object arg0, Object arg1) {
		int result;
		if(arg0 == null && arg1 == null){
			result = 0;
		}else if(arg0 == null && !(arg1 == null)){
			result = 1;
		}else if(!(arg0 == null) && arg1 == null){
			result = -1;
		}else {
			// Only arg0's type is checked; arg1 is passed to its compareTo as is.
			if (!(arg0 instanceof Comparable)) 
	            throw new ClassCastException("Incomparable objects "+arg0.getClass().getName()+" and "+arg1.getClass().getName()); 
	       
	        result = ((Comparable)arg0).compareTo(arg1); 
		}
		return result;
	}

}
